package ElbeRen;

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

/**
 * Builds GalreNexObj stubs; the address can be changed before stubs are made and each stub takes the
 * value current at that moment.
 */
public class GalreNexServiceLocator
  extends Service
  implements GalreNexService
{
  
  public  GalreNexServiceLocator ( ) {
  }

  public  GalreNexServiceLocator (EngineConfiguration config) {
    super(config);
  }

  public  GalreNexServiceLocator (String wsdlLoc, QName sName)
    throws ServiceException
  {
    super(wsdlLoc, sName);
  }

  // Use to get a proxy class for GalreNexObj
  private String GalreNexObj_address = "http://localhost:8080/wsa/wsa1";

  public  String getGalreNexObjAddress ( ) {
    return GalreNexObj_address;
  }

  // The WSDD service name defaults to the port name.
  private String GalreNexObjWSDDServiceName = "GalreNexObj";

  public  String getGalreNexObjWSDDServiceName ( ) {
    return GalreNexObjWSDDServiceName;
  }

  public  void setGalreNexObjWSDDServiceName (String name) {
    GalreNexObjWSDDServiceName = name;
  }

  public  GalreNexObj getGalreNexObj ( )
    throws ServiceException
  {
    URL endpoint;
    try {
      // An address that is not a valid URL surfaces here as ServiceException, not on later calls.
      endpoint = new URL(GalreNexObj_address);
    }
    catch (MalformedURLException e) {
      throw new ServiceException(e);
    }

    return getGalreNexObj(endpoint);
  }

  public  GalreNexObj getGalreNexObj (URL portAddress)
    throws ServiceException
  {
    try {
      GalreNexObjStub _stub = new GalreNexObjStub(portAddress, this);
      _stub.setPortName(getGalreNexObjWSDDServiceName());
      return _stub;
    }
    catch (AxisFault e) {
      // A failed stub build gives null, not an exception, so callers must check the result.
      return null;
    }
  }

  public  void setGalreNexObjEndpointAddress (String address) {
    GalreNexObj_address = address;
  }

  /**
   * For the given interface, get the stub implementation. If this service has no port for
   * the given interface, then ServiceException is thrown.
   */
  public  Remote getPort (Class serviceEndpointInterface)
    throws ServiceException
  {
    try {
      // Any subtype of GalreNexObj is served by the same stub; other interfaces fall through to the
      // final throw.
      if (GalreNexObj.class.isAssignableFrom(serviceEndpointInterface)) {
        GalreNexObjStub _stub = new GalreNexObjStub(new URL(GalreNexObj_address), this);
        _stub.setPortName(getGalreNexObjWSDDServiceName());
        return _stub;
      }
    }
    catch (Throwable t) {
      // Any failure, including a bad address URL, is wrapped as ServiceException.
      throw new ServiceException(t);
    }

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

    String inputPortName = portName.getLocalPart();

    // Only the local part is matched, so the namespace of portName is ignored.
    if ("GalreNexObj".equals(inputPortName)) {
      return getGalreNexObj();
    }
    else  {
      // Unknown names still yield a stub when the interface is supported, with the port name set
      // as given.
      Remote _stub = getPort(serviceEndpointInterface);
      ((Stub) _stub).setPortName(portName);
      return _stub;
    }
  }

  public  QName getServiceName ( ) {
    return new QName("urn:ElbeRen", "GalreNexService");
  }

  private HashSet ports = null;

  public  Iterator getPorts ( ) {
    // The port set is built lazily on first call and reused afterwards.
    if (ports == null) {
      ports = new HashSet();
      ports.add(new QName("urn:ElbeRen", "GalreNexObj"));
    }

    return ports.iterator();
  }

  /**
   * Set the endpoint address for the specified port name.
   */
  public  void setEndpointAddress (String portName, String address)
    throws ServiceException
  {
    if ("GalreNexObj".equals(portName)) {
      setGalreNexObjEndpointAddress(address);
    }
    else  {
      // The port name is appended with no separator after "Port".
      throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
    }
  }

  /**
   * Set the endpoint address for the specified port name.
   */
  public  void setEndpointAddress (QName portName, String address)
    throws ServiceException
  {
    // A null portName throws NullPointerException here.
    setEndpointAddress(portName.getLocalPart(), address);
  }

}
