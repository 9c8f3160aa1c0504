package ElbeRen;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the GalreNex service with its single GalreNexObj port.
 */
public interface GalreNexService
  extends Service
{
  String getGalreNexObjAddress ( );

  GalreNexObj getGalreNexObj ()
    throws ServiceException;

  GalreNexObj getGalreNexObj (URL portAddress)
    throws ServiceException;
}
