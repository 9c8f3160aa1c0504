/*
 * Holds one customer row that Axis reads from a ttCust element. The static block maps the
 * capitalised element names CustNum, Name and Balance onto the lower-case fields custNum, name and
 * balance. Every field is an object type and every element is nillable, so a nil or absent element
 * can leave a field null. getDeserializer joins the shared TypeDesc to a new BeanDeserializer each
 * time it is called.
 */
package CustOrders.CustOrdersSvc;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;

/**
 * One ttCust row of the dsCustOrd data set.
 */
public  class DsCustOrdTtCust
  implements Serializable
{
  /**
   * Integer rather than int so that a nil CustNum can be held as null; its values stay within the
   * xsd:int range.
   */
  private Integer custNum;

  private String name;

  /**
   * BigDecimal keeps the xsd:decimal value exact, with no rounding through a binary double.
   */
  private BigDecimal balance;


  public DsCustOrdTtCust () {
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
   * @return  name
   */
  public  String getName ( ) {
    return name;
  }

  /**
   * @param name
   */
  public  void setName (String name) {
    this.name = name;
  }

  /**
   * @return  balance
   */
  public  BigDecimal getBalance ( ) {
    return balance;
  }

  /**
   * @param balance
   */
  public  void setBalance (BigDecimal balance) {
    this.balance = balance;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(DsCustOrdTtCust.class, true);

  static {
    // Must equal both the element type DsCustOrd gives ttCust and the QName CustOrdersObjStub
    // registers for this class, or the rows are not mapped.
    typeDesc.setXmlType(new QName("urn:CustOrdersSvc:CustOrders", ">DsCustOrd>ttCust"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("custNum");
    // setFieldName names the Java property and setXmlName names the element; renaming either side
    // without the other breaks the match.
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "CustNum"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("name");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "Name"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("balance");
    elemField.setXmlName(new QName("urn:CustOrdersSvc:CustOrders", "Balance"));
    // xsd:decimal pairs with the BigDecimal field, so a Balance of 1250.75 arrives as exactly
    // 1250.75.
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "decimal"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
