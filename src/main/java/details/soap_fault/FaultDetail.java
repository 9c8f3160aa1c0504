package details.soap_fault;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;

/**
 * Fault raised by every web-service operation; Axis builds it from the FaultDetail element of a SOAP
 * fault's detail, so it is an AxisFault with the server's error message and request ID.
 */
public  class FaultDetail
  extends AxisFault
{
  private String errorMessage;

  private String requestID;


  /**
   * Axis' bean deserializer creates the fault through this no-argument constructor and then fills
   * the fields through the setters.
   */
  public FaultDetail () {
  }

  public FaultDetail (String errorMessage, String requestID) {
    this.errorMessage = errorMessage;
    this.requestID = requestID;
  }


  /**
   * @return  errorMessage
   */
  public  String getErrorMessage ( ) {
    return errorMessage;
  }

  /**
   * @param errorMessage
   */
  public  void setErrorMessage (String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * @return  requestID
   */
  public  String getRequestID ( ) {
    return requestID;
  }

  /**
   * @param requestID
   */
  public  void setRequestID (String requestID) {
    this.requestID = requestID;
  }

  // Type metadata
  private static TypeDesc typeDesc = new TypeDesc(FaultDetail.class, true);

  static {
    // Axis matches a fault detail of this XML type to this class. It fills errorMessage and
    // requestID from child elements with the names set below, in the same namespace, each read as
    // an xsd:string.
    typeDesc.setXmlType(new QName("urn:soap-fault:details", "FaultDetail"));
    ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("errorMessage");
    elemField.setXmlName(new QName("urn:soap-fault:details", "errorMessage"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
        elemField.setFieldName("requestID");
    elemField.setXmlName(new QName("urn:soap-fault:details", "requestID"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc ( ) {
    return typeDesc;
  }

  /**
   * The deserializer is built from the class and type Axis passes in. mechType is not used, and
   * every deserializer shares the one typeDesc.
   */
  public static Deserializer getDeserializer (String mechType, Class _javaType, QName _xmlType) {
    return new BeanDeserializer(_javaType, _xmlType, typeDesc);
  }

}
