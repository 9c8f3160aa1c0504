package CustOrdersSvc;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the CustOrders service with its single CustOrdersObj port.
 */
public interface CustOrdersService
  extends Service
{
  /**
   * This is the default address; getCustOrdersObj still needs the URL passed in.
   */
  String getCustOrdersObjAddress ( );

  CustOrdersObj getCustOrdersObj (URL portAddress)
    throws ServiceException;
}
