/*
 * Holds a string result and a TableHandleParam as a serializable bean whose equals and hashCode
 * combine both fields, each null-aware. Flags on each instance stop equals and hashCode from
 * recursing when nested values call back into them. A single static TypeDesc, filled once at class
 * load, is shared by every serializer and deserializer the two factory methods create.
 */
package GalreNex.ElbeRen;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * Bean carrying the outputs of one galreNex call; Axis maps it to and from the GalreNexResponse element
 * through the type metadata below.
 */
public  class GalreNexResponse
  implements Serializable
{
  private String result;

  private TableHandleParam tthOUT;


  public GalreNexResponse () {
  }

  public GalreNexResponse (String result, TableHandleParam tthOUT) {
    this.result = result;
    this.tthOUT = tthOUT;
  }


  /**
   * @return  result
   */
  public  String getResult ( ) {
    return result;
  }

  /**
   * @param result
   */
  public  void setResult (String result) {
    this.result = result;
  }

  /**
   * @return  tthOUT
   */
  public  TableHandleParam getTthOUT ( ) {
    return tthOUT;
  }

  /**
   * @param tthOUT
   */
  public  void setTthOUT (TableHandleParam tthOUT) {
    this.tthOUT = tthOUT;
  }

  /**
   * Holds the object under comparison while equals runs, so a nested call back into this
   * instance's equals can tell a comparison is already in progress.
   */
  private Object __equalsCalc = null;

  public synchronized  boolean equals (Object obj) {
    if (!(obj instanceof GalreNexResponse)) return false;

    GalreNexResponse other = (GalreNexResponse) obj;

    if (obj == null) return false;
    if (this == obj) return true;

    // On re-entry, answer by identity with the object already under comparison instead of
    // recursing again.
    if (__equalsCalc != null) {
      return (__equalsCalc == obj);
    }
    __equalsCalc = obj;

    // Two nulls count as equal, and a null on one side only gives false; result "a" with tthOUT
    // null on both sides gives true.
    boolean _equals = (
      ((this.result==null && other.getResult()==null) || (this.result!=null && this.result.equals(other.getResult()))) 
      &&  ((this.tthOUT==null && other.getTthOUT()==null) || (this.tthOUT!=null && this.tthOUT.equals(other.getTthOUT())))
    );

    // Cleared so the next separate comparison does a full field check.
    __equalsCalc = null;
    return _equals;
  }

  /**
   * Set while hashCode runs; a re-entrant call returns 0 instead of recursing.
   */
  private boolean __hashCodeCalc = false;

  public synchronized  int hashCode ( ) {
    if (__hashCodeCalc) {
      return 0;
    }
    __hashCodeCalc = true;

    // Field hashes are added to a start of 1, so an instance with both fields null hashes to 1.
    int _hashCode = 1;
    if (getResult() != null) {
      _hashCode += getResult().hashCode();
    }
    if (getTthOUT() != null) {
      _hashCode += getTthOUT().hashCode();
    }

    __hashCodeCalc = false;
    return _hashCode;
  }
  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(GalreNexResponse.class, true);

  static {
    // The leading ">" marks an anonymous type declared inside the GalreNexResponse element.
    typeDesc.setXmlType(new QName("urn:ElbeRen:GalreNex", ">GalreNexResponse"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("result");
    elemField.setXmlName(new QName("urn:ElbeRen:GalreNex", "result"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("tthOUT");
    elemField.setXmlName(new QName("urn:ElbeRen:GalreNex", "tthOUT"));
    elemField.setXmlType(new QName("urn:ElbeRen:GalreNex", "TableHandleParam"));
    elemField.setNillable(true);
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  /**
   * The mechanism type is not used; each call builds a new BeanSerializer bound to the shared
   * typeDesc.
   */
  public static Serializer getSerializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanSerializer(_javaType, _xmlType, typeDesc);
  }

  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
