/*
 * Holds one order row that Axis reads from a ttOrder element. The static block maps the
 * capitalised elements OrderNum, CustNum and OrderDate onto the matching lower-case fields, and
 * every element is nillable. The row carries its own CustNum, so a reader can pair it with a
 * ttCust row by that number. getDeserializer gives each caller a new BeanDeserializer built on the
 * shared TypeDesc.
 */
package CustOrders.CustOrdersSvc;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;

/**
 * One ttOrder row of the dsCustOrd data set.
 */
public  class DsCustOrdTtOrder
  implements Serializable
{
  /**
   * Integer so that a nil OrderNum becomes null rather than zero.
   */
  private Integer orderNum;

  private Integer custNum;

  /**
   * Read from an xsd:date, which carries a day with no time of day.
   */
  private Date orderDate;


  public DsCustOrdTtOrder () {
  }


  /**
   * @return  orderNum
   */
  public  Integer getOrderNum ( ) {
    return orderNum;
  }

  /**
   * @param orderNum
   */
  public  void setOrderNum (Integer orderNum) {
    this.orderNum = orderNum;
  }

  /**
   * @return  custNum
   */
  public  Integer getCustNum ( ) {
    return custNum;
  }

  /**
   * @param custNum
   */
  public  void setCustNum (Integer custNum) {
    this.custNum = custNum;
  }

  /**
   * @return  orderDate
   */
  public  Date getOrderDate ( ) {
    return orderDate;
  }

  /**
   * @param orderDate
   */
  public  void setOrderDate (Date orderDate) {
    this.orderDate = orderDate;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(DsCustOrdTtOrder.class, true);

  static {
    // Must equal the element type DsCustOrd gives ttOrder and the QName CustOrdersObjStub
    // registers for this class.
    typeDesc.setXmlType(new QName("urn:CustOrdersSvc:CustOrders", ">DsCustOrd>ttOrder"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("orderNum");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "OrderNum"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("custNum");
    // The element name is CustNum, the same as in ttCust, but each row type has its own TypeDesc,
    // so the two do not clash.
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "CustNum"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("orderDate");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "OrderDate"));
    // xsd:date is what gives the Date field its day-only meaning; changing this type changes how
    // the value is parsed.
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  /**
   * The returned deserializer uses the static typeDesc, so changes to the static block apply to
   * every row.
   */
  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
