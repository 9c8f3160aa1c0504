import CustomerOrder.OrderInfoSvc.OrderDetailsRow;
import CustomerOrder.OrderInfoSvc.holders.OrderDetailsParamHolder;

import OrderInfoSvc.CustomerOrderObjStub;
import OrderInfoSvc.OrderInfoObjStub;
import OrderInfoSvc.OrderInfoService;
import OrderInfoSvc.OrderInfoServiceLocator;

import java.math.BigDecimal;
import java.net.URL;

import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Connects OrderInfo, creates a CustomerOrder through it, moves the CustomerOrder ID to the
 * CustomerOrder port's block, reads order data, then releases both objects.
 */
public class OrderInfo {

    public void run(String[] args) throws Exception {
        // get the service factory from the locator class
        OrderInfoService service = new OrderInfoServiceLocator();

        // create a URL class for the PSC application server
        URL connectURL = new URL(args.length == 0 ? service.getOrderInfoObjAddress() :
                                                    args[0]);

        System.out.println("connecting to URL: " + connectURL.toString());


        // These are the object ID handler instances for the
        // CustomerOrder and OrderInfo ports
        HandlerControlBlock custOrderControlBlock = null;

        HandlerControlBlock orderInfoControlBlock = null;


        // This is optional
        boolean debugHandler = false;

        // No object IDs currently exist.
        boolean releaseOrderInfo = false;
        // These flags record which objects hold a server-side ID, so the error path releases only
        // those.
        boolean releaseCustomerOrder = false;

        // An array of canonical object names
        String[] orderInfoObjectNames = {"OrderInfo", "CustomerOrder" };


        // Both ports register the same name list, so either block accepts either object's ID on
        // import.
        orderInfoControlBlock =
                PscObjectIDHandler.registerObjectIDHandler(service,
                                                           orderInfoObjectNames,
                                                           "",
                                                           "OrderInfoPort",
                                                           debugHandler);

// For the CustomerOrder object
        custOrderControlBlock =
                PscObjectIDHandler.registerObjectIDHandler(service,
                                                           orderInfoObjectNames,
                                                           "",
                                                           "CustomerOrderPort",
                                                           debugHandler);


        // get an application object implementation from the port
        OrderInfoObjStub orderInfo =
            (OrderInfoObjStub)service.getOrderInfoObj(connectURL);
    CustomerOrderObjStub custOrder =
        (CustomerOrderObjStub)service.getCustomerOrderObj(connectURL);

        // These must equal the port names given at registration above.
        orderInfo.setPortName("OrderInfoPort");
        custOrder.setPortName("CustomerOrderPort");


        try {

            orderInfo.connect_OrderInfo("", "", "");

            // at this point this handler contains the correct object info
            // for the orderInfo object. Now we want to pass it to the
            // next object that is created
            if (orderInfoControlBlock.getObjectNameID("OrderInfo") == null) {
                // Later calls depend on the ID that connect left in this block's store.
                throw new Exception("No header returned from a connect operation to OrderInfo.");
            } else {
                releaseOrderInfo = true;
            } // else

            // Call a non-destructive read method...
            StringHolder custNameHolder = new StringHolder();
            StringHolder resultHolder = new StringHolder();
            int custNum = 3;
            orderInfo.findCustomerByNum(custNum, custNameHolder, resultHolder);
            System.out.println("Customer #" + custNum + "'s name is " +
                               custNameHolder.value);

            // The new CustomerOrder ID arrives through the OrderInfo port, so it is stored in
            // orderInfoControlBlock.
            orderInfo.createPO_CustomerOrder(custNum);

            // at this point this handler contains the correct object info
            // for the custOrder object. We constructed it without a
            // connect operation, so we have to 'import' the context
            // information from the previous object.
            if (orderInfoControlBlock.getObjectNameID("CustomerOrder") == null) {
                throw new Exception("No header returned from a create operation for CustomerOrder.");
            } else {
                // now import object ID into the new object
                custOrderControlBlock.importObjectID("CustomerOrder",
                                                     orderInfoControlBlock.exportObjectID("CustomerOrder"));

// Release this object ref now
                orderInfoControlBlock.releaseObjectNameID("CustomerOrder");

                releaseCustomerOrder = true;
            } // else


            // other stuff you want to do with the custOrder object
            BigDecimal bd = new BigDecimal(5.0);

            try {
              int total = custOrder.getTotalOrdersByNumber(bd);
              System.out.println("The total Customer Orders are: " +
                                 total);

							// The holder starts empty; getOrderDetails fills in its value.
							OrderDetailsParamHolder orderDetailsHolder = new OrderDetailsParamHolder(null); 

              custOrder.getOrderDetails(resultHolder, orderDetailsHolder);


              // establish array of returned customer orders
              OrderDetailsRow[] rows = orderDetailsHolder.value;
							

							// print header information for printing detailed customer order listing...
							System.out.println();
              System.out.println("Customer's Order Details listed below:");
              System.out.println();
              System.out.println("Order#  Order Date                     " +
                                 "Rep   Order Status        Total Dollars");
              System.out.println();
              for (int j = 0 ; j < rows.length; j++) {
                OrderDetailsRow thisRow = rows[j];

							  String orderNumbStr = thisRow.getOrderNum().toString();
                
                String ordNumFiller;
                
                // Pads the order number to 8 characters for numbers of up to three digits, e.g.
                // "42" plus 6 spaces, so the dates start in one column.
                if(orderNumbStr.length() == 1) {
                    ordNumFiller = "       ";
                } else if (orderNumbStr.length() == 2) {
                    ordNumFiller = "      ";
                } else 
                    ordNumFiller = "     ";

                String statusFiller;
                
                // "Partially Shipped" is 17 characters plus 3 spaces, making 20; the 13-space
                // filler aligns 7-character statuses the same way.
                if (thisRow.getOrderStatus().equals("Partially Shipped")) {
                    statusFiller = "   ";
                } else 
                    statusFiller = "             ";

					
              System.out.println(thisRow.getOrderNum() + ordNumFiller +
                                 thisRow.getOrderDate() + 
                                 "   " + thisRow.getSalesRep() + "   " +
                                 thisRow.getOrderStatus() + statusFiller +
                                 thisRow.getTotalDollars());
              }
							System.out.println();
					}
            
            catch(NullPointerException con) {
              // A NullPointerException from the listing is reported as a zero total, and the
              // releases below still run.
              System.err.println("The total Customer Orders are: 0 (unknown)");
            }


            // now release the custOrder object
            custOrder.release_CustomerOrder();
            // The flag is cleared right after the release so the error path does not release the
            // object a second time.
            releaseCustomerOrder = false;

// Release the CustomerOrder object reference now
            custOrderControlBlock.releaseObjectNameID("CustomerOrder");

            // Now do the same for OrderInfo
            orderInfo.release_OrderInfo();
            releaseOrderInfo = false;
            orderInfoControlBlock.releaseObjectNameID("OrderInfo");

        } catch (Exception e) {

            // Print the exception class:
            System.err.println("Caught Exception Type: " +
                               e.getClass().getName());

            // Print the exception details; an exception that is not a SOAP fault is wrapped in one:
            AxisFault fault = AxisFault.makeFault(e);

            System.err.println("Exception getFaultCode: " +
                               fault.getFaultCode().toString());

            System.err.println("Exception getFaultString: " +
                               fault.getFaultString().toString());


            Element[] faultDetails = fault.getFaultDetails();
            String detailErrorMsg, requestID;

            // A detail that holds only text, such as the stack trace of a transport error, is not
            // read.
            if (faultDetails.length > 0 && faultDetails[0].getFirstChild() instanceof Element) {

                // Get the first detail element.
                // This element holds the cause of the exception.
                //
                Node faultDetailElem = faultDetails[0].getFirstChild();

                // Get the DOM children of the fault details.
                //
                detailErrorMsg = faultDetailElem.getFirstChild().getNodeValue();

                System.err.println("Exception errorMessage: " +
                                   detailErrorMsg);

                // The second detail element gives the request ID
                //
                Node requestIDElem = faultDetailElem.getNextSibling();
                requestID = requestIDElem.getFirstChild().getNodeValue();

                System.err.println("Exception requestID   : " + requestID);
            } else {

                System.err.println("Exception: no fault details");
            }

            System.err.println("Cleaning up connections...");

            // This is best-effort cleanup: a failed release is printed and the second release is
            // still attempted.
            if (releaseCustomerOrder) {
                try {
                    custOrder.release_CustomerOrder();
                } catch (Exception e1) {
                    System.err.println("Unable to release the CustomerOrder connection cleaning up after an error.");
                    System.err.println(e1.toString());
                } // catch
            } // if

            if (releaseOrderInfo) {
                try {
                    orderInfo.release_OrderInfo();
                } catch (Exception e1) {
                    System.err.println("Unable to release the OrderInfo connection cleaning up after an error.");
                    System.err.println(e1.toString());
                } // catch
            } // if
        } // catch
    } // run

    public static void main(String[] args) {

        OrderInfo THIS = new OrderInfo();

        try {
            THIS.run(args);
        } catch (Exception e) {
            // Exceptions thrown before run's try block, such as a bad URL or a rejected
            // registration, are printed here.
            System.out.println("Error: " + e.toString());
        } // catch
    } // main
} // OrderInfo
