/*
 * Creates Axis stubs for the two ports, OrderInfoObj and CustomerOrderObj, each with its own
 * changeable endpoint address and port name. A stub reads the address and port name when it is
 * created, so the setters must be called before the getters for a stub to see them. Lookups by
 * interface, by port QName or by port name string all lead to the same per-port address fields.
 */
package OrderInfoSvc;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class OrderInfoServiceLocator
  extends Service
  implements OrderInfoService
{
  
  public  OrderInfoServiceLocator ( ) {
  }

  public  OrderInfoServiceLocator (EngineConfiguration config) {
    super(config);
  }

  /**
   * Axis reads the service description from the WSDL location for the named service.
   */
  public  OrderInfoServiceLocator (String wsdlLoc, QName sName)
    throws ServiceException
  {
    super(wsdlLoc, sName);
  }

  // Use to get a proxy class for OrderInfoObj
  private String OrderInfoObj_address = "http://localhost:8080/wsa/wsa1";

  public  String getOrderInfoObjAddress ( ) {
    return OrderInfoObj_address;
  }

  // The WSDD service name defaults to the port name.
  private String OrderInfoObjWSDDServiceName = "OrderInfoObj";

  public  String getOrderInfoObjWSDDServiceName ( ) {
    return OrderInfoObjWSDDServiceName;
  }

  public  void setOrderInfoObjWSDDServiceName (String name) {
    OrderInfoObjWSDDServiceName = name;
  }

  /**
   * The stored address is parsed on each call; a malformed address comes out as a ServiceException
   * wrapping the MalformedURLException.
   */
  public  OrderInfoObj getOrderInfoObj ( )
    throws ServiceException
  {
    URL endpoint;
    try {
      endpoint = new URL(OrderInfoObj_address);
    }
    catch (MalformedURLException e) {
      throw new ServiceException(e);
    }

    return getOrderInfoObj(endpoint);
  }

  /**
   * An AxisFault while building the stub is caught and yields null, so callers of either overload
   * must check the result for null.
   */
  public  OrderInfoObj getOrderInfoObj (URL portAddress)
    throws ServiceException
  {
    try {
      OrderInfoObjStub _stub = new OrderInfoObjStub(portAddress, this);
      _stub.setPortName(getOrderInfoObjWSDDServiceName());
      return _stub;
    }
    catch (AxisFault e) {
      return null;
    }
  }

  /**
   * Only stubs created after this call see the new address; both ports start with the same default
   * address.
   */
  public  void setOrderInfoObjEndpointAddress (String address) {
    OrderInfoObj_address = address;
  }

  // Use to get a proxy class for CustomerOrderObj
  private String CustomerOrderObj_address = "http://localhost:8080/wsa/wsa1";

  public  String getCustomerOrderObjAddress ( ) {
    return CustomerOrderObj_address;
  }

  // The WSDD service name defaults to the port name.
  private String CustomerOrderObjWSDDServiceName = "CustomerOrderObj";

  public  String getCustomerOrderObjWSDDServiceName ( ) {
    return CustomerOrderObjWSDDServiceName;
  }

  public  void setCustomerOrderObjWSDDServiceName (String name) {
    CustomerOrderObjWSDDServiceName = name;
  }

  public  CustomerOrderObj getCustomerOrderObj ( )
    throws ServiceException
  {
    URL endpoint;
    try {
      endpoint = new URL(CustomerOrderObj_address);
    }
    catch (MalformedURLException e) {
      throw new ServiceException(e);
    }

    return getCustomerOrderObj(endpoint);
  }

  public  CustomerOrderObj getCustomerOrderObj (URL portAddress)
    throws ServiceException
  {
    try {
      CustomerOrderObjStub _stub = new CustomerOrderObjStub(portAddress, this);
      _stub.setPortName(getCustomerOrderObjWSDDServiceName());
      return _stub;
    }
    catch (AxisFault e) {
      return null;
    }
  }

  public  void setCustomerOrderObjEndpointAddress (String address) {
    CustomerOrderObj_address = address;
  }

  /**
   * For the given interface, get the stub implementation. If this service has no port for
   * the given interface, then ServiceException is thrown.
   */
  public  Remote getPort (Class serviceEndpointInterface)
    throws ServiceException
  {
    try {
      // Checked in order with isAssignableFrom, so any subinterface of OrderInfoObj matches, and a
      // type extending both interfaces gets an OrderInfoObj stub.
      if (OrderInfoObj.class.isAssignableFrom(serviceEndpointInterface)) {
        OrderInfoObjStub _stub = new OrderInfoObjStub(new URL(OrderInfoObj_address), this);
        _stub.setPortName(getOrderInfoObjWSDDServiceName());
        return _stub;
      }
      if (CustomerOrderObj.class.isAssignableFrom(serviceEndpointInterface)) {
        CustomerOrderObjStub _stub = new CustomerOrderObjStub(new URL(CustomerOrderObj_address), this);
        _stub.setPortName(getCustomerOrderObjWSDDServiceName());
        return _stub;
      }
    }
    catch (Throwable t) {
      // Any failure, including a malformed stored address or the NullPointerException from a null
      // interface, is rethrown wrapped in ServiceException.
      throw new ServiceException(t);
    }

    // Reached only when the interface matches neither port.
    throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
  }

  /**
   * For the given interface, get the stub implementation. If this service has no port for
   * the given interface, then ServiceException is thrown.
   */
  public  Remote getPort (QName portName, Class serviceEndpointInterface)
    throws ServiceException
  {
    if (portName == null) {
      return getPort(serviceEndpointInterface);
    }

    // Only the local part is compared, so a QName in any namespace with local part OrderInfoObj
    // selects that port, and the interface argument is then ignored.
    String inputPortName = portName.getLocalPart();

    if ("OrderInfoObj".equals(inputPortName)) {
      return getOrderInfoObj();
    }
    else  {
      if ("CustomerOrderObj".equals(inputPortName)) {
        return getCustomerOrderObj();
      }
      else  {
        // Unknown port names fall back to lookup by interface, and the stub is then renamed to the
        // given QName.
        Remote _stub = getPort(serviceEndpointInterface);
        ((Stub) _stub).setPortName(portName);
        return _stub;
      }
    }
  }

  public  QName getServiceName ( ) {
    return new QName("urn:OrderInfoSvc", "OrderInfoService");
  }

  /**
   * Built on the first getPorts call and reused afterwards.
   */
  private HashSet ports = null;

  public  Iterator getPorts ( ) {
    if (ports == null) {
      ports = new HashSet();
      ports.add(new QName("urn:OrderInfoSvc", "OrderInfoObj"));
      ports.add(new QName("urn:OrderInfoSvc", "CustomerOrderObj"));
    }

    return ports.iterator();
  }

  /**
   * Set the endpoint address for the specified port name.
   */
  public  void setEndpointAddress (String portName, String address)
    throws ServiceException
  {
    // Matching is exact and case-sensitive; an unknown name is appended to the error message with
    // no separator.
    if ("OrderInfoObj".equals(portName)) {
      setOrderInfoObjEndpointAddress(address);
    }
    else  {
      if ("CustomerOrderObj".equals(portName)) {
        setCustomerOrderObjEndpointAddress(address);
      }
      else  {
        throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
      }
    }
  }

  /**
   * Set the endpoint address for the specified port name.
   */
  public  void setEndpointAddress (QName portName, String address)
    throws ServiceException
  {
    // Delegates with the local part only, dropping the namespace.
    setEndpointAddress(portName.getLocalPart(), address);
  }

}
