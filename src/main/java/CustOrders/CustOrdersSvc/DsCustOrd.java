/*
 * Holds the data set Axis builds from a DsCustOrd element: repeated ttCust and ttOrder child
 * elements become the two arrays. The static block fills one TypeDesc when the class loads.
 * getDeserializer passes that TypeDesc to a BeanDeserializer, which matches each child element to
 * a field by name and calls the setter. The setters store the arrays they are given without
 * copying them, so a caller that changes an array afterwards changes this object too.
 */
package CustOrders.CustOrdersSvc;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;

/**
 * The dsCustOrd data set that GetCustOrders returns: a ttCust row for each customer and a ttOrder
 * row for each of their orders.
 */
public  class DsCustOrd
  implements Serializable
{
  /**
   * Filled from the ttCust elements, one entry per element in document order.
   */
  private DsCustOrdTtCust[] ttCust;

  private DsCustOrdTtOrder[] ttOrder;


  public DsCustOrd () {
  }


  /**
   * @return  ttCust
   */
  public  DsCustOrdTtCust[] getTtCust ( ) {
    return ttCust;
  }

  /**
   * @param ttCust
   */
  public  void setTtCust (DsCustOrdTtCust[] ttCust) {
    this.ttCust = ttCust;
  }

  /**
   * @return  ttOrder
   */
  public  DsCustOrdTtOrder[] getTtOrder ( ) {
    return ttOrder;
  }

  /**
   * @param ttOrder
   */
  public  void setTtOrder (DsCustOrdTtOrder[] ttOrder) {
    this.ttOrder = ttOrder;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(DsCustOrd.class, true);

  static {
    // This QName must equal the one CustOrdersObjStub registers for this class, or the dsCustOrd
    // out parameter is not mapped to this bean.
    typeDesc.setXmlType(new QName("urn:CustOrdersSvc:CustOrders", "DsCustOrd"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("ttCust");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "ttCust"));
    // The row type is named ">DsCustOrd>ttCust", which must match the XML type DsCustOrdTtCust
    // declares for itself.
    elemField.setXmlType(new QName("urn:CustOrdersSvc:CustOrders", ">DsCustOrd>ttCust"));
    // Unbounded occurrence makes the element repeat, so the deserializer collects the rows into an
    // array rather than a single object.
    elemField.setMaxOccursUnbounded(true);
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("ttOrder");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "ttOrder"));
    elemField.setXmlType(new QName("urn:CustOrdersSvc:CustOrders", ">DsCustOrd>ttOrder"));
    elemField.setMaxOccursUnbounded(true);
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  /**
   * Each call returns a new deserializer, but all of them share the one static typeDesc built
   * above.
   */
  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
