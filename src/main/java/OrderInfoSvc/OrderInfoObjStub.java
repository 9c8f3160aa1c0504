/*
 * Sends the six OrderInfo operations. The static block builds each description through
 * newOperation, a helper that CustomerOrderObjStub also calls with its own namespace, and then
 * adds each operation's parameters. Each public method gets a new Call from createCall for the
 * description at its index. It passes the IN values in the same order the parameters were added.
 * Methods with OUT parameters then copy those values from the output map into the caller's
 * holders. The constructor registers only FaultDetail as a bean, because every parameter is an
 * xsd:string or an xsd:int.
 */
package OrderInfoSvc;

import details.soap_fault.FaultDetail;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.XMLType;

/**
 * Axis stub for the OrderInfoObj port: each operation goes out as a document/literal wrapped
 * element in urn:OrderInfoSvc:OrderInfo, named after the method with a capital first letter.
 */
public class OrderInfoObjStub
  extends Stub
  implements OrderInfoObj
{
  /**
   * Parallel to cachedSerQNames: entry i of each list forms one class/type pair.
   */
  private Vector cachedSerClasses = new Vector();
  private Vector cachedSerQNames = new Vector();

  /**
   * Static and shared by every instance; the order of the indexes here decides which description
   * each method invokes.
   */
  static OperationDesc [] _operations;

  static {
    // The namespace for the wrapper elements, the parameter elements and the result element of
    // every operation.
    String ns = "urn:OrderInfoSvc:OrderInfo";
    QName xsdString = new QName("http://www.w3.org/2001/XMLSchema", "string");
    QName xsdInt = new QName("http://www.w3.org/2001/XMLSchema", "int");
    _operations = new OperationDesc[6];
    // Its three string inputs must stay in the order db_path, user, password, because
    // connect_OrderInfo passes its arguments in that order.
    _operations[0] = newOperation(ns, "Connect_OrderInfo", null, null);
    _operations[0].addParameter(new ParameterDesc(new QName(ns, "db_path"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[0].addParameter(new ParameterDesc(new QName(ns, "user"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[0].addParameter(new ParameterDesc(new QName(ns, "password"), ParameterDesc.IN, xsdString, String.class, false, false));
    // Has no parameters and no return value.
    _operations[1] = newOperation(ns, "Release_OrderInfo", null, null);
    // The only operation here with a return value: an xsd:string result element.
    _operations[2] = newOperation(ns, "CreatePO_CustomerOrder", xsdString, String.class);
    // Declared as int.class; createPO_CustomerOrder boxes the value into an Integer for invoke.
    _operations[2].addParameter(new ParameterDesc(new QName(ns, "customerNum"), ParameterDesc.IN, xsdInt, int.class, false, false));
    // Three IN strings go out; custid and status come back only through the output map.
    _operations[3] = newOperation(ns, "AddCustomer", null, null);
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "custname"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "address"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "phone"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "custid"), ParameterDesc.OUT, xsdString, String.class, false, false));
    _operations[3].addParameter(new ParameterDesc(new QName(ns, "status"), ParameterDesc.OUT, xsdInt, int.class, false, false));
    // One IN name goes out, and the same two OUTs as AddCustomer come back.
    _operations[4] = newOperation(ns, "FindCustomerByName", null, null);
    _operations[4].addParameter(new ParameterDesc(new QName(ns, "custname"), ParameterDesc.IN, xsdString, String.class, false, false));
    _operations[4].addParameter(new ParameterDesc(new QName(ns, "custid"), ParameterDesc.OUT, xsdString, String.class, false, false));
    _operations[4].addParameter(new ParameterDesc(new QName(ns, "status"), ParameterDesc.OUT, xsdInt, int.class, false, false));
    // Looks up by number and returns the name and address as OUT strings.
    _operations[5] = newOperation(ns, "FindCustomerByNum", null, null);
    _operations[5].addParameter(new ParameterDesc(new QName(ns, "customerNum"), ParameterDesc.IN, xsdInt, int.class, false, false));
    _operations[5].addParameter(new ParameterDesc(new QName(ns, "custname"), ParameterDesc.OUT, xsdString, String.class, false, false));
    _operations[5].addParameter(new ParameterDesc(new QName(ns, "address"), ParameterDesc.OUT, xsdString, String.class, false, false));
  }

  /**
   * A wrapped literal operation of namespace ns that may fail with a FaultDetail; a null return type
   * makes it void, else the value comes back as the result element.
   */
  static  OperationDesc newOperation (String ns, String name, QName returnType, Class returnClass) {
    // Used by both stubs in this package, so a change here alters every operation of both ports.
    OperationDesc oper = new OperationDesc();
    oper.setName(name);
    // The wrapper element QName, for example {urn:OrderInfoSvc:OrderInfo}Connect_OrderInfo;
    // createCall uses it as the operation name.
    oper.setElementQName(new QName(ns, name));
    // A null returnType selects AXIS_VOID, so returnClass is ignored in that case.
    oper.setReturnType(returnType == null ? XMLType.AXIS_VOID : returnType);
    // Only operations that return a value get a return class and a result element, for example
    // {urn:OrderInfoSvc:OrderInfo}result for CreatePO_CustomerOrder.
    if (returnType != null) {
      oper.setReturnClass(returnClass);
      oper.setReturnQName(new QName(ns, "result"));
    }
    oper.setStyle(Style.WRAPPED);
    oper.setUse(Use.LITERAL);
    // Every operation built here maps a FaultDetail detail element to the
    // details.soap_fault.FaultDetail exception.
    oper.addFault(new FaultDesc(new QName("urn:soap-fault:details", "FaultDetail"), "details.soap_fault.FaultDetail", new QName("urn:soap-fault:details", "FaultDetail"), true));
    return oper;
  }

  public  OrderInfoObjStub (URL endpointURL, javax.xml.rpc.Service service)
    throws AxisFault
  {
    // A null service is replaced with a new Axis Service, so the stub can work without a locator.
    super.service = service == null ? new Service() : service;
    super.cachedEndpoint = endpointURL;
    // FaultDetail is the only bean; string and int values use the standard schema type mappings.
    cachedSerQNames.add(new QName("urn:soap-fault:details", "FaultDetail"));
    cachedSerClasses.add(FaultDetail.class);
  }

  /**
   * Makes a Call for one operation: the endpoint, the port name, whose JAX-RPC handler chain then
   * runs on the call, and the bean types of this port.
   */
  protected  Call createCall (OperationDesc oper)
    throws RemoteException
  {
    // With no endpoint, the call fails with NoEndPointException before a Call is made.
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
      // The name comes from the element QName that newOperation set, not from oper.getName().
      _call.setOperationName(oper.getElementQName());
      return _call;
    }
    catch (Throwable _t) {
      // Any failure while building the Call is wrapped in an AxisFault, so callers see a
      // RemoteException.
      throw new AxisFault("Failure trying to get the Call object", _t);
    }
  }

  // A fault whose detail is a FaultDetail is thrown by invoke as that FaultDetail.

  public  void connect_OrderInfo (String db_path, String user, String password)
    throws RemoteException, FaultDetail
  {
    // The argument order matches the order in which the IN parameters were added to
    // _operations[0].
    createCall(_operations[0]).invoke(new Object[] {db_path, user, password});
  }

  public  void release_OrderInfo ( )
    throws RemoteException, FaultDetail
  {
    createCall(_operations[1]).invoke(new Object[] {});
  }

  public  String createPO_CustomerOrder (int customerNum)
    throws RemoteException, FaultDetail
  {
    // The int is boxed because invoke takes an Object array; the result is cast to String,
    // following the return class.
    return (String) createCall(_operations[2]).invoke(new Object[] {new Integer(customerNum)});
  }

  public  void addCustomer (String custname, String address, String phone, StringHolder custid, IntHolder status)
    throws RemoteException, FaultDetail
  {
    Call _call = createCall(_operations[3]);
    // Only the three IN values are sent; the holders are filled from the reply afterwards.
    _call.invoke(new Object[] {custname, address, phone});

    Map _output = _call.getOutputParams();
    custid.value = (String) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "custid"));
    // status arrives as an Integer and is unboxed into the IntHolder.
    status.value = ((Integer) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "status"))).intValue();
  }

  public  void findCustomerByName (String custname, StringHolder custid, IntHolder status)
    throws RemoteException, FaultDetail
  {
    Call _call = createCall(_operations[4]);
    _call.invoke(new Object[] {custname});

    Map _output = _call.getOutputParams();
    custid.value = (String) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "custid"));
    // Read by the same element names as addCustomer, from this port's namespace.
    status.value = ((Integer) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "status"))).intValue();
  }

  public  void findCustomerByNum (int customerNum, StringHolder custname, StringHolder address)
    throws RemoteException, FaultDetail
  {
    Call _call = createCall(_operations[5]);
    // customerNum is boxed for invoke, matching its int.class description.
    _call.invoke(new Object[] {new Integer(customerNum)});

    Map _output = _call.getOutputParams();
    // A missing custname or address element leaves the matching holder set to null.
    custname.value = (String) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "custname"));
    address.value = (String) _output.get(new QName("urn:OrderInfoSvc:OrderInfo", "address"));
  }

}
