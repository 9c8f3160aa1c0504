/*
 * Tests HandlerControlBlock, which keeps SOAP header elements carrying object IDs, and
 * PscObjectIDHandler, which puts itself on a Service port's handler chain with such a block as its
 * config. The helpers build ID headers in the namespace "urn:OrderInfoSvc:" plus the object name,
 * with the object name plus "ID" as local name and an optional UUID child. Other helpers capture
 * an exception as its toString, so each refusal is checked by type and message together. The
 * handler test follows data end to end: a response's ID header goes into the block, and the block
 * supplies the header for the next request.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.AxisClient;
import org.apache.axis.client.Service;
import org.junit.Test;

/** HandlerControlBlock and PscObjectIDHandler: the object-ID store and the handler around it. */
public class ObjectIDHandlerTest
{
  /**
   * Object names as callers give them; registration appends "ID" to make header names, so
   * "OrderInfo" becomes "OrderInfoID", as the OBJECT_IDS check shows.
   */
  static final String[] NAMES = {"OrderInfo", "CustomerOrder"};

  /**
   * With a null uuid the header has no UUID child, which the block reads back as NO_UUID_FOUND
   * rather than null.
   */
  static SOAPHeaderElement header(String name, String uuid) throws Exception
  {
    SOAPHeaderElement header = new org.apache.axis.message.SOAPHeaderElement("urn:OrderInfoSvc:" + name, name + "ID");
    if (uuid != null) {
      header.addChildElement("UUID").addTextNode(uuid);
    }
    return header;
  }

  /**
   * Lets a lambda throw checked exceptions, which Runnable does not allow.
   */
  interface Call
  {
    void run() throws Exception;
  }

  /** The exception the call throws, as its class and message. */
  static String failure(Call call)
  {
    // Returns the class name, ": " and the message, so one string compares both.
    try {
      call.run();
    }
    catch (Exception e) {
      return e.toString();
    }
    // Reached only if the call returned normally; fail throws, so the return exists only for the
    // compiler.
    fail("no exception");
    return null;
  }

  @Test
  public void requestNamesMustBeRegistered() throws Exception
  {
    // The block is built from header names, yet setters take object names: "OrderInfo" is accepted
    // against "OrderInfoID" while "Order" is refused.
    HandlerControlBlock block = new HandlerControlBlock(new String[] {"OrderInfoID"});
    assertNull(block.getRequestObjectIDName());
    assertEquals("java.lang.Exception: The object name Order is not registered.", failure(() -> block.setRequestObjectIDName("Order")));
    block.setRequestObjectIDName("OrderInfo");
    assertEquals("OrderInfo", block.getRequestObjectIDName());
    // Null clears the name instead of being refused, leaving both the raw REQUEST_ID_NAME entry
    // and the getter null.
    block.setRequestObjectIDName(null);
    assertNull(block.get(HandlerControlBlock.REQUEST_ID_NAME));
    assertNull(block.getRequestObjectIDName());
  }

  @Test
  public void importedIDsAreStoredExportedAndReleased() throws Exception
  {
    // Two names are registered so that releasing one can be shown to leave the other.
    HandlerControlBlock block = new HandlerControlBlock(new String[] {"OrderInfoID", "CustomerOrderID"});
    // Either argument being null gives the same message, and the null check fires before the
    // registration check.
    assertEquals("java.lang.Exception: Neither the objectName or rawObjecID parameters may be null.",
                 failure(() -> block.importObjectID("OrderInfo", null)));
    assertEquals("java.lang.Exception: Neither the objectName or rawObjecID parameters may be null.",
                 failure(() -> block.importObjectID(null, header("OrderInfo", "1"))));
    // An unregistered object name is refused even with a well-formed header.
    assertEquals("java.lang.Exception: The object name Other is not registered.", failure(() -> block.importObjectID("Other", header("Other", "1"))));

    SOAPHeaderElement orderInfo = header("OrderInfo", "id-1");
    // The block keeps the element itself: export returns the very same instance, and
    // getObjectNameID reads the text of its UUID child.
    block.importObjectID("OrderInfo", orderInfo);
    block.importObjectID("CustomerOrder", header("CustomerOrder", "id-2"));
    assertEquals("id-1", block.getObjectNameID("OrderInfo"));
    assertSame(orderInfo, block.exportObjectID("OrderInfo"));
    // The first import names the object whose ID goes with requests.
    assertEquals("OrderInfo", block.getRequestObjectIDName());

    // Releasing one name leaves every other stored ID in place.
    block.releaseObjectNameID("OrderInfo");
    assertNull(block.getObjectNameID("OrderInfo"));
    assertEquals("id-2", block.getObjectNameID("CustomerOrder"));
    // "*" releases all stored IDs at once.
    block.releaseObjectNameID("*");
    assertNull(block.getObjectNameID("CustomerOrder"));
  }

  @Test
  public void aHeaderWithoutUUIDGivesNoUUIDFound() throws Exception
  {
    HandlerControlBlock block = new HandlerControlBlock(new String[] {"OrderInfoID"});
    // A header without UUID is still stored.
    block.importObjectID("OrderInfo", header("OrderInfo", null));
    // The last response header is placed directly under its key, as the handler stores it.
    block.put(HandlerControlBlock.RESPONSE_ID_ELEMENT, header("OrderInfo", null));
    assertEquals("NO_UUID_FOUND", block.getObjectNameID("OrderInfo"));
    assertEquals("NO_UUID_FOUND", block.lastResponseObjectID());
  }

  @Test
  public void registrationRefusesNullArguments()
  {
    // A valid service, so each later call fails on exactly its one null argument.
    Service service = new Service();
    // An empty namespace is not refused; only null arguments are.
    assertEquals("java.lang.NullPointerException: Cannot install a handler into a null service",
                 failure(() -> PscObjectIDHandler.registerObjectIDHandler(null, NAMES, "", "Port", false)));
    assertEquals("java.lang.NullPointerException: Cannot install a handler with a null list of object names",
                 failure(() -> PscObjectIDHandler.registerObjectIDHandler(service, null, "", "Port", false)));
    assertEquals("java.lang.NullPointerException: Cannot install a handler without an Port Name.",
                 failure(() -> PscObjectIDHandler.registerObjectIDHandler(service, NAMES, "", null, false)));
  }

  @Test
  public void registrationAddsTheHandlerToThePortsChainWithItsIDHeaders() throws Exception
  {
    Service service = new Service();
    HandlerControlBlock block = PscObjectIDHandler.registerObjectIDHandler(service, NAMES, "urn:OrderInfoSvc", "UrnPort", false);
    // Header names keep the order of NAMES.
    assertArrayEquals(new String[] {"OrderInfoID", "CustomerOrderID"}, (String[]) block.get(HandlerControlBlock.OBJECT_IDS));
    // PORT_NAME holds the QName string form, "{namespace}port", but the chain itself is looked up
    // under the bare port name.
    assertEquals("{urn:OrderInfoSvc}UrnPort", block.get(HandlerControlBlock.PORT_NAME));
    List chain = service.getHandlerRegistry().getHandlerChain(new QName("UrnPort"));
    assertEquals(1, chain.size());
    HandlerInfo info = (HandlerInfo) chain.get(0);
    assertSame(PscObjectIDHandler.class, info.getHandlerClass());
    // The handler's config is the returned block, so a handler initialised from this info shares
    // its store with the caller.
    assertSame(block, info.getHandlerConfig());
    // A urn namespace is joined to each object name with ":" to form the header namespace.
    assertArrayEquals(new QName[] {new QName("urn:OrderInfoSvc:OrderInfo", "OrderInfoID"),
                                   new QName("urn:OrderInfoSvc:CustomerOrder", "CustomerOrderID")}, info.getHeaders());

    // With this namespace form the join uses "/" instead of ":".
    PscObjectIDHandler.registerObjectIDHandler(service, NAMES, "http://example.com/svc", "HttpPort", false);
    info = (HandlerInfo) service.getHandlerRegistry().getHandlerChain(new QName("HttpPort")).get(0);
    assertEquals(new QName("http://example.com/svc/OrderInfo", "OrderInfoID"), info.getHeaders()[0]);
  }

  /**
   * A SOAP 1.1 envelope holding the given header elements and a one-element body.
   */
  static Message message(String headers)
  {
    return new Message("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                       + "<soapenv:Header>" + headers + "</soapenv:Header><soapenv:Body><op xmlns=\"urn:x\"/></soapenv:Body>"
                       + "</soapenv:Envelope>");
  }

  /**
   * The same ID header that header() builds, written as XML text with a prefixed namespace.
   */
  static String id(String name, String uuid)
  {
    return "<ns:" + name + "ID xmlns:ns=\"urn:OrderInfoSvc:" + name + "\"><ns:UUID>" + uuid + "</ns:UUID></ns:" + name + "ID>";
  }

  @Test
  public void aResponsesFirstIDHeaderIsStoredAndSentWithTheNextRequest() throws Exception
  {
    Service service = new Service();
    HandlerControlBlock block = PscObjectIDHandler.registerObjectIDHandler(service, NAMES, "", "Port", false);
    PscObjectIDHandler handler = new PscObjectIDHandler();
    // Initialising from the registered HandlerInfo gives the handler the block returned above.
    handler.init((HandlerInfo) service.getHandlerRegistry().getHandlerChain(new QName("Port")).get(0));
    // A client-side context, so handlers can be driven with messages directly, without a
    // transport.
    MessageContext context = new MessageContext(new AxisClient());

    // An unrelated header comes first; of the two ID headers, only the first is stored.
    context.setMessage(message("<other xmlns=\"urn:x\"/>" + id("OrderInfo", "first") + id("CustomerOrder", "second")));
    assertTrue(handler.handleResponse(context));
    assertEquals("first", block.getObjectNameID("OrderInfo"));
    assertNull(block.getObjectNameID("CustomerOrder"));
    // The last response name is the header's local name, suffix included.
    assertEquals("OrderInfoID", block.lastResponseObjectIDName());

    // A later ID for the same object does not replace the stored one.
    context.setMessage(message(id("OrderInfo", "later")));
    // The new header fills the last-response slot, but the stored ID for the object stays
    // unchanged.
    handler.handleResponse(context);
    assertEquals("first", block.getObjectNameID("OrderInfo"));
    assertEquals("later", block.lastResponseObjectID());

    // The request starts with no headers, so anything found afterwards was added by the handler.
    Message request = message("");
    context.setMessage(request);
    // True lets the rest of the chain run.
    assertTrue(handler.handleRequest(context));
    Iterator headers = request.getSOAPHeader().examineAllHeaderElements();
    SOAPHeaderElement sent = (SOAPHeaderElement) headers.next();
    assertFalse(headers.hasNext());
    assertEquals("OrderInfoID", sent.getElementName().getLocalName());
    SOAPElement uuid = (SOAPElement) sent.getChildElements().next();
    // The request carries the stored OrderInfo ID, because the first import made OrderInfo the
    // request object.
    assertEquals("first", uuid.getValue());
  }
}
