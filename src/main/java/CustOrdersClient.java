import CustOrders.CustOrdersSvc.DsCustOrd;
import CustOrders.CustOrdersSvc.DsCustOrdTtCust;
import CustOrders.CustOrdersSvc.DsCustOrdTtOrder;
import CustOrders.CustOrdersSvc.holders.DsCustOrdHolder;

import CustOrdersSvc.CustOrdersObjStub;
import CustOrdersSvc.CustOrdersService;
import CustOrdersSvc.CustOrdersServiceLocator;

import java.net.URL;

import javax.xml.rpc.holders.StringHolder;

/**
 * Fetches customers 1 to 3 with their orders through one web service call and prints them.
 */
public class CustOrdersClient
{
  public static void main(String[] args)
  {
    CustOrdersObjStub appobj = null;

    // Any failure, including a malformed URL in args[0], is caught below and only printed, so main
    // always returns normally.
    try {
      // create the service factory
      CustOrdersService ws = new CustOrdersServiceLocator();


      // create a URL class for the PSC application server
      URL connectURL = new URL(args.length == 0 ?
                                ws.getCustOrdersObjAddress() :
                                args[0]);

      System.out.println("connecting to URL: " + connectURL.toString());

      // get an application object implementation from the port
      appobj = (CustOrdersObjStub) ws.getCustOrdersObj(connectURL);

      // don't need to call the connect method on the object
	
      // Service Call #1
      // Call the following method on the object:
      // getCustOrders ( in Integer [] iCustNumRange, out String opName, out DsCustOrd dsCustOrders)
      // Call 'getCustOrders' on your proxy, passing in a primitive array of java.lang.Integer objects as
      // the input parameter and two holder objects for the output parameters.
      Integer [] iCustNumRange = new Integer[2];
      // Lower and upper bounds of the customer range; the heading printed below assumes 1 and 3,
      // so change them together.
      iCustNumRange[0] = new Integer(1);
      iCustNumRange[1] = new Integer(3);

      StringHolder result = new StringHolder();
      DsCustOrdHolder dsCustOrdH = new DsCustOrdHolder();

      // make the call
      appobj.getCustOrders(iCustNumRange, result , dsCustOrdH);

      // get the type implementation object from the holder
      DsCustOrd dsCustOrd = dsCustOrdH.value;

      // The holder's value is filled in by the call above; reading it before the call yields
      // nothing useful.
      DsCustOrdTtCust[] ttCust = dsCustOrd.getTtCust();

      System.out.println("Printing Customer 1 through 3 Information");
      for (int i = 0 ; i < ttCust.length; i++)
      {
        System.out.println();
        System.out.println("CustNum: " + ttCust[i].getCustNum());
        System.out.println("Name: " + ttCust[i].getName());
        System.out.println("Balance: " + ttCust[i].getBalance());
      }
      DsCustOrdTtOrder[] ttOrder = dsCustOrd.getTtOrder();
        System.out.println();
        System.out.println("Printing Order Information");
        for (int i = 0 ; i < ttOrder.length; i++)
        {
          System.out.println();
          System.out.println("OrderNum: " + ttOrder[i].getOrderNum());
          System.out.println("CustNum: " + ttOrder[i].getCustNum());
          System.out.println("OrderDate: " + ttOrder[i].getOrderDate());
      }
    } catch(Exception e) {
	System.out.println("CAUGHT EXCEPTION - printing stack trace");
	System.out.println(e.toString());
	e.printStackTrace();
    }
  }
}
