package GalreNex.ElbeRen;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.AnyContentType;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.message.MessageElement;

/**
 * Bean carrying a dynamic table as open content: the _any elements, a single DataSet element in
 * practice, travel as they are inside the TableHandleParam element.
 */
public  class TableHandleParam
  implements Serializable, AnyContentType
{
  /**
   * All content lives here. The TypeDesc declares no fields, so every child element is read into
   * and written from this array.
   */
  private MessageElement [] _any;


  public TableHandleParam () {
  }


  /**
   * @return  _any
   */
  public  MessageElement [] get_any ( ) {
    return _any;
  }

  /**
   * @param _any
   */
  public  void set_any (MessageElement [] _any) {
    this._any = _any;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(TableHandleParam.class, true);

  static {
    typeDesc.setXmlType(new QName("urn:ElbeRen:GalreNex", "TableHandleParam"));
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  /**
   * Unlike the beans that only come back in replies, this type is also sent, so it needs a
   * serializer as well.
   */
  public static Serializer getSerializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanSerializer(_javaType, _xmlType, typeDesc);
  }

  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
