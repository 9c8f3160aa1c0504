import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeaderElement;

/**
 * This class defines control data recognized by PscObjectIDHandler
 * routines. This is where debug mode, object name, etc. are set by
 * the client application developer.
 * <P>
 * It is a Hashtable subclass so that PscObjectIDHandler routines can store
 * data in the handler instance in an unspecified manner using string keys.
 * The developer MUST seek to prevent collisions with any keys that are
 * described below.
 *
 */
public class HandlerControlBlock extends Hashtable {

  // Keys used by the HandlerControlBlock

  /**
   * Hashtable key.  String array containing legal object names indicating
   * prefix of the object identifier header elements for this source.
   * Must be set at instantiation time.
   */
  public static final String OBJECT_IDS = "object.ids";

  /**
   * Hashtable key. Its presence indicates whether object id
   * processing should be done in debug mode. Presently, debug
   * processing includes tracing headers sent and received.
   */
  public static final String DEBUG = "debug";

  /**
   * Hashtable key.  Contains the canonical name of the current object id.
   */
  public static final String RESPONSE_ID_NAME = "response.id.name";

  /**
   * Hashtable key.  Contains the raw value of the object id received with
   * the last response message. Cleared at the start of the next response
   * message received with the current handler, or before the start of the
   * next request message.
   */
  public static final String RESPONSE_ID_ELEMENT = "response.id.element";

  /**
   * Hashtable key. Contains the canonical name of the currently
   * requested object id value.
   */
  public static final String REQUEST_ID_NAME = "request.id.name";

  /**
   * Hashtable key. Contains a hashtable of request object id element
   * values. These values are saved for future use between request
   * messages (e.g., prodataset method requests).
   */
  public static final String REQUEST_ID_STORE = "request.id.store";

  /**
   * Hashtable key. Name of the port the handler is associated with.
   */
  public static final String PORT_NAME = "portname";



  /*****
   * Constructor. Initialize the Hashtable with the provided default
   * object names.
   *
   * @param objectNames Array of legal object name
   *
   */
  public HandlerControlBlock(String[] objectNames) {
      // OBJECT_IDS and REQUEST_ID_STORE are set only here, and later methods cast them without
      // checks; they must stay a String array and a Hashtable.
      super();
      put(OBJECT_IDS, objectNames);
      put(REQUEST_ID_STORE, new Hashtable());
  }

  /*****
   * Return the name of the request object id name for a 'connect' call on an
   * object proxy.
   *
   * @return Canonical name of object for which this ID was received, or null
   * if no name is set.
   *
   */
  public String getRequestObjectIDName() {
    // this is the stored name of the object (searching through
    // a known list of objects)
    String proxyobj = (String)get (REQUEST_ID_NAME);

    if (proxyobj == null) {
      return null;
    }

    // The object names, are defined by the web service (in this case)
    // the stored names are in this format ObjectNameID, but only the
    // first part is returned. We simply need to chop off the last 2 characters
    return proxyobj.substring( 0, (proxyobj.length() - 2));
  }

  /*****
   * Set the request object ID to be sent to the application for the specified
   * object. The provided object name must be a registered object name in the
   * original HandlerControlBlock constructor.
   *
   * @param objectName object name for object that will received the ID when
   * connect is called on the proxy.
   *
   * @exception Exception  Indicates that the specified object ID name is not
   * registered with the Handler.
   */
  public void setRequestObjectIDName(String objectName) throws Exception {

    // if the object name is null, then we want no object ID
    // to be associated with the headers.
    if (objectName != null) {
      // first append the ID to the name, so that it can match the
      // value stored in OBJECT_ID 'Something', like CustomerOrderID,
      // which is the object name appended with the characters 'ID'.
      String targetName = objectName + "ID";

      // set this string to null, if it stays null after the for loop
      // exits then the object is not registered
      String matchName = null;

      // now loop through the array of names, and find the matching
      // match as required.
      String[] names = (String[]) get (OBJECT_IDS);

      // Names must match exactly, including case and the "ID" suffix; for example, "Order" matches
      // only a registered "OrderID".
      for (int i = 0; i < names.length; i++) {
        if (names[i].equals(targetName)) {
          matchName = targetName;
          break;
        }
      }

      // if the name is not matched, throw an exception
      if (matchName == null) {
        throw new Exception("The object name " + objectName +
                            " is not registered.");
      }

      // The stored name keeps the "ID" suffix, so it is also the key used in REQUEST_ID_STORE.
      put(REQUEST_ID_NAME, matchName);
    }

    // clearing the object id by removing the Request ID name
    else {
        // A null name only clears the current name; IDs already saved in REQUEST_ID_STORE are left
        // in place.
        remove(REQUEST_ID_NAME);
    }
  }

  /*****
   * Return the object ID for the named object registered with the handler. This
   * is the ID received when connect was called on the object proxy.
   *
   * @param objectName Canonical name of object for which the ID is requested.
   *
   * @return String value of the object ID associated with the specified object
   * registered with the handler. If the ID has not been returned or if the ID
   * was cleared in a prodataset method call, null is returned.
   */
  public String getObjectNameID(String objectName) {

    // Null when nothing is stored for this object; when an element is stored but has no UUID
    // child, the result is "NO_UUID_FOUND", not null.
    String returnID = null;

// Get the table
    Hashtable ids = (Hashtable)get (REQUEST_ID_STORE);

    if (ids != null) {

// Get the header element holding the UUID
      SOAPHeaderElement idElement =
                        (SOAPHeaderElement)ids.get (objectName + "ID");

// Extract the UUID from the header element
      if (idElement != null) {

        // Store entries are read as SOAPHeaderElement, so anything passed to importObjectID must
        // be one.
        returnID = extractID(idElement);
      }
    }

    return returnID;
  }

  /*****
   * Releases the object ID associated with the specified object, or all
   * saved object IDs.
   *
   * @param objectName Name of object for which the ID is to be released, or
   * the string '*' indicating all object IDs are to be released.
   */
    public void releaseObjectNameID(String objectName) {

    // Get the table
    Hashtable ids = (Hashtable)get (REQUEST_ID_STORE);

    // A null name does nothing.
    if (ids != null && objectName != null) {

    if ("*".equals (objectName)) {
        // "*" replaces the whole store with an empty table; REQUEST_ID_NAME is not touched.
        put (REQUEST_ID_STORE, new Hashtable());
    }

    else {

    // Get the object UUID
    SOAPHeaderElement idElement =
                        (SOAPHeaderElement)ids.get (objectName + "ID");

          // An unknown name is ignored rather than reported.
          if (idElement != null) {

      ids.remove (objectName + "ID");
    }
        }
    }
  }


  /*****
   * Return the name of the objectID element found in the last response
   * message processed by the handler.
   *
   * @return String value containing the name of the object that provided the
   * last inbound object ID.
   */
  public String lastResponseObjectIDName() {
    return (String)get (RESPONSE_ID_NAME);
  }

  /*****
   * Return the last response object ID with the SOAPHeaderElement if it exists.
   *
   * @return String contianing the value of the last response object ID that
   * arrived, or null if there is not one.
   */
  public String lastResponseObjectID() {

    String returnID = null;

// Get the SOAPHeaderElement
    SOAPHeaderElement idElement = (SOAPHeaderElement)get (RESPONSE_ID_ELEMENT);

    if (idElement != null) {

      returnID = extractID(idElement);
    }

    return returnID;
  }

  /*****
   * Return the current debug mode status for the current handler instance.
   *
   * @return Boolean indicator of current debug mode setting.
   */
  public boolean getDebugMode() {
    // Only the key's presence matters, not its value.
    if (get (DEBUG) == null) {
      return false;
    }
    else {
      return true;
    }
  }

  /*****
   * Set the debug mode setting for the current handler instance. Debug mode
   * indicates whether the handler should treat activities as debugging
   * activities. For example, once set to debug mode, request and response headers
   * are written out to standard error.
   *
   * @param debugMode Boolean indicating whether debug mode is turned on (true)
   * or off (false).
   */
  public void setDebugMode(boolean debugMode) {
    if (debugMode) {
      // Hashtable rejects null values, so an empty string serves as the marker.
      put (DEBUG, "");
    }
    else {
      remove(DEBUG);
    }
  }

  /**
   * Return a reference to the named object's ID (extracted from the corresponding
   * SOAPHeaderElement, if any, and if necessary).
   *
   * @param objectName Canonical name of the object whose ID is desired.
   *
   * @return Object reference.
   */
  public Object exportObjectID(String objectName) {

    // Start with a null object
    Object returnID = null;

    // Get the SOAPHeaderElement table
    Hashtable ids = (Hashtable)get (REQUEST_ID_STORE);

    // Returns the raw store entry rather than an extracted ID, so it can be passed unchanged to
    // importObjectID on another block.
    if (ids != null) {

      // Get the object from the table, if it is there
      returnID = ids.get (objectName + "ID");
    }

    return returnID;
  }


  /**
   * Allows a reference to an object ID for the named object (extracted from the
   * corresponding SOAPHeaderElement, if any, and if necessary) to be stored as
   * the SOAPHeaderElement for that object. This would be used to share the same
   * PSC session representation across two or more Web service objects, in which
   * case one of the objects must have been successfully connected, and exported
   * it's object ID through an exportObjectID call to this object method.
   *
   * @param objectName Canonical name of the object whose ID is desired.
   * @param rawObjectID Reference to the object containing the object ID
   * information.
   */
  public void importObjectID(String objectName,
                             Object rawObjectID) throws Exception {

    // First check for a null reference passed in and raise an exception
    // if it is so.
    if (objectName == null || rawObjectID == null) {
      // Both checks are needed because Hashtable.put throws on a null value.
      throw new Exception("Neither the objectName or rawObjecID " +
                          "parameters may be null.");
    }
    else {

    // first append the ID to the name, so that it can match the
      // value stored in OBJECT_ID 'Something', like CustomerOrderID,
      // which is the object name appended with the characters 'ID'.
      String targetName = objectName + "ID";

      // set this string to null, if it stays null after the for loop
      // exits then the object is not registered
      String matchName = null;

      // now loop through the array of names, and find the matching
      // match as required.
      String[] names = (String[]) get (OBJECT_IDS);

      // Same registration check as setRequestObjectIDName.
      for (int i = 0; i < names.length; i++) {
        if (names[i].equals(targetName)) {
          matchName = targetName;
          break;
        }
      }

      // if the name is not matched, throw an exception
      if (matchName == null) {
        throw new Exception("The object name " + objectName +
                            " is not registered.");
      }

      // Get the SOAPHeaderElement table
      Hashtable store = (Hashtable)get (REQUEST_ID_STORE);

      // Store the object in the table using the provided object name as the
      // key...
      store.put (matchName, rawObjectID);

      // use the object that we have loaded for this control block
      if (get(REQUEST_ID_NAME) == null) {
        // An existing request name is kept; the imported object becomes current only when none is
        // set.
        put (REQUEST_ID_NAME, matchName);
      }
    }
  }


  // Returns the value of the first "UUID" child element, or "NO_UUID_FOUND".
  private String extractID(SOAPHeaderElement header) {

    // Returned when there is no UUID child, so callers never get null from this method.
    String returnID = "NO_UUID_FOUND";

    Iterator uuidList = header.getChildElements();

    if (uuidList != null) {

      SOAPElement uuidElement;

      while (uuidList.hasNext()) {

        uuidElement = (SOAPElement)uuidList.next();

        // Matches on the local name only, ignoring any prefix; the first UUID child wins.
        if (uuidElement.getElementName().getLocalName().equals("UUID")) {

        returnID = uuidElement.getValue();

          break;
        }
      }
    }

    return returnID;
  }

}
