/*
 * Holds one order row that Axis reads from an OrderDetailsRow element in the GetOrderDetails
 * reply. The static block maps five capitalised elements in the urn:OrderInfoSvc:CustomerOrder
 * namespace onto the lower-case fields. Every element is nillable, and every field is an object
 * type, so any value may be null. CustomerOrderObjStub registers this class as a bean and uses
 * OrderDetailsRow as the item name of its array, and getDeserializer supplies the BeanDeserializer
 * that fills each entry.
 */
package CustomerOrder.OrderInfoSvc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;

/**
 * One order of a customer as GetOrderDetails returns it; Axis fills it from an OrderDetailsRow
 * element through the type metadata below.
 */
public  class OrderDetailsRow
  implements Serializable
{
  /**
   * Integer so that a nil OrderNum is held as null.
   */
  private Integer orderNum;

  /**
   * Read from an xsd:date, which carries only the day.
   */
  private Date orderDate;

  /**
   * Plain string taken from the SalesRep element, without conversion.
   */
  private String salesRep;

  /**
   * Kept as the text sent in OrderStatus; this class does not check it.
   */
  private String orderStatus;

  /**
   * BigDecimal keeps the exact decimal amount from TotalDollars, for example 199.95, with no
   * double rounding.
   */
  private BigDecimal totalDollars;


  public OrderDetailsRow () {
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

  /**
   * @return  salesRep
   */
  public  String getSalesRep ( ) {
    return salesRep;
  }

  /**
   * @param salesRep
   */
  public  void setSalesRep (String salesRep) {
    this.salesRep = salesRep;
  }

  /**
   * @return  orderStatus
   */
  public  String getOrderStatus ( ) {
    return orderStatus;
  }

  /**
   * @param orderStatus
   */
  public  void setOrderStatus (String orderStatus) {
    this.orderStatus = orderStatus;
  }

  /**
   * @return  totalDollars
   */
  public  BigDecimal getTotalDollars ( ) {
    return totalDollars;
  }

  /**
   * @param totalDollars
   */
  public  void setTotalDollars (BigDecimal totalDollars) {
    this.totalDollars = totalDollars;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(OrderDetailsRow.class, true);

  static {
    // Must equal the QName that CustomerOrderObjStub registers for this class and uses as the
    // array item name for odparray, or the items are not read as this bean.
    typeDesc.setXmlType(new QName("urn:OrderInfoSvc:CustomerOrder", "OrderDetailsRow"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("orderNum");
    // The element is OrderNum but the field is orderNum; the TypeDesc is what links them, so both
    // names must change together.
    elemField.setXmlName(new QName("urn:OrderInfoSvc:CustomerOrder", "OrderNum"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("orderDate");
    elemField.setXmlName(new QName("urn:OrderInfoSvc:CustomerOrder", "OrderDate"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("salesRep");
    elemField.setXmlName(new QName("urn:OrderInfoSvc:CustomerOrder", "SalesRep"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("orderStatus");
    elemField.setXmlName(new QName("urn:OrderInfoSvc:CustomerOrder", "OrderStatus"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("totalDollars");
    // The element TotalDollars is typed xsd:decimal to match the BigDecimal field.
    elemField.setXmlName(new QName("urn:OrderInfoSvc:CustomerOrder", "TotalDollars"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "decimal"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    // Every call creates a new deserializer from the static typeDesc; each OrderDetailsRow element
    // in the reply uses one.
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
