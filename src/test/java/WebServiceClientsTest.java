/*
 * Starts WsaServer once on a free port, runs the client programs' main methods against it, and
 * checks their captured output and the server's live-object maps. Other tests drive the generated
 * stubs directly, with PscObjectIDHandler blocks carrying object IDs between the ports. One test
 * swaps in a bare HTTP server that answers every call with an empty SOAP body, to exercise the
 * clients' failure reporting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import CustomerOrder.OrderInfoSvc.holders.OrderDetailsParamHolder;

import OrderInfoSvc.CustomerOrderObjStub;
import OrderInfoSvc.OrderInfoObjStub;
import OrderInfoSvc.OrderInfoServiceLocator;

import details.soap_fault.FaultDetail;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wsa.WsaServer;

/** The web-service clients against the stand-in server, started on a free port. */
public class WebServiceClientsTest
{
  /**
   * Shared by all tests; its orderInfos and customerOrders maps show which objects are still live.
   */
  static WsaServer server;
  static String url;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the system choose a free port; the URL uses the port actually bound.
    server = WsaServer.start(0);
    url = "http://localhost:" + server.http.getAddress().getPort() + "/wsa/wsa1";
  }

  @AfterClass
  public static void stopServer()
  {
    // Zero means stop without waiting for exchanges to finish.
    server.http.stop(0);
  }

  @Test
  public void custOrdersClientPrintsCustomersOneToThreeWithTheirOrders() throws Exception
  {
    String out = Output.of(() -> CustOrdersClient.main(new String[] {url}));
    assertTrue(out, out.startsWith("connecting to URL: " + url + "\n"));
    assertTrue(out, out.contains("CustNum: 1\nName: Harbor Cycles\nBalance: 1250.50\n\n"
                                 + "CustNum: 2\nName: Granite Outfitters\nBalance: 310.00\n\n"
                                 + "CustNum: 3\nName: Maple Leaf Sports\nBalance: 2785.25\n\nPrinting Order Information\n"));
    // Dates are matched by pattern because Date.toString prints weekday and zone in the default
    // time zone.
    assertTrue(out, out.matches("(?s).*\nOrderNum: 1\nCustNum: 1\nOrderDate: \\w+ Jan 15 00:00:00 \\S+ 2024\n.*"));
    assertTrue(out, out.matches("(?s).*\nOrderNum: 6\nCustNum: 3\nOrderDate: \\w+ May 21 00:00:00 \\S+ 2024\n"));
  }

  @Test
  public void custOrdersClientReportsAWrongAddress() throws Exception
  {
    // Changing the last path segment gives a path the server answers with 404.
    String out = Output.of(() -> CustOrdersClient.main(new String[] {url.replace("wsa1", "none")}));
    assertTrue(out, out.contains("CAUGHT EXCEPTION - printing stack trace\n(404)Not Found\n"));
  }

  @Test
  public void galreNexHandsTheTableBack() throws Exception
  {
    String out = Output.of(() -> GalreNex_2.main(new String[] {url}));
    assertTrue(out, out.contains("Name        CHAR         0\nNumber      INT          0\nBirthday    DATE         0\n"));
    // Each value is followed by four spaces, including the last in the row.
    assertTrue(out, out.contains("Sally Jones    1    1998-11-23    \nGeorge Smith    2    2001-09-15    \n"));
  }

  @Test
  public void orderInfoReadsCustomerThreeAndItsOrdersThenReleasesBothObjects() throws Exception
  {
    String out = Output.of(() -> OrderInfo.main(new String[] {url}));
    assertTrue(out, out.contains("Customer #3's name is Maple Leaf Sports\nThe total Customer Orders are: 3\n"));
    assertTrue(out, out.matches("(?s).*\n4       \\w+ Jan 28 00:00:00 \\S+ 2024   KMR   Shipped             2290.00\n"
                                + "5       \\w+ Apr 09 00:00:00 \\S+ 2024   PGH   Partially Shipped   118.40\n"
                                + "6       \\w+ May 21 00:00:00 \\S+ 2024   TLW   Ordered             64.99\n.*"));
    // No cleanup message means the normal path ran, and the empty maps show both objects were
    // released.
    assertTrue(out, !out.contains("Cleaning up connections"));
    assertTrue(server.orderInfos.isEmpty());
    assertTrue(server.customerOrders.isEmpty());
  }

  @Test
  public void failuresThatAreNotServerFaultsAreReportedInFull() throws Exception
  {
    // A server that answers every call with an empty body: no object-ID header and no table.
    HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    bare.createContext("/", exchange -> {
      // Every request gets this reply, with no ID header and no table.
      byte[] reply = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><Reply/></e:Body></e:Envelope>".getBytes();
      exchange.getResponseHeaders().set("Content-Type", "text/xml");
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    bare.start();
    String bareUrl = "http://localhost:" + bare.getAddress().getPort() + "/wsa/wsa1";
    String out = Output.of(() -> OrderInfo.main(new String[] {bareUrl}));
    // The missing header surfaces as a plain Exception rather than a FaultDetail, so no fault
    // details are printed, and the client then cleans up.
    assertTrue(out, out.contains("Exception getFaultString: java.lang.Exception: No header returned from a connect operation to OrderInfo.\n"
                                 + "Exception: no fault details\nCleaning up connections...\n"));
    out = Output.of(() -> GalreNex_2.main(new String[] {bareUrl}));
    // With no table in the reply, GalreNex_2 fails with a NullPointerException.
    assertTrue(out, out.contains("Caught Exception Type: java.lang.NullPointerException\n"));
    assertTrue(out, out.contains("Exception: no fault details\nException printStackTrace:...\njava.lang.NullPointerException"));
    // Once stopped, the port refuses connections, so the next run fails at the transport.
    bare.stop(0);

    // Nothing listens there now: the transport fault's only details are its stack trace and host.
    out = Output.of(() -> GalreNex_2.main(new String[] {bareUrl}));
    assertTrue(out, out.contains("Exception getFaultString: java.net.ConnectException"));
    assertTrue(out, out.contains("Exception: no fault details\nException printStackTrace:...\n"));
  }

  @Test
  public void orderInfoPortsAddAndFindACustomerAndSumOrders() throws Exception
  {
    OrderInfoServiceLocator service = new OrderInfoServiceLocator();
    String[] names = {"OrderInfo", "CustomerOrder"};
    // Each port gets its own block, so IDs must be copied between them explicitly.
    HandlerControlBlock orderInfoBlock = PscObjectIDHandler.registerObjectIDHandler(service, names, "", "OrderInfoPort", false);
    HandlerControlBlock custOrderBlock = PscObjectIDHandler.registerObjectIDHandler(service, names, "", "CustomerOrderPort", false);
    OrderInfoObjStub orderInfo = (OrderInfoObjStub) service.getOrderInfoObj(new URL(url));
    CustomerOrderObjStub custOrder = (CustomerOrderObjStub) service.getCustomerOrderObj(new URL(url));
    // The port names tie each stub to the chain registered under the same name.
    orderInfo.setPortName("OrderInfoPort");
    custOrder.setPortName("CustomerOrderPort");

    // The connect response's ID header is stored in orderInfoBlock and sent with that stub's later
    // calls.
    orderInfo.connect_OrderInfo("", "", "");
    StringHolder custid = new StringHolder(), foundId = new StringHolder();
    IntHolder status = new IntHolder();
    orderInfo.addCustomer("New Customer", "1 New Street", "555-0100", custid, status);
    orderInfo.findCustomerByName("New Customer", foundId, status);
    assertEquals(custid.value, foundId.value);
    // Status 1 means found and 0 means not found.
    assertEquals(1, status.value);
    orderInfo.findCustomerByName("Nobody", foundId, status);
    assertEquals(0, status.value);

    orderInfo.createPO_CustomerOrder(5);
    // The CustomerOrder ID came back on the OrderInfo port; copying the header lets custOrder's
    // requests carry it.
    custOrderBlock.importObjectID("CustomerOrder", orderInfoBlock.exportObjectID("CustomerOrder"));
    assertEquals(new BigDecimal("5125.85"), custOrder.getTotalOrdersByDollar(new BigDecimal(5)));
    // The CustomerOrder object is released before the OrderInfo one.
    custOrder.release_CustomerOrder();
    orderInfo.release_OrderInfo();
  }

  @Test
  public void customerOrderCallWithoutALiveObjectGetsAFaultDetail() throws Exception
  {
    OrderInfoServiceLocator service = new OrderInfoServiceLocator();
    // No handler is registered, so the request carries no object ID and the server reports the ID
    // as null.
    CustomerOrderObjStub custOrder = (CustomerOrderObjStub) service.getCustomerOrderObj(new URL(url));
    try {
      custOrder.getOrderDetails(new StringHolder(), new OrderDetailsParamHolder(null));
      fail();
    }
    catch (FaultDetail e) {
      // Axis maps the fault's detail to FaultDetail, whose error message equals the fault string.
      assertEquals("No live CustomerOrder object for the ID null", e.getFaultString());
      assertEquals(e.getFaultString(), e.getErrorMessage());
      assertTrue(e.getRequestID(), e.getRequestID().startsWith("request-"));
    }
  }
}
