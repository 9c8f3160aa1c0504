package CustOrders.CustOrdersSvc.holders;

import CustOrders.CustOrdersSvc.DsCustOrd;

import javax.xml.rpc.holders.Holder;

/**
 * Carries a DsCustOrd out of a getCustOrders call, as JAX-RPC does for out parameters.
 */
public final  class DsCustOrdHolder
  implements Holder
{
  
  /**
   * Null until getCustOrders stores the reply's dsCustOrd, which may itself be null.
   */
  public DsCustOrd value;
  

  public  DsCustOrdHolder ( ) {
    
  }


}
