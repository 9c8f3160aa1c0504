/**
* This class handles parsing of an XML Schema snip-it for
* a Dynamic Temp-Table parameter in an 4GL program call.
*/
public class SchemaParser{
   
   /* Holds the columns metadata information */
   protected ColumnMetaData[] m_schema = null;

   
   /**
    * Holds the result of one parse; a new instance should be used per schema since m_schema is
    * kept between calls.
    */
   public SchemaParser() {
   
   }
   
   /** 
   * Gets a list of the top-level nodes below the passed in node.
   * The first node found that is an element is searched for complexType
   * children, which are passed to the parseComplexType method for processing.
   * @param n Node
   * @return ColumnMetaData[]
   */
   public ColumnMetaData[] parseSchema(org.w3c.dom.Node n) {
      
      // The first element child of the schema is taken as the Data element, whatever its name.
      org.w3c.dom.Node dataNode = null;
      
      /* Loop through the children nodes looking for the data element */
      org.w3c.dom.NodeList nodeList = n.getChildNodes();
      int top = nodeList.getLength();
      
      for (int i = 0; i < top; i++) {
         org.w3c.dom.Node node = nodeList.item(i);
         
         if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) 
         {
            dataNode = node;
            break;
         }
      }
      
      /* If a data node was found, loop through it looking for complexType */
      if (dataNode != null)
      {
         nodeList = dataNode.getChildNodes();
         top = nodeList.getLength();
         
         for (int i = 0; i < top; i++) {
            org.w3c.dom.Node node = nodeList.item(i);
            
            /* Skip empty text nodes */
            if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
            
            /* Local name w/o namespace prefix */
            String localName = node.getLocalName();
            
            /* Call method to handle complexType to column definition
               conversion */
            if (localName.equals("complexType"))
               parseComplexType(node);
         }
      }
      
      // Null unless createSchema completed for a flat sequence.
      return m_schema;
   }
   
   /** 
   * Gets a list of the column definitions for the temp-table
   * and calls the function to create the column metadata information
   * by passing the schema column metadata array.
   * @param n Node
   */
   void parseComplexType(org.w3c.dom.Node n) {
      
      org.w3c.dom.NodeList nodeList = n.getChildNodes();
      int top = nodeList.getLength();
			
	   for (int i = 0; i < top; i++) {
	      org.w3c.dom.Node node = nodeList.item(i);
			
         /* Skip empty text nodes */
         if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
			
         /* Local name, w/o namespace prefix */
         String localName = node.getLocalName();
			
         // A nested sequence is searched through its elements' complexTypes until a flat sequence
         // of childless elements is found.
         if (localName.equals("sequence")) {
         
            /* check for flatter schema */
            int numElements = checkSequence(node);
            
            if (numElements != -1)
            {
               /* Flat schema: build the column metadata directly */
               createSchema(node, numElements);
               // Stops at the first flat sequence; later siblings are not examined.
               break;
            }
            
            /* Loop through element(s) below data node */
            org.w3c.dom.NodeList nodeList4 = node.getChildNodes();
            int top2 = nodeList4.getLength();
   			
            for (int j = 0; j < top2; j++) {
               org.w3c.dom.Node nodeSeq= nodeList4.item(j);
   			
               /* Skip empty text nodes */
               if (nodeSeq.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
   			
               /* Local name, w/o namespace prefix */
               String localSeq = nodeSeq.getLocalName();
               
               if (localSeq.equals("element")) 
                  parseElement(nodeSeq);
                  
            }
         }
         else if (localName.equals("choice")) {
         
            /* Loop through element(s) below data node */
            org.w3c.dom.NodeList nodeList5 = node.getChildNodes();
            int top3 = nodeList5.getLength();
   			
            for (int j = 0; j < top3; j++) {
               org.w3c.dom.Node nodeChoice = nodeList5.item(j);
   			
               /* Skip empty text nodes */
               if (nodeChoice.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
   			
               /* Local name, w/o namespace prefix */
               String localchoice = nodeChoice.getLocalName();
               
               // Each branch of a choice is searched; a later flat sequence replaces an earlier
               // schema.
               if (localchoice.equals("element")) 
                  parseElement(nodeChoice);
                  
            }
         }
         else if (localName.equals("all")) {
            
         }
      }
   }
   
   /** 
   * Gets a list of the column definitions, sees if any one of them
   * has a complexType, if it does - call parseComplexType with this element.
   * @param n Node
   */
   void parseElement(org.w3c.dom.Node n) 
   {

      org.w3c.dom.NodeList nodeList = n.getChildNodes();
      int top = nodeList.getLength();
			
      for (int i = 0; i < top; i++) {
	      org.w3c.dom.Node node = nodeList.item(i);
			
         /* Skip empty text nodes */
         if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
			
         /* Local name, w/o namespace prefix */
         String localName = node.getLocalName();
			
         if (localName.equals("complexType")) {
            /* Loop through column definitions */
            parseComplexType(node);
         }
      }
   }
   
   /** 
   * Ensures that the first pass on the schema has a valid flat XML schema.
   * Each element within the sequence is then checked to ensure it is not
   * a complexType.  The count is return, If this is a nested schema then -1 is returned.
   * @param seqNode Node
   */
   int checkSequence(org.w3c.dom.Node seqNode) {
   
      // Counts element children only, which must match the count used by createSchema to size its
      // array.
      int numElements = 0;
      
      /* Loop through element(s) below sequence node */
      org.w3c.dom.NodeList nodeList4 = seqNode.getChildNodes();
      int top2 = nodeList4.getLength();

      for (int j = 0; j < top2; j++) {
         org.w3c.dom.Node nodeSeq= nodeList4.item(j);
	
         /* Skip empty text nodes */
         if (nodeSeq.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
	
         /* Local name, w/o namespace prefix */
         String localSeq = nodeSeq.getLocalName();
         
         if (!localSeq.equals("element")) 
            return -1;
         
         /* Ensure the element has no child nodes */
         org.w3c.dom.Node child = nodeSeq.getFirstChild();
         
         // Any child, including whitespace text, makes the element count as nested; pretty-printed
         // schemas with text inside column elements are treated as non-flat.
         if (child != null)
            return -1;
         
         numElements++;
      }
      
      return numElements;
   }
   
   
   /** 
    * Create the ColumnMetaData array for this schema.  The following information
    * is required at this time for the use in XML generation.
    *   name         - String
    *   type         - int
    *   extent       - int
    * @param n Node
    * @param numElements int
    */
    void createSchema(org.w3c.dom.Node n, int numElements)
   {
      org.w3c.dom.NodeList nodeList = n.getChildNodes();
      int top = nodeList.getLength();
      // Sized by checkSequence; both skip non-element nodes so every slot is filled.
      m_schema = new ColumnMetaData[numElements];
         
      /* Loop through column definitions */
      int elementNum = 0;
      
      for (int j = 0; j < top; j++) {
	 org.w3c.dom.Node nodeSeq= nodeList.item(j);
	 
         /* Skip empty text nodes */
         if (nodeSeq.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) continue;
         
         /* Get the column name */
         String attrib = "name";
         
         String colName = ((org.w3c.dom.Element)nodeSeq).getAttribute(attrib);
            
         attrib = "type";
         
         /* Check for empty column name */
         if (colName.length() == 0) {
            // Any invalid column discards the whole schema so the caller sees null.
            m_schema = null;
            return;
         }
         
         String xmlType = ((org.w3c.dom.Element)nodeSeq).getAttribute(attrib);
         
         /* Strip all of the namespace stuff expecting "xsd:" */
         int index = xmlType.indexOf(':');
         if (index != -1)
         {
            xmlType = xmlType.substring(index + 1);
         }
         
         /* Set appropriate datatype for the column */
         int colType;
         
         if (xmlType.equals("string")) {
            colType = ColumnMetaData.CHAR_TYPE;
         }
         else if (xmlType.equals("int")) {
            colType = ColumnMetaData.INT_TYPE;
         }
         else if (xmlType.equals("boolean")) {
            colType = ColumnMetaData.BOOLEAN_TYPE;
         }
         else if (xmlType.equals("decimal")) {
            colType = ColumnMetaData.DECIMAL_TYPE;
         }
         else if (xmlType.equals("date")) {
            colType = ColumnMetaData.DATE_TYPE;
         }
         else if (xmlType.equals("base64Binary")) {
            colType = ColumnMetaData.RAW_TYPE;
         }
         else if (xmlType.equals("dateTime")) {
            colType = ColumnMetaData.DATETIME_TYPE;
         }
         else {
            /* Bad column type is not allowed */
            m_schema = null;
            return;
         }
         
         /* Check if array */
         attrib = "maxOccurs";
         
         String colMaxOccurs = ((org.w3c.dom.Element)nodeSeq).getAttribute(attrib);
         
         int colExtent = 0;
         
         // A missing maxOccurs means a scalar column.
         if (colMaxOccurs.length() != 0) {
            
            try {
               // "unbounded" is not a number and rejects the schema; the value is read as decimal.
               Integer iExt = Integer.valueOf(colMaxOccurs);
               colExtent = iExt.intValue();
               
               // maxOccurs of 0 or 1 is stored as a scalar, so an extent is always 2 or more.
               if (colExtent <= 1) colExtent = 0;
            }
            catch (NumberFormatException e) {
               /* Invalid numeric format for Array extent */
               m_schema = null;
               return;
            }
         }
         
         /* Add a column to the column description array */
         ColumnMetaData md = new ColumnMetaData(colName, colType, colExtent);
               
         m_schema[elementNum] = md;
         elementNum++;
      }
   }
}
