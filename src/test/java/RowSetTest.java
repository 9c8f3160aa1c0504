/*
 * Tests RowSet against DataSet XML: an inline XML Schema describes one Item row type, and a Data
 * element holds the Item rows. One test serialises a table covering every column type, then parses
 * it back and compares schema and values. Others check the exact message given for each malformed
 * DataSet, and how dateTime values keep zone offsets and round fractions of a second.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.axis.message.MessageElement;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** RowSet with SchemaParser: DataSets built, read back, and refused. */
public class RowSetTest
{
  /** A DataSet element parsed namespace-aware, as one arrives in a SOAP message. */
  static Element parse(String dataSet) throws Exception
  {
    // Namespace-aware parsing, as in a SOAP message, so the schema elements are found by their XML
    // Schema namespace.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // The wrapper declares the xsi prefix for the DataSet; it is built with no whitespace, so its
    // first child is the DataSet element.
    String xml = "<w xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" + dataSet + "</w>";
    return (Element) factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                            .getDocumentElement().getFirstChild();
  }

  /** A DataSet of one column of the given schema type and attributes, and the given Items. */
  static String dataSet(String column, String items)
  {
    // xmlns="" keeps DataSet, Data and Item out of any namespace while the schema uses the XML
    // Schema one; the column text is spliced into the single inner element, so "name=\"v\"
    // type=\"xsd:int\"" gives one int column named v.
    return "<DataSet xmlns=\"\"><schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
           + "<element name=\"Data\"><complexType><sequence><element name=\"Item\"><complexType><sequence>"
           + "<element " + column + "/></sequence></complexType></element></sequence></complexType></element></schema>"
           + "<Data>" + items + "</Data></DataSet>";
  }

  /**
   * buildRowSet reads the schema first and then the rows.
   */
  static RowSet build(String dataSet) throws Exception
  {
    RowSet rows = new RowSet();
    rows.buildRowSet(parse(dataSet));
    return rows;
  }

  /**
   * Only the message is compared, not the exception type.
   */
  static void assertRefused(String message, String dataSet)
  {
    try {
      build(dataSet);
      fail("accepted: " + dataSet);
    }
    catch (Exception e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void aTableOfEveryTypeWithAnArrayAndANullComesBackAsItWent() throws Exception
  {
    // The third argument is the extent: "a" is an int array of three, so the row takes 7 scalar
    // values plus 3 array values, 10 in all.
    ColumnMetaData[] schema = {
      new ColumnMetaData("c", ColumnMetaData.CHAR_TYPE, 0), new ColumnMetaData("i", ColumnMetaData.INT_TYPE, 0),
      new ColumnMetaData("l", ColumnMetaData.BOOLEAN_TYPE, 0), new ColumnMetaData("d", ColumnMetaData.DECIMAL_TYPE, 0),
      new ColumnMetaData("dt", ColumnMetaData.DATE_TYPE, 0), new ColumnMetaData("r", ColumnMetaData.RAW_TYPE, 0),
      new ColumnMetaData("ts", ColumnMetaData.DATETIME_TYPE, 0), new ColumnMetaData("a", ColumnMetaData.INT_TYPE, 3)};
    // A zone other than the default checks that the offset travels with the value.
    GregorianCalendar timestamp = new GregorianCalendar(TimeZone.getTimeZone("GMT-09:00"));
    timestamp.setTimeInMillis(978312600500L);
    // The array's middle element is null, to check a null inside an array.
    Object[] values = {"a & b", 7, Boolean.TRUE, new BigDecimal("12.50"), new GregorianCalendar(2001, 0, 2),
                       new byte[] {1, 2, 3}, timestamp, 1, null, 3};
    RowSet out = new RowSet();
    out.setSchema(schema);
    // The row is one flat Vector, in column order with array elements in line.
    out.addRow(new Vector(Arrays.asList(values)));

    // Each pass over the rows starts again from the first: printing after serialising, and
    // serialising again after that, still give the row.
    out.getDataSetAsDom();
    // The printed row shows the decimal keeping its scale, the date in ISO form and the bytes {1,
    // 2, 3} in base64 as "AQID".
    String printed = Output.of(out::printData);
    assertTrue(printed, printed.contains("\na & b    7    true    12.50    2001-01-02    AQID    "));

    // The DataSet travels as GalreNex_2 sends it, in a MessageElement.
    RowSet in = build(new MessageElement(out.getDataSetAsDom()).getAsString());

    // Names, types and extents all survive the round trip.
    for (int k = 0; k < schema.length; k++) {
      assertEquals(schema[k].name, in.getSchema()[k].name);
      assertEquals(schema[k].type, in.getSchema()[k].type);
      assertEquals(schema[k].extent, in.getSchema()[k].extent);
    }
    // next() moves onto the first row; getObject indexes count array elements flat, so indexes 7
    // to 9 belong to "a".
    in.next();
    assertEquals("a & b", in.getObject(0));
    assertEquals(7, in.getObject(1));
    assertEquals(Boolean.TRUE, in.getObject(2));
    assertEquals(new BigDecimal("12.50"), in.getObject(3));
    // Only the instants are compared.
    assertEquals(new GregorianCalendar(2001, 0, 2).getTime(), ((GregorianCalendar) in.getObject(4)).getTime());
    assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) in.getObject(5));
    // The milliseconds, 500 here, survive.
    assertEquals(978312600500L, ((GregorianCalendar) in.getObject(6)).getTimeInMillis());
    assertEquals(1, in.getObject(7));
    assertNull(in.getObject(8));
    assertEquals(3, in.getObject(9));
  }

  @Test
  public void malformedDataSetsAreRefusedWithTheirReason() throws Exception
  {
    String item = "<Item><v>1</v></Item>";
    String intColumn = "name=\"v\" type=\"xsd:int\"";
    // No schema element at all.
    assertRefused("schema Element missing from dynamic temp-table parameter.",
                  "<DataSet><Data>" + item + "</Data></DataSet>");
    // A column without a name.
    assertRefused("Unable to parse schema for dynamic temp-table.", dataSet("type=\"xsd:int\"", item));
    // float is not among the supported column types.
    assertRefused("Unable to parse schema for dynamic temp-table.", dataSet("name=\"v\" type=\"xsd:float\"", item));
    // An unbounded repeat is refused, so an array column must have a fixed count.
    assertRefused("Unable to parse schema for dynamic temp-table.", dataSet(intColumn + " maxOccurs=\"unbounded\"", item));
    // A row with more children than the schema has columns.
    assertRefused("Too many columns in dynamic temp-table row.", dataSet(intColumn, "<Item><v>1</v><w>2</w></Item>"));
    assertRefused("Not enough columns in dynamic temp-table row.", dataSet(intColumn, "<Item></Item>"));
    // Value errors append the raw text after ", ".
    assertRefused("Invalid int value in dynamic temp-table data, x", dataSet(intColumn, "<Item><v>x</v></Item>"));
    assertRefused("Invalid boolean value in dynamic temp-table data, yes",
                  dataSet("name=\"v\" type=\"xsd:boolean\"", "<Item><v>yes</v></Item>"));
    assertRefused("Invalid decimal value in dynamic temp-table data, 1,5",
                  dataSet("name=\"v\" type=\"xsd:decimal\"", "<Item><v>1,5</v></Item>"));
    assertRefused("Invalid date value in dynamic temp-table data, May 1",
                  dataSet("name=\"v\" type=\"xsd:date\"", "<Item><v>May 1</v></Item>"));
    // A date with no time is refused as a dateTime.
    assertRefused("Invalid dateTime value in dynamic temp-table data, 2001-05-01",
                  dataSet("name=\"v\" type=\"xsd:dateTime\"", "<Item><v>2001-05-01</v></Item>"));
    // A time with no zone is refused too, so every dateTime must carry its offset.
    assertRefused("Invalid dateTime value in dynamic temp-table data, 2001-05-01T10:00:00",
                  dataSet("name=\"v\" type=\"xsd:dateTime\"", "<Item><v>2001-05-01T10:00:00</v></Item>"));
  }

  /**
   * Parses one value as a one-column dateTime DataSet and returns it from the first row.
   */
  static GregorianCalendar dateTime(String value) throws Exception
  {
    RowSet rows = build(dataSet("name=\"v\" type=\"xsd:dateTime\"", "<Item><v>" + value + "</v></Item>"));
    rows.next();
    return (GregorianCalendar) rows.getObject(0);
  }

  @Test
  public void dateTimesKeepTheirZoneAndMilliseconds() throws Exception
  {
    // 2000-12-31T17:30:00Z is 978283800000 ms after the epoch.
    assertEquals(978283800000L, dateTime("2000-12-31T17:30:00Z").getTimeInMillis());
    // "Z" yields a zone with zero raw offset.
    assertEquals(0, dateTime("2000-12-31T17:30:00Z").getTimeZone().getRawOffset());
    GregorianCalendar east = dateTime("2000-12-31T17:30:00.123+05:30");
    // +05:30 is 19800000 ms east, so the instant is 19800000 ms before the Z value, plus 123 ms
    // from the fraction.
    assertEquals(978283800000L - 19800000L + 123, east.getTimeInMillis());
    assertEquals(19800000, east.getTimeZone().getRawOffset());
    GregorianCalendar west = dateTime("2000-12-31T17:30:00.5-09:00");
    // -09:00 is 32400000 ms later, and ".5" is read as 500 ms, not 5.
    assertEquals(978283800000L + 32400000L + 500, west.getTimeInMillis());
    assertEquals(-32400000, west.getTimeZone().getRawOffset());
    // Digits past the millisecond round half up: .4567 gives 457 ms and .4564 gives 456 ms.
    assertEquals(978283800457L, dateTime("2000-12-31T17:30:00.4567Z").getTimeInMillis());
    assertEquals(978283800456L, dateTime("2000-12-31T17:30:00.4564Z").getTimeInMillis());
  }
}
