/*
 * Remote port for customer order calls; each method can fail with RemoteException or a FaultDetail
 * fault from the service.
 */
package OrderInfoSvc;

import CustomerOrder.OrderInfoSvc.holders.OrderDetailsParamHolder;

import details.soap_fault.FaultDetail;

import java.math.BigDecimal;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.StringHolder;

public interface CustomerOrderObj
  extends Remote
{
  void release_CustomerOrder ()
    throws RemoteException, FaultDetail;

  BigDecimal getTotalOrdersByDollar (BigDecimal customerNum)
    throws RemoteException, FaultDetail;

  int getTotalOrdersByNumber (BigDecimal customerNum)
    throws RemoteException, FaultDetail;

  /**
   * Both arguments are holders, so the call returns its outputs through their value fields rather
   * than a return value.
   */
  void getOrderDetails (StringHolder oname, OrderDetailsParamHolder odparray)
    throws RemoteException, FaultDetail;
}
