import GalreNex.ElbeRen.TableHandleParam;
import GalreNex.ElbeRen.holders.TableHandleParamHolder;

import ElbeRen.GalreNexObjStub;
import ElbeRen.GalreNexService;
import ElbeRen.GalreNexServiceLocator;

import java.net.URL;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;
import org.apache.axis.message.MessageElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sends a two-row table to the galreNex operation as a DOM data set and prints the table it returns.
 */
public class GalreNex_2
{
  public void run(String[] args) throws Exception
  {
    // get the service factory from the locator class
    GalreNexService service = new GalreNexServiceLocator();

    // create a URL class for the PSC application server
    URL connectURL = new URL(args.length == 0 ?
                             service.getGalreNexObjAddress() :
                             args[0]);

    System.out.println("connecting to URL: " + connectURL.toString());

    // get an application object implementation from the port
    GalreNexObjStub galreNexObj = (GalreNexObjStub)service.getGalreNexObj(connectURL);

    // RowSet is a utility class that provides operations for creating
    // and populating the ANY[] object ...
    // RowSet depends on ColumnMetaData

    try {
        //Create RowSet:
        RowSet rsIn = new RowSet();

        //Create ColumnMetaData objects:
        ColumnMetaData[] schema = new ColumnMetaData[3];
        // an extent of 0 is passed for each column
        ColumnMetaData firstCol = new ColumnMetaData("Name", ColumnMetaData.CHAR_TYPE, 0);
        ColumnMetaData secondCol = new ColumnMetaData("Number", ColumnMetaData.INT_TYPE, 0);
        ColumnMetaData thirdCol = new ColumnMetaData("Birthday", ColumnMetaData.DATE_TYPE, 0);

        // Schema order fixes the order of values in each row Vector: a String, an Integer, then a
        // calendar.
        schema[0] = firstCol;
        schema[1] = secondCol;
        schema[2] = thirdCol;

        //Set the meta data
        rsIn.setSchema(schema);

        //Vector to hold row information
        Vector row = new Vector();

        row.addElement("Sally Jones");
        row.addElement(new Integer(1));
        // GregorianCalendar months are zero-based, so this is 23 November 1998.
        row.addElement(new GregorianCalendar(1998, 10, 23));
        rsIn.addRow(row);

        // Each row gets its own Vector instead of clearing and reusing the first one.
        row = new Vector();

        row.addElement("George Smith");
        row.addElement(new Integer(2));
        // Month 8 is September, so this is 15 September 2001.
        row.addElement(new GregorianCalendar(2001, 8, 15));
        rsIn.addRow(row);


      // Get the XML data as a DOM tree.
      Element dataSetIn = rsIn.getDataSetAsDom();

      // Wrap in a MessageElement
      MessageElement dataSetMsgEl = new MessageElement(dataSetIn);

      // Pass in a MessageElement[]
      MessageElement[] msgArrayIn = new MessageElement[1];

      // The whole data set travels as the only element of the any array.
      msgArrayIn[0] = dataSetMsgEl;

      TableHandleParam tthIn = new TableHandleParam();

      // Gracefully set the param
      tthIn.set_any(msgArrayIn);

      // get an output parameter first
      StringHolder procResult = new StringHolder();
      TableHandleParamHolder ttHolder = new TableHandleParamHolder();

      // The galreNex operation returns a table handle in the holder.
      galreNexObj.galreNex(tthIn, procResult, ttHolder);
      TableHandleParam tthOut = ttHolder.value;

      // Extract the data from the MessageElement and convert to DOM
      MessageElement[] msgArrayOut = tthOut.get_any();

      // Only the first returned element is read as the data set.
      Element dataSetOut = msgArrayOut[0].getAsDOM();

      // Create a new RowSet object
      RowSet rsOut = new RowSet();

      // Populate the object
      rsOut.buildRowSet(dataSetOut);

      // Display the data
      rsOut.printData();
    }
    catch (Exception e) {

      // Print the exception class:
      System.err.println("Caught Exception Type: " +
                         e.getClass().getName());

      // Print the exception details; an exception that is not a SOAP fault is wrapped in one:
      AxisFault fault = AxisFault.makeFault(e);

      System.err.println("Exception getFaultCode: " +
                         fault.getFaultCode().toString());

      System.err.println("Exception getFaultString: " +
                         fault.getFaultString().toString());


      Element[] faultDetails = fault.getFaultDetails();
      String detailErrorMsg, requestID;

      // Fault details are read by position: the first detail's first child holds the message, and
      // its next sibling holds the request ID. A detail that holds only text, such as the stack
      // trace of a transport error, is not read.
      if (faultDetails.length > 0 && faultDetails[0].getFirstChild() instanceof Element) {

        // Get the first detail element.
        // This element holds the cause of the exception.
        //
        Node faultDetailElem = faultDetails[0].getFirstChild();

        // Get the DOM children of the fault details.
        //
        detailErrorMsg = faultDetailElem.getFirstChild().getNodeValue();

        System.err.println("Exception errorMessage: " + detailErrorMsg);

        // The second detail element gives the request ID
        //
        Node requestIDElem = faultDetailElem.getNextSibling();
        requestID = requestIDElem.getFirstChild().getNodeValue();

        System.err.println("Exception requestID   : " + requestID);
      }
      else {

        System.err.println("Exception: no fault details");
      }

      System.err.println("Exception printStackTrace:...");

      // Print the stack trace:
      e.printStackTrace();

    }
  }

  public static void main (String[] args)
  {
    GalreNex_2 THIS = new GalreNex_2();

    try {
      // Errors thrown in run before its try block, such as a bad URL, end up here.
      THIS.run(args);
    }
    catch (Exception e) {
      System.out.println ("Error: " + e.toString());
    }
  }
}
