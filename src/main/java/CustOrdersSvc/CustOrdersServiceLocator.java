package CustOrdersSvc;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds CustOrdersObj stubs for a given address, by default the application server's.
 */
public class CustOrdersServiceLocator
  extends Service
  implements CustOrdersService
{
  
  public  CustOrdersServiceLocator ( ) {
  }

  // Use to get a proxy class for CustOrdersObj
  private String CustOrdersObj_address = "http://localhost:8080/wsa/wsa1";

  public  String getCustOrdersObjAddress ( ) {
    return CustOrdersObj_address;
  }

  /**
   * portAddress is not checked; a null one yields a stub that throws NoEndPointException on its
   * first call.
   */
  public  CustOrdersObj getCustOrdersObj (URL portAddress)
    throws ServiceException
  {
    try {
      CustOrdersObjStub _stub = new CustOrdersObjStub(portAddress, this);
      // createCall sets this port name on every Call it makes.
      _stub.setPortName("CustOrdersObj");
      return _stub;
    }
    catch (AxisFault e) {
      // A failed stub build gives null, not an exception, as the other locators do.
      return null;
    }
  }

}
