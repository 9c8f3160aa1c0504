/*
 * Carries a TableHandleParam in its public value field so a call can hand back a table handle.
 */
package GalreNex.ElbeRen.holders;

import GalreNex.ElbeRen.TableHandleParam;

import javax.xml.rpc.holders.Holder;

public final  class TableHandleParamHolder
  implements Holder
{
  
  public TableHandleParam value;
  

  public  TableHandleParamHolder ( ) {
    
  }

  public  TableHandleParamHolder (TableHandleParam value) {
    this.value = value;
  }


}
