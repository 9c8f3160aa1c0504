/*
 * Sends the four CustomerOrder operations. The static block builds each operation description with
 * OrderInfoObjStub.newOperation, giving it this port's namespace, and then adds its parameters.
 * createCall registers the bean mappings and, in addition, an array mapping for OrderDetailsRow[].
 * Each public method then invokes the description stored at its own index. Methods with a return
 * value take it from invoke, and getOrderDetails reads its two OUT values from the output map into
 * the holders.
 */
package OrderInfoSvc;

import CustomerOrder.OrderInfoSvc.OrderDetailsRow;
import CustomerOrder.OrderInfoSvc.holders.OrderDetailsParamHolder;

import details.soap_fault.FaultDetail;

import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis stub for the CustomerOrderObj port: each operation goes out as a document/literal wrapped
 * element in urn:OrderInfoSvc:CustomerOrder, named after the method with a capital first letter.
 */
public class CustomerOrderObjStub
  extends Stub
  implements CustomerOrderObj
{
  /**
   * Parallel to cachedSerQNames, one class/type pair per index; the array type is registered
   * separately in createCall.
   */
  private Vector cachedSerClasses = new Vector();
  private Vector cachedSerQNames = new Vector();

  static OperationDesc [] _operations;

  static {
    // The namespace for both the wrapper elements and the parameter elements; newOperation also
    // uses it to name the result element.
    String ns = "urn:OrderInfoSvc:CustomerOrder";
    QName xsdDecimal = new QName("http://www.w3.org/2001/XMLSchema", "decimal");
    _operations = new OperationDesc[4];
    // Has no parameters and a null return type, which newOperation turns into a void operation.
    _operations[0] = OrderInfoObjStub.newOperation(ns, "Release_CustomerOrder", null, null);
    // The xsd:decimal result element {urn:OrderInfoSvc:CustomerOrder}result comes back as a
    // BigDecimal.
    _operations[1] = OrderInfoObjStub.newOperation(ns, "GetTotalOrdersByDollar", xsdDecimal, BigDecimal.class);
    _operations[1].addParameter(new ParameterDesc(new QName(ns, "customerNum"), ParameterDesc.IN, xsdDecimal, BigDecimal.class, false, false));
    // The return value is an int, while the customerNum input below is an xsd:decimal sent as a
    // BigDecimal.
    _operations[2] = OrderInfoObjStub.newOperation(ns, "GetTotalOrdersByNumber", new QName("http://www.w3.org/2001/XMLSchema", "int"), int.class);
    _operations[2].addParameter(new ParameterDesc(new QName(ns, "customerNum"), ParameterDesc.IN, xsdDecimal, BigDecimal.class, false, false));
    // Sends no inputs; the only data is the two OUT parameters added next.
    _operations[3] = OrderInfoObjStub.newOperation(ns, "GetOrderDetails", null, null);
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "oname"), ParameterDesc.OUT, new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false));
    // odparray holds one OrderDetailsRow element per order.
    ParameterDesc param = new ParameterDesc(new QName(ns, "odparray"), ParameterDesc.OUT, new QName(ns, "OrderDetailsParam"), OrderDetailsRow[].class, false, false);
    // Each item element is named OrderDetailsRow, so a reply with three such children inside
    // odparray gives an array of length three.
    param.setItemQName(new QName(ns, "OrderDetailsRow"));
    _operations[3].addParameter(param);
  }

  public  CustomerOrderObjStub (URL endpointURL, javax.xml.rpc.Service service)
    throws AxisFault
  {
    // A null service is replaced with a new Axis Service, so the stub can work without a locator.
    super.service = service == null ? new Service() : service;
    super.cachedEndpoint = endpointURL;
    cachedSerQNames.add(new QName("urn:OrderInfoSvc:CustomerOrder", "OrderDetailsRow"));
    cachedSerClasses.add(OrderDetailsRow.class);
    cachedSerQNames.add(new QName("urn:soap-fault:details", "FaultDetail"));
    cachedSerClasses.add(FaultDetail.class);
  }

  /**
   * Makes a Call for one operation: the endpoint, the port name, whose JAX-RPC handler chain then
   * runs on the call, and the types of this port.
   */
  protected  Call createCall (OperationDesc oper)
    throws RemoteException
  {
    // A stub built with a null URL fails here, before any Call is made.
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    try {
      Call _call = (Call) super._createCall();
      _call.setTargetEndpointAddress(super.cachedEndpoint);
      _call.setPortName(super.cachedPortName);
      _call.setOperation(oper);
      // Literal: no encoding style, so the types below go to the literal type mapping, and no
      // xsi:type attributes.
      _call.setEncodingStyle(null);
      _call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
      for (int i = 0; i < cachedSerClasses.size(); ++i) {
        Class cls = (Class) cachedSerClasses.get(i);
        QName qName = (QName) cachedSerQNames.get(i);
        _call.registerTypeMapping(cls, qName, new BeanSerializerFactory(cls, qName), new BeanDeserializerFactory(cls, qName), false);
      }
      // The array needs array factories rather than bean ones, so it is registered on its own
      // under the OrderDetailsParam type of odparray.
      QName arrayQName = new QName("urn:OrderInfoSvc:CustomerOrder", "OrderDetailsParam");
      _call.registerTypeMapping(OrderDetailsRow[].class, arrayQName, new ArraySerializerFactory(OrderDetailsRow[].class, arrayQName), new ArrayDeserializerFactory(), false);
      // Uses the element QName from newOperation, for example
      // {urn:OrderInfoSvc:CustomerOrder}GetOrderDetails.
      _call.setOperationName(oper.getElementQName());
      return _call;
    }
    catch (Throwable _t) {
      throw new AxisFault("Failure trying to get the Call object", _t);
    }
  }

  // A fault whose detail is a FaultDetail is thrown by invoke as that FaultDetail.

  public  void release_CustomerOrder ( )
    throws RemoteException, FaultDetail
  {
    // An empty argument array matches the operation, which has no IN parameters.
    createCall(_operations[0]).invoke(new Object[] {});
  }

  public  BigDecimal getTotalOrdersByDollar (BigDecimal customerNum)
    throws RemoteException, FaultDetail
  {
    // invoke returns the result element already converted to BigDecimal, because newOperation set
    // that return class.
    return (BigDecimal) createCall(_operations[1]).invoke(new Object[] {customerNum});
  }

  public  int getTotalOrdersByNumber (BigDecimal customerNum)
    throws RemoteException, FaultDetail
  {
    // The result comes back as an Integer because the return class was set to int.class; it is
    // unboxed here.
    return ((Integer) createCall(_operations[2]).invoke(new Object[] {customerNum})).intValue();
  }

  public  void getOrderDetails (StringHolder oname, OrderDetailsParamHolder odparray)
    throws RemoteException, FaultDetail
  {
    // The Call is kept in a local variable because its output map is read after invoke returns.
    Call _call = createCall(_operations[3]);
    _call.invoke(new Object[] {});

    // OUT values are looked up by element QName in this port's namespace.
    Map _output = _call.getOutputParams();
    oname.value = (String) _output.get(new QName("urn:OrderInfoSvc:CustomerOrder", "oname"));
    // Gets the OrderDetailsRow[] built by the array deserializer registered in createCall; if the
    // element is absent, the holder is set to null.
    odparray.value = (OrderDetailsRow []) _output.get(new QName("urn:OrderInfoSvc:CustomerOrder", "odparray"));
  }

}
