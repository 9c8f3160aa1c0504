import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * A GenericHandler that remembers object ID headers seen in responses and copies the stored one
 * into later requests. All shared state lives in the handler config map given to init.
 */
public class PscObjectIDHandler extends GenericHandler {

  protected Map m_controlBlock = null;

  /* set this to 'true' to have it print things out */
  protected boolean m_debug = false;

  public HandlerControlBlock createControlBlock(String[] objectNames) {
    return new HandlerControlBlock(objectNames);
  }

  /**
   * Registers this handler in the handler chain of the given port so that object IDs
   * returned in response headers are captured and attached to later requests.
   *
   * @param service The Service whose handler registry receives the handler.
   * @param pscObjName Array of Objects that need to be cached or searched.
   * @param targetURI Target URI, used as the namespace of the port and object ID headers.
   * @param portName Port to watch request and responses on.
   * @param setDebug Enables debug output if true.
   * @return A HandlerControlBlock used for object ID coordination.
   * @throws Exception Any configure exceptions that occur.
   */
  public static HandlerControlBlock registerObjectIDHandler(
    Service service, // service registry
    String pscObjName[], // object names array
    String targetURI, // namespace URI
    String portName, // port name for storage
    boolean setDebug // set debug if true
    )
  throws Exception
  {
    if (service == null) {
      throw new NullPointerException("Cannot install a handler into a null service");
    }

    if (pscObjName == null) {
      throw new NullPointerException("Cannot install a handler with a null list of object names");
    }

    if (portName == null) {
      throw new NullPointerException("Cannot install a handler without an Port Name.");
    }

    String idNames[] = new String[pscObjName.length];

    for (int i =0; i < pscObjName.length; i++) {
      // Each ID element name is the object name plus "ID", so "Foo" becomes "FooID". Responses are
      // matched against these names.
      idNames[i] = pscObjName[i] + "ID";
    }

    String nameSpaceUri = "";
    String delim = "";

    if (targetURI != null && targetURI.length() > 0) {
      nameSpaceUri = targetURI;

      // URN namespaces join with ":" and others with "/". For example, "urn:svc" with "Foo" gives
      // "urn:svc:Foo". With no target URI, the namespace is the bare object name.
      if (targetURI.startsWith("urn:")) {
        delim = ":";
      } else {
        delim = "/";
      }
    }

    QName mustHandle[] = new QName[pscObjName.length];

    for (int i =0; i < pscObjName.length; i++) {
      String uri = nameSpaceUri + delim + pscObjName[i];

      mustHandle[i] = new QName(uri, idNames[i]);
    }

    HandlerControlBlock handlerConfig = new PscObjectIDHandler().createControlBlock(idNames);

    if (setDebug) {
      handlerConfig.setDebugMode(true);
    }

    QName portQName = new QName(nameSpaceUri, portName);

    // The port QName string is used only in debug messages.
    handlerConfig.put(HandlerControlBlock.PORT_NAME, portQName.toString());

    List hChain = service.getHandlerRegistry().getHandlerChain(portQName);

    // The handler class is registered with the same control block returned to the caller, so the
    // caller and the handler see the same keys.
    hChain.add(new HandlerInfo(PscObjectIDHandler.class, handlerConfig, mustHandle));

    return handlerConfig;
  }


  /**
   * This returns no header QNames. The QNames passed to HandlerInfo are not reported here.
   */
  public QName[] getHeaders() {
    return new QName[0];
  }

  public void init(HandlerInfo config) {
    if (config != null) {
      m_controlBlock = config.getHandlerConfig();
    }
  }


  public boolean handleResponse(final MessageContext context) {
    boolean returnValue = true;

    // Once set, the debug flag stays on for this instance.
    if (m_controlBlock != null) {
      if (m_controlBlock.get(HandlerControlBlock.DEBUG) != null) {
        m_debug = true;
      }
    }

    String portName = (String) m_controlBlock.get(HandlerControlBlock.PORT_NAME);

    // The map must hold a Hashtable under this key before a matching header arrives.
    Hashtable objectIds = (Hashtable)m_controlBlock.get(HandlerControlBlock.REQUEST_ID_STORE);
    String objNames[] = (String[])m_controlBlock.get(HandlerControlBlock.OBJECT_IDS);

    if (objNames == null) {
      if (m_debug) {
        System.out.println("PscObjectIDHandler: (debug) No object names to search for in port " + portName + ".  No seach performed.");
      }

      objNames = new String[0];
    }

    // find out what the element id is called
    try {
      SOAPMessageContext SMcontext = (SOAPMessageContext) context;

      SOAPMessage message = SMcontext.getMessage();

      SOAPPart sp = message.getSOAPPart();

      SOAPEnvelope sEnv = sp.getEnvelope();

      // clear any past state
      m_controlBlock.remove(HandlerControlBlock.RESPONSE_ID_ELEMENT);

      m_controlBlock.remove(HandlerControlBlock.RESPONSE_ID_NAME);

      if (sEnv != null) {
        SOAPHeader sh = sEnv.getHeader();

        if (sh != null) {
          Iterator headers = null; // set default to null

          // collect the header elements among the header's children
          Iterator elements = sh.getChildElements(); // walk all children

          List candidates = new ArrayList();

          while (elements.hasNext()) {
            Object child = elements.next();

            if (child instanceof SOAPHeaderElement) {
              candidates.add(child);
            }
          }

          headers = candidates.listIterator(); // done

          if (headers != null) {
            int index = 0;
            boolean foundHeader = false;
            String elementName = null;

            while (headers.hasNext()) {
              SOAPHeaderElement header = (SOAPHeaderElement)headers.next();
              elementName = header.getElementName().getLocalName();

              if (m_debug) {
                System.out.println("PscObjectIDHandler: (debug) Comparing " + elementName + " for port " + portName );
              }

              index = 0;

              // Matching uses the local name only, so the header namespace is not compared.
              while (index < objNames.length) {
                if (elementName.equals(objNames[index])) {
                  if (m_debug) {
                    System.out.println("PscObjectIDHandler: (debug) Found object " + elementName + " for port " + portName );
                  }

                  // only the first ID seen for an object name is stored
                  if (objectIds.get(elementName) == null) {
                    if (m_debug) {
                      System.out.println("PscObjectIDHandler: (debug) Storing object " + elementName + " for port " + portName );
                    }

                    objectIds.put(elementName, header);

                    // The request name is set once, by the first object found. Later requests
                    // always send that object's ID.
                    if (m_controlBlock.get(HandlerControlBlock.REQUEST_ID_NAME) == null) {
                      m_controlBlock.put(HandlerControlBlock.REQUEST_ID_NAME, elementName);
                    }
                  }

                  // The response keys track the latest matching header, even when an ID for it was
                  // already stored.
                  m_controlBlock.put(HandlerControlBlock.RESPONSE_ID_ELEMENT, header);
                  m_controlBlock.put(HandlerControlBlock.RESPONSE_ID_NAME, elementName);

                  foundHeader = true;
                  break; // while index
                }

                index++;
              }

              // At most one matching header per response is recorded.
              if (foundHeader) {
                // we are done
                break;
              }
            }
          }
        }
      }

    } catch (Exception e) {
      if (m_debug) {
        System.out.println("PscObjectIDHandler: (exception)" + e.toString());
      }
    }

    return returnValue;
  }

  public boolean handleRequest(final MessageContext context) {
    /* Copies the stored object ID header, if any, into the outgoing request.
     * If no object name is known yet, nothing is inserted.
     */

    boolean returnValue = true;

    if (m_controlBlock != null) {
      if (m_controlBlock.get(HandlerControlBlock.DEBUG) != null) {
        m_debug = true;
      }
    }

    try {
      String portName = (String) m_controlBlock.get(HandlerControlBlock.PORT_NAME);

      SOAPMessageContext SMcontext = (SOAPMessageContext) context;

      SOAPMessage message = SMcontext.getMessage();

      SOAPPart sp = message.getSOAPPart();

      SOAPEnvelope sEnv = sp.getEnvelope();

      // the IDs stored by this handler instance
      Hashtable objectIds = (Hashtable)m_controlBlock.get(HandlerControlBlock.REQUEST_ID_STORE);
      String objectIdName = (String)m_controlBlock.get(HandlerControlBlock.REQUEST_ID_NAME);

      if (sEnv != null) {
        if (objectIdName == null) {
          if (m_debug) {
            System.out.println("PscObjectIDHandler: (debug) No object name specified for port " + portName + ". No Object ID inserted.");
          }
        } else {
          // The header element kept from an earlier response is the source for this request.
          SOAPHeaderElement objectID = (SOAPHeaderElement)objectIds.get(objectIdName);

          if (objectID == null) {
            if (m_debug) {
              System.out.println("PscObjectIDHandler: (debug) No Object ID for port " + portName + ". No Object ID inserted");
            }
          } else {
            SOAPHeader sh = sEnv.getHeader();

            if (sh == null) {
              sh = sEnv.addHeader();
            }

            // A new element with the same name is built. Only the first child is copied, so
            // attributes and later children are not carried over.
            SOAPHeaderElement header = sh.addHeaderElement(objectID.getElementName());
            Iterator uuid = objectID.getChildElements();

            // If the stored header has no child, an empty header element is still added.
            if (uuid.hasNext()) {
              header.addChildElement((SOAPElement)uuid.next());
            }

            if (m_debug) {
              System.out.println("PscObjectIDHandler: (debug) Inserting " + objectIdName + " for port " + portName + ".");
            }
          }
        }
      }

    } catch (Exception ex1) {
      if (m_debug) {
        System.out.println("PscObjectIDHandler: (exception)" + ex1.toString());
      }
    }

    return returnValue;
  }

}
