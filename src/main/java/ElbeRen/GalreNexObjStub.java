package ElbeRen;

import GalreNex.ElbeRen.TableHandleParam;
import GalreNex.ElbeRen.holders.TableHandleParamHolder;

import details.soap_fault.FaultDetail;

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
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.XMLType;

/**
 * Axis stub for the GalreNexObj port: the galreNex operation goes out as a document/literal
 * wrapped GalreNex element and its outputs are read from the GalreNexResponse element.
 */
public class GalreNexObjStub
  extends Stub
  implements GalreNexObj
{
  /**
   * These are parallel lists: entry i of each pairs a class with its QName, so they must be added
   * together.
   */
  private Vector cachedSerClasses = new Vector();
  private Vector cachedSerQNames = new Vector();

  static OperationDesc [] _operations;

  static {
    _operations = new OperationDesc[1];
    OperationDesc oper;
    ParameterDesc param;
    oper = new OperationDesc();
    oper.setName("GalreNex");
    // Nillable, so a null tableHandleIN goes out as a nil element rather than being left out.
    param = new ParameterDesc(new QName("urn:ElbeRen:GalreNex", "tableHandleIN"), ParameterDesc.IN, new QName("urn:ElbeRen:GalreNex", "TableHandleParam"), TableHandleParam.class, false, false);
    param.setNillable(true);
    oper.addParameter(param);
    param = new ParameterDesc(new QName("urn:ElbeRen:GalreNex", "result"), ParameterDesc.OUT, new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
    param.setNillable(true);
    oper.addParameter(param);
    // The same TableHandleParam type serves as input and output, so the one mapping in the
    // constructor covers both.
    param = new ParameterDesc(new QName("urn:ElbeRen:GalreNex", "tthOUT"), ParameterDesc.OUT, new QName("urn:ElbeRen:GalreNex", "TableHandleParam"), TableHandleParam.class, false, false);
    param.setNillable(true);
    oper.addParameter(param);
    oper.setReturnType(XMLType.AXIS_VOID);
    oper.setStyle(Style.WRAPPED);
    oper.setUse(Use.LITERAL);
    oper.addFault(new FaultDesc(new QName("urn:soap-fault:details", "FaultDetail"), "details.soap_fault.FaultDetail", new QName("urn:soap-fault:details", "FaultDetail"), true));
    _operations[0] = oper;
  }

  public  GalreNexObjStub (URL endpointURL, javax.xml.rpc.Service service)
    throws AxisFault
  {
    super.service = service == null ? new Service() : service;
    super.cachedEndpoint = endpointURL;
    cachedSerQNames.add(new QName("urn:ElbeRen:GalreNex", "TableHandleParam"));
    cachedSerClasses.add(TableHandleParam.class);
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
    // This is checked before any Call exists, so a null URL surfaces only at the first galreNex
    // call.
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
      _call.setOperationName(new QName("urn:ElbeRen:GalreNex", oper.getName()));
      return _call;
    }
    catch (Throwable _t) {
      // Any failure while building the Call, unchecked ones too, is rethrown as an AxisFault,
      // which is a RemoteException.
      throw new AxisFault("Failure trying to get the Call object", _t);
    }
  }

  public  void galreNex (TableHandleParam tableHandleIN, StringHolder result, TableHandleParamHolder tthOUT)
    throws RemoteException, FaultDetail
  {
    // A fault whose detail is a FaultDetail is thrown by invoke as that FaultDetail.
    Call _call = createCall(_operations[0]);
    // Only tableHandleIN is sent; result and tthOUT come back through getOutputParams.
    _call.invoke(new Object[] {tableHandleIN});

    // Outputs are looked up by their element names in the GalreNexResponse wrapper.
    Map _output = _call.getOutputParams();
    // Both holders must be non-null. An absent element leaves null in its holder.
    result.value = (String) _output.get(new QName("urn:ElbeRen:GalreNex", "result"));
    tthOUT.value = (TableHandleParam) _output.get(new QName("urn:ElbeRen:GalreNex", "tthOUT"));
  }

}
