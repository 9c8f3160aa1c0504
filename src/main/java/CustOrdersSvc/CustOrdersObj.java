package CustOrdersSvc;

import CustOrders.CustOrdersSvc.holders.DsCustOrdHolder;

import details.soap_fault.FaultDetail;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.StringHolder;

/**
 * Remote port of the CustOrders service; result and dsCustOrd are filled from the reply.
 */
public interface CustOrdersObj
  extends Remote
{
  /**
   * iCustNumRange holds the lower and upper customer numbers of the range.
   */
  void getCustOrders (Integer [] iCustNumRange, StringHolder result, DsCustOrdHolder dsCustOrd)
    throws RemoteException, FaultDetail;
}
