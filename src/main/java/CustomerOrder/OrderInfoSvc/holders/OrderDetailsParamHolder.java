package CustomerOrder.OrderInfoSvc.holders;

import CustomerOrder.OrderInfoSvc.OrderDetailsRow;

import javax.xml.rpc.holders.Holder;

/**
 * Carries the OrderDetailsRow array out of a getOrderDetails call, as JAX-RPC does for out parameters.
 */
public final  class OrderDetailsParamHolder
  implements Holder
{
  
  public OrderDetailsRow [] value;
  

  /**
   * The starting value is never sent; getOrderDetails replaces it with the reply's array, or with
   * null.
   */
  public  OrderDetailsParamHolder (OrderDetailsRow [] value) {
    this.value = value;
  }


}
