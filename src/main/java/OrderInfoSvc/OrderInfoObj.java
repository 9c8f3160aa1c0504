/*
 * Remote port for connecting to an order database, managing customers and creating purchase
 * orders; every call can fail with RemoteException or FaultDetail.
 */
package OrderInfoSvc;

import details.soap_fault.FaultDetail;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

public interface OrderInfoObj
  extends Remote
{
  void connect_OrderInfo (String db_path, String user, String password)
    throws RemoteException, FaultDetail;

  void release_OrderInfo ()
    throws RemoteException, FaultDetail;

  String createPO_CustomerOrder (int customerNum)
    throws RemoteException, FaultDetail;

  /**
   * custid and status are holders, so the call hands them back through their value fields
   * alongside the void result.
   */
  void addCustomer (String custname, String address, String phone, StringHolder custid, IntHolder status)
    throws RemoteException, FaultDetail;

  void findCustomerByName (String custname, StringHolder custid, IntHolder status)
    throws RemoteException, FaultDetail;

  void findCustomerByNum (int customerNum, StringHolder custname, StringHolder address)
    throws RemoteException, FaultDetail;
}
