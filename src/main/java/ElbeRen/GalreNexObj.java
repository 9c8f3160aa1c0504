package ElbeRen;

import GalreNex.ElbeRen.TableHandleParam;
import GalreNex.ElbeRen.holders.TableHandleParamHolder;

import details.soap_fault.FaultDetail;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.StringHolder;

/**
 * Remote port of the GalreNex service; result and tthOUT are filled from the reply, not read.
 */
public interface GalreNexObj
  extends Remote
{
  void galreNex (TableHandleParam tableHandleIN, StringHolder result, TableHandleParamHolder tthOUT)
    throws RemoteException, FaultDetail;
}
