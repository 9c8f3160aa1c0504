import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.xerces.dom.DocumentImpl;

/**
*   The RowSet object holds the schema and data
*   information for dynamic temp-tables.
*/
public class RowSet {
   
   /* This a vector of rows.  Each row is a vector of Objects */
   private java.util.Vector m_rows = new java.util.Vector();
   /**
    * Cursor into m_rows for next(); getDataAsDOM and printData reset it before each pass over the
    * rows.
    */
   private int m_rowNum            = 0;
   private java.util.Vector m_currentRow = null;
   
   /* Holds information about the schema (columns) of the RowSet */
   private ColumnMetaData[] m_schema = null;
   
   /* DOM document used as a factory */
   private DocumentImpl m_dom = new DocumentImpl();
   
   /** Access date values in XML format */
   private java.text.SimpleDateFormat m_sdfDate = new java.text.SimpleDateFormat("yyyy-MM-dd");
   
   /** Access dateTime values in XML format */
   private java.text.SimpleDateFormat m_sdfDateTime = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
   
   /**
   * Constructor
   */
   public RowSet() {
   }
   
   /** 
   * Advances to the next record in the RowSet and returns
   * a boolean indicating if another row is available.
   * @return boolean
   */
   public boolean next() {
      boolean ret = false;
      
      try {
         // Past the last row elementAt throws and the exception is swallowed below, so false means
         // end of data; m_rowNum is still incremented on that failed call and m_currentRow keeps
         // the last row.
         m_currentRow = (java.util.Vector)m_rows.elementAt(m_rowNum++);
         ret = true;
      }
      catch (Exception e) { }
      
      return ret;
   }
   
   /**
   * Returns an object from the current row in the RowSet
   * at the position specified.
   * @param pos integer
   * @return Object
   */
   public Object getObject(int pos) {
      Object obj = null;
      
      try {
         // An index outside the current row, or no current row yet, yields null instead of an
         // exception, so callers cannot tell a missing field from a nil value.
         obj = m_currentRow.elementAt(pos);
      }
      catch (Exception e) { }
      
      return obj;
   }
   
   /**
   * Used by the RowSet builder to add a new row to the RowSet.
   * @param new_row Vector
   */
   public void addRow(java.util.Vector new_row) {
      m_rows.addElement(new_row);
   }
   
   /**
   * Used by the RowSet builder to set the schema for the RowSet.
   * @param schema ColumnMetaData[]
   */
   public void setSchema(ColumnMetaData[] schema) {
      m_schema = schema;
   }
   
   /**
   * Returns an array of ColumnMetaData objects for the RowSet.
   * @return ColumnMetaData[]
   */
   public ColumnMetaData[] getSchema() {
      return m_schema;
   }
   
   /**
   * Used by the deserializer to build the Rowset when creating a
   * RowSet parameter object for a program call.
   * @param dataset The XML DataSet Element that contains the schema and data.
   */
   public void buildRowSet(org.w3c.dom.Node dataset) throws Exception {
      org.w3c.dom.Element schema_top = null;
      org.w3c.dom.Element data_top   = null;
      
      /* Loop through the DataSet to find the Schema and Data nodes */
      org.w3c.dom.NodeList nodeList = dataset.getChildNodes();
      int childNodes = nodeList.getLength();
      
      // The first element child must be the schema and the second becomes the data; a third
      // element is rejected, while a DataSet with only a schema leaves data_top null.
      for (int j = 0; j < childNodes; j++) {
         org.w3c.dom.Node node = nodeList.item(j);
         
         /* Skip empty text nodes */
         if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
         
         String localName = node.getLocalName();
         
         if (schema_top == null) {
            // getLocalName returns null for nodes created without namespace support, which would
            // throw a NullPointerException here rather than the schema message.
            if (!localName.equals("schema")) {
               throw new Exception("schema Element missing from dynamic temp-table parameter.");
            }
            
            schema_top = (org.w3c.dom.Element)node;
         }
         else {
            
            if (data_top != null) {
               throw new Exception("Invalid XML format for dynamic temp-table parameter.");
            }
            
            data_top = (org.w3c.dom.Element)node;
         }
      }
      
      /* Parse the schema to build the column metadata information */
      SchemaParser sp = new SchemaParser();
      // parseSchema returns null when a flat column is unnamed, has an unknown type or a
      // non-numeric maxOccurs; a schema with no sequence also leaves it null.
      m_schema = sp.parseSchema(schema_top);
      
      if (m_schema == null) {
         throw new Exception("Unable to parse schema for dynamic temp-table.");
      }
      
      try {
         // data_top is null when the DataSet holds only a schema, and parseData then fails with a
         // NullPointerException instead of a descriptive message.
         parseData(data_top);
      }
      catch (Exception e) {
         throw e;
      }
   }
   
   /**
   * Parses the data portion of the XML DataSet and loads it
   * into the Rowset object.
   * @param data    DOM Node object for the data XML.
   */
   public void parseData(org.w3c.dom.Node data) throws Exception {
      
      /* Loop through each Row Node in the data */
      org.w3c.dom.NodeList nodeList = data.getChildNodes();
      
      int rowNodes = nodeList.getLength();
      
      for (int i = 0; i < rowNodes; i++) {
         org.w3c.dom.Node rowNode = nodeList.item(i);
         
         /* Skip empty nodes */
         if (rowNode.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
         
         java.util.Vector new_row = new java.util.Vector();
         
         int col_num = 0;
         // Remaining occurrences of the current array column; while it is above zero col_num stays
         // put so each repeated element maps to the same schema entry.
         int ext_cnt = 0;
         
         /* Get the columns for the current row */
         org.w3c.dom.NodeList colNodes = rowNode.getChildNodes();
         int columns = colNodes.getLength();
         
         for (int j = 0; j < columns; j++) {
            org.w3c.dom.Node colNode  = colNodes.item(j);
            
            /* Skip empty nodes */
            if (colNode.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
            
            /* Check for schema match */
            if (col_num >= m_schema.length) {
               // Every element child counts as one field in document order; element names are
               // never compared with the schema column names.
               throw new Exception("Too many columns in dynamic temp-table row.");
            }
            
            String col_name = m_schema[col_num].name;
            int col_type    = m_schema[col_num].type;
            int extent     = m_schema[col_num].extent;
            
            /* If we hit an array an haven't processed it yet - set the count */
            if (extent > 0 && ext_cnt == 0) ext_cnt = extent;
            
            /* Get the value for the current column (node) */
            String strValue = extractNodeValue(colNode);
            
            /* Build a new object based on the column's datatype */
            java.lang.Object value = null;
            
            /* First check for the Null indicator (may be 'true' or '1') */
            String nil = ((org.w3c.dom.Element)colNode).getAttribute("xsi:nil");
            
            // Only the exact attribute name "xsi:nil" is checked; a nil marker under another
            // prefix is not recognised and the value is parsed by type.
            if  (nil.equals("true") || nil.equals("1")) {
               /* Do nothing - leave the value as null */
            }
            else {
               switch (col_type) {
                  
                  case ColumnMetaData.CHAR_TYPE:
                     value = strValue;
                     break;
                  
                  case ColumnMetaData.INT_TYPE:
                     try {
                        // Read as decimal, as xsd:int is: "010" is 10.
                        value = Integer.valueOf(strValue);
                     }
                     catch (NumberFormatException e) {
                        throw new Exception("Invalid int value in dynamic temp-table data, "
                                            + strValue);
                     }
                     
                     break;
                  
                  case ColumnMetaData.BOOLEAN_TYPE:
                     // Accepted spellings match the xsd:boolean lexical forms; any other text,
                     // including an empty element, is rejected.
                     if (strValue.equals("true") || strValue.equals("1")) {
                        value = Boolean.TRUE;
                     }
                     else if (strValue.equals("false") || strValue.equals("0")) {
                        value = Boolean.FALSE;
                     }
                     else {
                        throw new Exception("Invalid boolean value in dynamic temp-table data, "
                                            + strValue);
                     }
                     break;
                     
                  case ColumnMetaData.DECIMAL_TYPE:
                     try {
                        // An empty or whitespace-padded value is not a valid BigDecimal and raises
                        // the decimal error.
                        value = new BigDecimal(strValue);
                     }
                     catch (NumberFormatException e) {
                        throw new Exception("Invalid decimal value in dynamic temp-table data, "
                                            + strValue);
                     }
                     break;
                     
                  case ColumnMetaData.DATE_TYPE:
                     // m_sdfDate is lenient by default, so values like "2000-13-40" roll over into
                     // a later date instead of failing, and trailing text after the day is
                     // ignored.
                     try {
                        /* Parse date into java.util.Date */
                        java.util.Date date = m_sdfDate.parse(strValue);
                        
                        /* Create a GregorianCalendar to hold the date */
                        java.util.GregorianCalendar calDate = new java.util.GregorianCalendar();
                        
                        /* Set the calendar to the parsed date */
                        calDate.setTime(date);
                        
                        /* Save the GregorianCalendar object */
                        value = calDate;
                     }
                     catch (java.text.ParseException pe) {
                        throw new Exception("Invalid date value in dynamic temp-table data, "
                                            + strValue);
                     }
                     
                     break;
                     
                  case ColumnMetaData.RAW_TYPE:
                     /* Must base64 decode incoming raw (byte[]) data */
                     value = org.apache.axis.encoding.Base64.decode(strValue);
                     break;
                     
                  case ColumnMetaData.DATETIME_TYPE:
                     // Rows built here hold GregorianCalendar values for both date and datetime
                     // columns; getDataAsDOM and printData cast them back to GregorianCalendar.
                     value = parseDateTime(strValue);
                     break;
               }
            }
            
            /* Add the next field to the current row */
            new_row.addElement(value);
            
            /* If the current field is an array, must check for more elements before advancing */
            if (ext_cnt > 0) {
               --ext_cnt;
               
               /* Any more elements? */
               if (ext_cnt == 0) col_num++;
            }
            else col_num++;
         }
         
         /* Ensure every column of the schema was supplied */
         if (col_num < m_schema.length) {
            throw new Exception("Not enough columns in dynamic temp-table row.");
         }
         
         /* Add the new row to the RowSet */
         addRow(new_row);
      }
   }
   
   /**
   * Builds an XML dataset out of the schema and data in the RowSet.
   * @return Element
   */
   public org.w3c.dom.Element getDataSetAsDom() {
      
      /* Create the DataSet top node */
      org.w3c.dom.Element top = m_dom.createElement("DataSet");
      
      /* Add required "xmlns" attribute */
      org.w3c.dom.Attr attr = m_dom.createAttribute("xmlns");
      // An empty default namespace on DataSet keeps the Data and Item elements unqualified even
      // under the schema's xmlns.
      attr.setValue("");
      top.setAttributeNode(attr);
      
      /* Create the schema node and attach it to the top */
      org.w3c.dom.Element schema = getSchemaAsDOM();
      
      // Consumes the row cursor; after this call next() returns false until the next pass.
      org.w3c.dom.Element append = getDataAsDOM();
      
      // Schema must come before data: buildRowSet reads the first element child as the schema.
      top.appendChild(schema);
      top.appendChild(append);
      
      return top;
   }
   
   /**
   * Builds the schema portion of a dataset from an array
   * of ColumnMetaData objects.
   * @return Element
   */
   protected org.w3c.dom.Element getSchemaAsDOM() {
      org.w3c.dom.Element schema = m_dom.createElement("schema");
      
      /* Required namespace attributes */
      org.w3c.dom.Attr attr = m_dom.createAttribute("xmlns");
      attr.setValue("http://www.w3.org/2001/XMLSchema");
      schema.setAttributeNode(attr);
      
      attr = m_dom.createAttribute("xmlns:xsd");
      attr.setValue("http://www.w3.org/2001/XMLSchema");
      schema.setAttributeNode(attr);
      
      org.w3c.dom.Element data = m_dom.createElement("element");
      attr = m_dom.createAttribute("name");
      attr.setValue("Data");
      data.setAttributeNode(attr);
      
      schema.appendChild(data);
      
      org.w3c.dom.Element complexType = m_dom.createElement("complexType");
      data.appendChild(complexType);
      
      org.w3c.dom.Element sequence = m_dom.createElement("sequence");
      complexType.appendChild(sequence);
      
      org.w3c.dom.Element item = m_dom.createElement("element");
      attr = m_dom.createAttribute("name");
      attr.setValue("Item");
      item.setAttributeNode(attr);
      attr = m_dom.createAttribute("minOccurs");
      attr.setValue("0");
      item.setAttributeNode(attr);
      attr = m_dom.createAttribute("maxOccurs");
      attr.setValue("unbounded");
      item.setAttributeNode(attr);
      
      sequence.appendChild(item);
      
      org.w3c.dom.Element complexType2 = m_dom.createElement("complexType");
      item.appendChild(complexType2);
      
      org.w3c.dom.Element sequence2 = m_dom.createElement("sequence");
      complexType2.appendChild(sequence2);
      
      // m_schema must be set, by setSchema or buildRowSet, before serialising; otherwise this
      // throws a NullPointerException.
      int num_cols = m_schema.length;
      
      for (int i = 0; i < num_cols; i++) {
         org.w3c.dom.Element column = m_dom.createElement("element");
         
         /* Set attributes: name, type and array extent (optional) */
         attr = m_dom.createAttribute("name");
         attr.setValue(m_schema[i].name);
         column.setAttributeNode(attr);
         
         String xsdType;
         
         /* Set appropriate XSD type for the column */
         switch (m_schema[i].type) {
            
            case ColumnMetaData.CHAR_TYPE:
               xsdType = "xsd:string";
               break;
               
            case ColumnMetaData.INT_TYPE:
               xsdType = "xsd:int";
               break;
               
            case ColumnMetaData.BOOLEAN_TYPE:
               xsdType = "xsd:boolean";
               break;
               
            case ColumnMetaData.DECIMAL_TYPE:
               xsdType = "xsd:decimal";
               break;
               
            case ColumnMetaData.DATE_TYPE:
               xsdType = "xsd:date";
               break;
               
            case ColumnMetaData.RAW_TYPE:
               xsdType = "xsd:base64Binary";
               break;
               
            case ColumnMetaData.DATETIME_TYPE:
               xsdType = "xsd:dateTime";
               break;
               
            default:
               xsdType = "xsd:string";
               break;
         }
         
         attr = m_dom.createAttribute("type");
         attr.setValue(xsdType);
         column.setAttributeNode(attr);
         
         // An array column is written with minOccurs and maxOccurs equal to its extent, which
         // createSchema reads back as the same extent.
         if (m_schema[i].extent > 0) {
            attr = m_dom.createAttribute("minOccurs");
            attr.setValue(Integer.toString(m_schema[i].extent));
            column.setAttributeNode(attr);
            
            attr = m_dom.createAttribute("maxOccurs");
            attr.setValue(Integer.toString(m_schema[i].extent));
            column.setAttributeNode(attr);
         }
         
         // Every column is nillable because null fields are written as xsi:nil="true".
         attr = m_dom.createAttribute("nillable");
         attr.setValue("true");
         column.setAttributeNode(attr);
         
         sequence2.appendChild(column);
      }
      
      return schema;
   }
   
   /**
   * Builds the data portion of a dataset from the
   * contents of the RowSet.
   * @return Element
   */
   protected org.w3c.dom.Element getDataAsDOM() {
      
      int num_cols = m_schema.length;
      
      /* Build the data portion of the DataSet - one row at a time */
      org.w3c.dom.Element data = m_dom.createElement("Data");
      
      m_rowNum = 0;
      while (next()) {
         /* Create Item Node for current row */
         org.w3c.dom.Element item = m_dom.createElement("Item");
         data.appendChild(item);
         
         // Position in the flat row vector; array columns take extent consecutive slots, so it
         // runs ahead of col.
         int count = 0;
         
         /* Save each field for the current row */
         for (int col = 0; col < num_cols; col++) {
            
            String col_name = m_schema[col].name;
            int col_type    = m_schema[col].type;
            int col_extent = m_schema[col].extent;
            
            // Scalars take one slot; this mirrors the extent handling in parseData.
            if (col_extent == 0) col_extent = 1;
            
            for (int k = 0; k < col_extent; k++) {
               org.w3c.dom.Element column = null;
               
               /* Get next object from current row */
               Object obj = getObject(count++);
               
               /* Create Element for the column */
               column = m_dom.createElement(col_name);
               item.appendChild(column);
               
               /* Determine if the value is null */
               if (obj == null) {
                  /* Add the "xsi:nil" = "true" attribute */
                  org.w3c.dom.Attr attr = m_dom.createAttribute("xsi:nil");
                  attr.setValue("true");
                  column.setAttributeNode(attr);
               }
               else {
                  /* Add the data to the new element */
                  String fdate;
                  
                  switch (m_schema[col].type) {
                     
                     case ColumnMetaData.DATE_TYPE:
                        // A date held as anything but GregorianCalendar throws ClassCastException
                        // here.
                        Date calDate = ((GregorianCalendar)obj).getTime();
                        
                        // Formatted in the JVM default time zone, the same one used when the date
                        // was parsed.
                        fdate = m_sdfDate.format(calDate);
                        
                        column.appendChild(m_dom.createTextNode(fdate));
                        break;
                     
                     case ColumnMetaData.RAW_TYPE:
                        /* Must base64 encode byte[] data */
                        byte[] bytes = (byte[])obj;
                        
                        column.appendChild(m_dom.createTextNode(org.apache.axis.encoding.Base64.encode(bytes)));
                        break;
                     
                     case ColumnMetaData.DATETIME_TYPE:
                        GregorianCalendar dtz = (GregorianCalendar)obj;
                        
                        fdate = getDateTime(dtz);
                        
                        column.appendChild(m_dom.createTextNode(fdate));
                        break;
                     
                     default:
                        // Strings, Integer, Boolean and BigDecimal fall through to toString;
                        // BigDecimal.toString may use exponent notation such as "1E+3".
                        column.appendChild(m_dom.createTextNode(obj.toString()));
                        break;
                  }
               }
            }
         }
      }
      
      return data;
   }
   
   /**
   * Prints the data in the RowSet to standard output.
   */
   public void printData() {
      int num_cols = m_schema.length;
      int row = 1;
      
      /* Print the schema */
      System.out.println("\nRowSet Schema: ");
      System.out.println("colName     colType    colExtent");
      System.out.println("--------------------------------");
      
      /* Print each column definition */
      for (int k = 0; k < num_cols; k++) {
         
         String col_name   = m_schema[k].name;
         int col_type      = m_schema[k].type;
         int col_extent    = m_schema[k].extent;
         
         /* Needed to format output */
         String dataType = "";
         int nameLen = 0;
         
         /* Set the display name of the column type */
         switch (m_schema[k].type) {
            
            case ColumnMetaData.CHAR_TYPE:
               dataType = "CHAR       ";
               break;
               
            case ColumnMetaData.INT_TYPE:
               dataType = "INT        ";
               break;
               
            case ColumnMetaData.BOOLEAN_TYPE:
               dataType = "LOGICAL    ";
               break;
               
            case ColumnMetaData.DECIMAL_TYPE:
               dataType = "DECIMAL    ";
               break;
               
            case ColumnMetaData.DATE_TYPE:
               dataType = "DATE       ";
               break;
               
            case ColumnMetaData.RAW_TYPE:
               dataType = "RAW        ";
               break;
               
            case ColumnMetaData.DATETIME_TYPE:
               dataType = "DATETIME   ";
               break;
               
            default:
               dataType = "UNKNOWN    ";
               break;
         }
         
         // Pads names to 12 characters so the type column lines up; longer names are printed
         // unpadded.
         if (col_name.length() < 12) nameLen = 12 - col_name.length();
         
         System.out.print(col_name);
         for (int i = 0; i < nameLen; i++) System.out.print(" ");
         
         System.out.println(dataType + "  " + col_extent);
      }
      
      /* Print the data */
      System.out.println("\nRowSet Data: ");
      System.out.println("------------------------------");
      
      // Shares the row cursor with getDataAsDOM; each starts again from the first row.
      m_rowNum = 0;
      while (next()) {
         int count = 0;
         
         /* Print each field for the current row */
         for (int col = 0; col < num_cols; col++) {
            
            String col_name   = m_schema[col].name;
            int col_type      = m_schema[col].type;
            int col_extent    = m_schema[col].extent;
            
            if (col_extent == 0) col_extent = 1;
            
            /* Print all columns if array */
            for (int k = 0; k < col_extent; k++) {
               
               Object obj = getObject(count++);
               
               /* Determine if the value is null */
               if (obj == null) {
                  System.out.print("null    ");
               }
               else {
                  /* Format the value for output */
                  String fdate;
                  
                  switch (m_schema[col].type) {
                     
                     case ColumnMetaData.DATE_TYPE:
                        Date calDate = ((GregorianCalendar)obj).getTime();
                        
                        fdate = m_sdfDate.format(calDate);
                        break;
                     
                     case ColumnMetaData.RAW_TYPE:
                        /* Must base64 encode byte[] data */
                        byte[] bytes = (byte[])obj;
                        fdate = org.apache.axis.encoding.Base64.encode(bytes);
                        break;
                     
                     case ColumnMetaData.DATETIME_TYPE:
                        GregorianCalendar dtz = (GregorianCalendar)obj;
                        fdate = getDateTime(dtz);
                        break;
                     
                     default:
                        fdate = obj.toString();
                        break;
                  }
                  System.out.print(fdate + "    ");
               }
            }
         }
         System.out.println();
      }
      System.out.println();
   }
   
   /**
   * Extract the value of a node into a string.
   * @param n The DOM Node of interest.
   * @return  A string containing node data (if any).
   */
   public static String extractNodeValue(org.w3c.dom.Node n) {
      String retVal = "";
      
      if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
         if (n.hasChildNodes()) {
            // Only the first child is read; a value split into several text nodes or starting with
            // a CDATA section or comment yields only part of it or "".
            org.w3c.dom.Node text = n.getFirstChild();
            
            if (text.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
               retVal = text.getNodeValue();
            }
         }
      }
      
      return retVal;
   }
   
   /**
   * Parses an xsd:dateTime string (e.g. "2000-12-31T17:30:00.500-09:00") into it's
   * component parts: date and time plus "TIMEZONE" and adds "TIMEZONE" at the begin of the end of the
   * value to finally store it as a GregorianCalendar using the appropriate timezone
   * that was parsed.
   * @param String orgvalue - the xsd:dateTime string to be parsed
   * @return A GregorianCalendar representation of incoming dateTime.
   */
   private GregorianCalendar parseDateTime(String orgvalue)
      throws Exception
   {
      GregorianCalendar dateTimeVal = null;
      
      try {
         java.util.Date date = null;
         String milsec = "";
         int milisec = 0;
         int decimalpos = 0;
         /* support invalid dateTime in proxy */
         int negativeDatetime = 0;
         // A leading "-" is dropped so the fixed offsets below start at the year; the value is
         // then parsed as a positive year.
         if (orgvalue.startsWith("-"))
         {
                negativeDatetime = 1;
         }
         String value = orgvalue.substring(negativeDatetime, orgvalue.length());
         int finalpos;
         /* check if format is valid yyyy-mm-ddThh:mm:ss.ms+hh:oo or yyyy-mm-ddThh:mm:ss.ms-hh:oo
          * or yyyy-mm-ddThh:mm:ssZ */
         if (value.length() <= 19)
         {
            throw new Exception("Invalid dateTime value in dynamic temp-table data, " + value);
         }
         
         String timezone = "GMT";
         
         /* if Z is at the end of the provided string we have utc timezone */
         if (value.indexOf("Z") != -1)
         {
            timezone = timezone.concat("+00:00");
            
            /* the position of Z*/
            finalpos = value.indexOf("Z");
         }
         /* else if + is at then end of the provided string we have non-utc timezone or -hh:oo */
         else if (value.indexOf("+") != -1)
         {
            /* the position of + */
            timezone = timezone.concat(value.substring(value.length() - 6, value.length()));
            finalpos = value.indexOf("+");
         }
      
         else if (value.indexOf("-", value.indexOf("T")) != -1)
         {
            timezone = timezone.concat(value.substring(value.length() - 6, value.length()));
            // The fraction ends at the last hyphen, which starts the "-hh:mm" zone.
            finalpos = value.lastIndexOf("-");
         }
         else
         {
            throw new Exception("Invalid dateTime value in dynamic temp-table data, " + value);
         }
      
         // indexOf returns -1 when there is no fraction, making decimalpos 0.
         decimalpos = value.indexOf(".") + 1;
         if (decimalpos != 0)
         { 
            /* number of fractional digits */
            int diff = finalpos - decimalpos;
            int rounder = 0;
            // Keeps three digits and rounds on the fourth: ".4567" reads 456 and adds 1 giving
            // 457; ".4564" gives 456.
            if (diff >= 3 )
            {
            /* if the miliseconds are are created by 4 or more numbers round by 3 */
                  finalpos = decimalpos + 3;
                  if ( diff > 3 )
                  {
                     /* save the value for the rounding check */
                     Integer rndr = new Integer(value.substring(decimalpos + 3, decimalpos + 4));
                     rounder = rndr.intValue();
                     if (rounder >= 5)
                     {
                           /* if the fourth char is bigger or equal to five
                            * then we have to deal with rounding. */
                           diff = 1;
                     }
                     else
                     {
                           /* discard any other valued decimals */
                           diff = 0;
                     }
                  }
                  else
                  {
                     diff = 0;
                  }
            }
            else
            {
               /* nothing to round */
               diff = 0;
            }
            
            /* fewer than 3 digits are tenths or hundredths: ".5" is 500 miliseconds */
            milsec = (value.substring(decimalpos, finalpos) + "00").substring(0, 3);
            Integer milsec_int = new Integer(milsec);
            milisec = milsec_int.intValue() + diff;
         }
         
         /* Now parse using formatter ignoring anything after (and including) the . */
         date = m_sdfDateTime.parse(value.substring(0, 19) + timezone);
         
         dateTimeVal = new GregorianCalendar();
         dateTimeVal.setTime(date);
         // Added after parsing so a rounded 999 ms carries into the next second.
         dateTimeVal.add(java.util.Calendar.MILLISECOND, milisec);
         // Setting the zone changes only the displayed fields, not the instant, so getDateTime
         // writes the value back in the offset it arrived with.
         dateTimeVal.setTimeZone(java.util.TimeZone.getTimeZone(timezone));
      }
      catch (java.text.ParseException pe) { 
            throw new Exception("Invalid dateTime value in dynamic temp-table data, " + orgvalue);
      }
               
      return dateTimeVal;
   }
   
   /**
   * Formats a GregorianCalendar into an xsd:dateTime string containing
   * the complete date/time plus TIMEZONE.  Example output = 2000-12-31T17:30:00.500-09:00
   * @param dtz The GregorianCalendar value to be formatted
   * @return An xsd:dateTime string containing date, time and TIMEZONE.
   */
   private String getDateTime(GregorianCalendar dtz) {
      // Pads the year to four digits and keeps a minus sign for negative years.
      final java.text.DecimalFormat yearDigits = new java.text.DecimalFormat("#0000;-#0000");
      final java.text.DecimalFormat twoDigits = new java.text.DecimalFormat("00");
      final java.text.DecimalFormat threeDigits = new java.text.DecimalFormat("000");
      
      StringBuffer fdateTime = new StringBuffer();
      
      int iVal;
      
      /* Get year */
      iVal = dtz.get(java.util.Calendar.YEAR);
      
      fdateTime.append(yearDigits.format(iVal) + "-");
      
      /* Get month */
      iVal = dtz.get(java.util.Calendar.MONTH);
      
      // Calendar.MONTH is zero based, so January is 0 and is written as 01.
      fdateTime.append(twoDigits.format(iVal + 1) + "-");
      
      /* Get day date */
      iVal = dtz.get(java.util.Calendar.DATE);
      
      fdateTime.append(twoDigits.format(iVal) + "T");
      
      /* Get hours (24 hour format) */
      iVal = dtz.get(java.util.Calendar.HOUR_OF_DAY);
      
      fdateTime.append(twoDigits.format(iVal) + ":");
      
      /* Get minutes */
      iVal = dtz.get(java.util.Calendar.MINUTE);
      
      fdateTime.append(twoDigits.format(iVal) + ":");
      
      /* Get seconds */
      iVal = dtz.get(java.util.Calendar.SECOND);
      
      fdateTime.append(twoDigits.format(iVal) + ".");
      
      /* Get miliseconds */
      iVal = dtz.get(java.util.Calendar.MILLISECOND);
      
      fdateTime.append(threeDigits.format(iVal));
      
      /* Get the two parts of the timezone: standard and daylight-saving */
      int tzOff = dtz.get(java.util.Calendar.ZONE_OFFSET);
      
      int dstOff = dtz.get(java.util.Calendar.DST_OFFSET);
      
      /* The total offset in seconds */
      iVal = (tzOff + dstOff) / 1000;
      
      /* Write the sign of the offset */
      if (iVal < 0) {
         fdateTime.append("-");
         iVal *= -1;
      }
      else {
         fdateTime.append("+");
      }
      
      fdateTime.append(twoDigits.format(iVal / 3600) + ":");
      // Minutes of the offset; 19800 s gives 05 hours and 30 minutes.
      fdateTime.append(twoDigits.format((iVal / 60) % 60));
      
      return fdateTime.toString();
   }
   
}
