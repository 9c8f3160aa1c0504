/*
 * Client view of a service with two ports, OrderInfoObj and CustomerOrderObj, each obtainable at
 * its configured address or at an explicit URL.
 */
package OrderInfoSvc;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface OrderInfoService
  extends Service
{
  String getOrderInfoObjAddress ( );

  OrderInfoObj getOrderInfoObj ()
    throws ServiceException;

  OrderInfoObj getOrderInfoObj (URL portAddress)
    throws ServiceException;

  String getCustomerOrderObjAddress ( );

  CustomerOrderObj getCustomerOrderObj ()
    throws ServiceException;

  CustomerOrderObj getCustomerOrderObj (URL portAddress)
    throws ServiceException;
}
