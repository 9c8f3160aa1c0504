// Stand-in for the application server's web-services adapter at /wsa/wsa1. It serves the
// CustOrders, GalreNex and OrderInfo services from the sample database in stubs/data, telling them
// apart by the namespace of the first element in the SOAP body, and reads and writes the SOAP XML
// itself: it loads none of the client stubs or beans.
package wsa;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WsaServer implements HttpHandler
{
  static final String CUST_ORDERS = "urn:CustOrdersSvc:CustOrders";
  static final String GALRE_NEX = "urn:ElbeRen:GalreNex";
  static final String ORDER_INFO = "urn:OrderInfoSvc:OrderInfo";
  static final String CUSTOMER_ORDER = "urn:OrderInfoSvc:CustomerOrder";

  public final HttpServer http;
  /** The live OrderInfo objects, and the live CustomerOrder objects with their customer numbers. */
  public final Set<String> orderInfos = new HashSet<>();
  public final Map<String, String> customerOrders = new HashMap<>();
  final List<String[]> customers = read(Paths.get("stubs", "data", "customer.txt"));
  final List<String[]> orders = read(Paths.get("stubs", "data", "order.txt"));
  int requests;

  /** Starts the stand-in on localhost at the given port (0 for any free one). */
  public static WsaServer start(int port) throws IOException
  {
    // The server binds to the loopback address only, so unlike a deployed adapter it cannot be
    // reached from other machines.
    return new WsaServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
  }

  /** The port is the first argument, else the wsa.port setting, else 8080. */
  public static void main(String[] args) throws IOException
  {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("wsa.port", 8080);
    start(port);
    System.out.println("Listening on http://localhost:" + port + "/wsa/wsa1");
  }

  WsaServer(HttpServer http) throws IOException
  {
    this.http = http;
    http.createContext("/wsa/wsa1", this);
    http.start();
  }

  static List<String[]> read(Path file) throws IOException
  {
    List<String[]> rows = new ArrayList<>();
    List<String> lines = Files.readAllLines(file);
    for (String line : lines.subList(1, lines.size())) {
      rows.add(line.split("\\|", -1));
    }
    return rows;
  }

  /**
   * The method is synchronized, so only one request is served at a time. The HTTP method and any
   * SOAPAction header are never read; only the namespace and name of the body's first element pick
   * the operation.
   */
  public synchronized void handle(HttpExchange exchange) throws IOException
  {
    String requestID = "request-" + ++requests;
    StringBuilder header = new StringBuilder();
    String body;
    int status = 200;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
      Element request = firstElement(child(envelope, "Body"));
      List<Element> headers = children(envelope, "Header");
      String service = request.getNamespaceURI();
      String operation = request.getLocalName();
      if (CUST_ORDERS.equals(service) && operation.equals("GetCustOrders")) {
        body = getCustOrders(request);
      }
      else if (GALRE_NEX.equals(service) && operation.equals("GalreNex")) {
        body = galreNex(request);
      }
      else if (ORDER_INFO.equals(service)) {
        body = orderInfo(operation, request, headers.isEmpty() ? null : headers.get(0), header);
      }
      else if (CUSTOMER_ORDER.equals(service)) {
        body = customerOrder(operation, request, headers.isEmpty() ? null : headers.get(0));
      }
      else {
        throw new IllegalArgumentException("No operation " + operation + " in service " + service);
      }
    }
    catch (Exception e) {
      status = 500;
      header.setLength(0);
      body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escape(e.getMessage())
             + "</faultstring><detail><ns:FaultDetail xmlns:ns=\"urn:soap-fault:details\"><ns:errorMessage>"
             + escape(e.getMessage()) + "</ns:errorMessage><ns:requestID>" + requestID
             + "</ns:requestID></ns:FaultDetail></detail></soapenv:Fault>";
    }
    byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"
                    + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                    + (header.length() == 0 ? "" : "<soapenv:Header>" + header + "</soapenv:Header>")
                    + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    exchange.sendResponseHeaders(status, reply.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(reply);
    }
  }

  /** GetCustOrders: the customers numbered from the first to the second iCustNumRange, with their orders. */
  String getCustOrders(Element request)
  {
    List<Element> range = children(request, "iCustNumRange");
    int low = Integer.parseInt(range.get(0).getTextContent().trim());
    int high = Integer.parseInt(range.get(1).getTextContent().trim());
    StringBuilder ttCust = new StringBuilder(), ttOrder = new StringBuilder();
    for (String[] customer : customers) {
      int custNum = Integer.parseInt(customer[0]);
      if (custNum >= low && custNum <= high) {
        ttCust.append(element("ttCust", element("CustNum", customer[0]) + element("Name", escape(customer[1]))
                                        + element("Balance", customer[5])));
        for (String[] order : orders) {
          if (order[1].equals(customer[0])) {
            ttOrder.append(element("ttOrder", element("OrderNum", order[0]) + element("CustNum", order[1])
                                              + element("OrderDate", order[2])));
          }
        }
      }
    }
    return response(CUST_ORDERS, "GetCustOrders",
                    element("result", "") + element("dsCustOrd", ttCust.toString() + ttOrder));
  }

  /** GalreNex: hands the table of tableHandleIN back, its schema first, then its Data rows. */
  String galreNex(Element request) throws Exception
  {
    Element dataSet = firstElement(child(request, "tableHandleIN"));
    if (children(dataSet, "schema").isEmpty()) {
      throw new IllegalArgumentException("The DataSet has no schema element");
    }
    StringBuilder rows = new StringBuilder();
    for (Element item : children(child(dataSet, "Data"), "Item")) {
      rows.append(xml(item));
    }
    return response(GALRE_NEX, "GalreNex", element("result", "") + element("tthOUT",
                    "<DataSet xmlns=\"\">" + xml(child(dataSet, "schema")) + "<Data>" + rows + "</Data></DataSet>"));
  }

  /**
   * The OrderInfo object's operations. Connect_OrderInfo starts one and answers with its ID in an
   * OrderInfoID header; every other operation needs that header with a live ID.
   */
  String orderInfo(String operation, Element request, Element header, StringBuilder replyHeader)
  {
    if (operation.equals("Connect_OrderInfo")) {
      String id = UUID.randomUUID().toString();
      orderInfos.add(id);
      replyHeader.append(objectID(ORDER_INFO, "OrderInfoID", id));
      return response(ORDER_INFO, operation, "");
    }
    String id = objectID(header, "OrderInfoID");
    if (!orderInfos.contains(id)) {
      throw new IllegalStateException("No live OrderInfo object for the ID " + id);
    }
    switch (operation) {
      case "Release_OrderInfo":
        orderInfos.remove(id);
        return response(ORDER_INFO, operation, "");
      case "FindCustomerByNum":
        String[] customer = customer(text(request, "customerNum"));
        return response(ORDER_INFO, operation, element("custname", escape(customer[1])) + element("address", escape(customer[2])));
      case "FindCustomerByName":
        String custid = "", custname = text(request, "custname");
        for (String[] row : customers) {
          if (row[1].equals(custname)) {
            custid = row[0];
          }
        }
        // status 1: found, 0: not found
        return response(ORDER_INFO, operation, element("custid", custid) + element("status", custid.isEmpty() ? "0" : "1"));
      case "AddCustomer":
        int next = 1;
        for (String[] row : customers) {
          next = Math.max(next, Integer.parseInt(row[0]) + 1);
        }
        customers.add(new String[] {String.valueOf(next), text(request, "custname"), text(request, "address"), "",
                                    text(request, "phone"), "0.00"});
        return response(ORDER_INFO, operation, element("custid", String.valueOf(next)) + element("status", "1"));
      case "CreatePO_CustomerOrder":
        String custNum = customer(text(request, "customerNum"))[0];
        String orderID = UUID.randomUUID().toString();
        // CustomerOrder objects and OrderInfo objects are kept in separate maps. Releasing an
        // OrderInfo does not release the CustomerOrder objects it created in this stub.
        customerOrders.put(orderID, custNum);
        // Only the new object's ID: the client's handler records the first ID header of a reply.
        replyHeader.append(objectID(CUSTOMER_ORDER, "CustomerOrderID", orderID));
        return response(ORDER_INFO, operation, element("result", ""));
      default:
        throw new IllegalArgumentException("No operation " + operation + " in service " + ORDER_INFO);
    }
  }

  /** The CustomerOrder object's operations, which need a CustomerOrderID header with a live ID. */
  String customerOrder(String operation, Element request, Element header)
  {
    String id = objectID(header, "CustomerOrderID");
    String custNum = customerOrders.get(id);
    if (custNum == null) {
      throw new IllegalStateException("No live CustomerOrder object for the ID " + id);
    }
    if (operation.equals("Release_CustomerOrder")) {
      customerOrders.remove(id);
      return response(CUSTOMER_ORDER, operation, "");
    }
    if (operation.equals("GetOrderDetails")) {
      StringBuilder rows = new StringBuilder();
      for (String[] order : orders(custNum)) {
        rows.append(element("OrderDetailsRow", element("OrderNum", order[0]) + element("OrderDate", order[2])
                            + element("SalesRep", escape(order[3])) + element("OrderStatus", escape(order[4]))
                            + element("TotalDollars", order[5])));
      }
      return response(CUSTOMER_ORDER, operation, element("oname", escape(customer(custNum)[1])) + element("odparray", rows.toString()));
    }
    List<String[]> orders = orders(new BigDecimal(text(request, "customerNum")).toBigIntegerExact().toString());
    if (operation.equals("GetTotalOrdersByNumber")) {
      return response(CUSTOMER_ORDER, operation, element("result", String.valueOf(orders.size())));
    }
    if (operation.equals("GetTotalOrdersByDollar")) {
      BigDecimal total = BigDecimal.ZERO;
      for (String[] order : orders) {
        total = total.add(new BigDecimal(order[5]));
      }
      return response(CUSTOMER_ORDER, operation, element("result", total.toPlainString()));
    }
    throw new IllegalArgumentException("No operation " + operation + " in service " + CUSTOMER_ORDER);
  }

  String[] customer(String custNum)
  {
    for (String[] row : customers) {
      if (row[0].equals(custNum.trim())) {
        return row;
      }
    }
    throw new IllegalArgumentException("No customer " + custNum);
  }

  List<String[]> orders(String custNum)
  {
    List<String[]> found = new ArrayList<>();
    for (String[] order : orders) {
      if (order[1].equals(custNum)) {
        found.add(order);
      }
    }
    return found;
  }

  /** An object-ID header: the ID in a UUID child. */
  static String objectID(String service, String name, String id)
  {
    return "<ns:" + name + " xmlns:ns=\"" + service + "\"><ns:UUID>" + id + "</ns:UUID></ns:" + name + ">";
  }

  /** The ID in the named object-ID header of a request, or null. */
  static String objectID(Element header, String name)
  {
    if (header == null || children(header, name).isEmpty() || children(child(header, name), "UUID").isEmpty()) {
      return null;
    }
    return child(child(header, name), "UUID").getTextContent();
  }

  static String text(Element request, String part)
  {
    return child(request, part).getTextContent();
  }

  static String xml(Node node) throws Exception
  {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter out = new StringWriter();
    transformer.transform(new DOMSource(node), new StreamResult(out));
    return out.toString();
  }

  static String response(String service, String operation, String parts)
  {
    return "<ns:" + operation + "Response xmlns:ns=\"" + service + "\">" + parts + "</ns:" + operation + "Response>";
  }

  /** An element of the service's namespace; content is XML. */
  static String element(String name, String content)
  {
    return "<ns:" + name + ">" + content + "</ns:" + name + ">";
  }

  static String escape(String text)
  {
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  static Element firstElement(Node parent)
  {
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element) {
        return (Element) node;
      }
    }
    throw new IllegalArgumentException("No element in " + parent.getLocalName());
  }

  static List<Element> children(Element parent, String name)
  {
    List<Element> found = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && name.equals(node.getLocalName())) {
        found.add((Element) node);
      }
    }
    return found;
  }

  static Element child(Element parent, String name)
  {
    List<Element> found = children(parent, name);
    if (found.isEmpty()) {
      throw new IllegalArgumentException("No " + name + " in " + parent.getLocalName());
    }
    return found.get(0);
  }
}
