/**
 * Holds one table column's name, an int type code (the constants below name the codes) and an
 * extent, all set by the constructor; GalreNex_2 builds an array of these as a RowSet schema.
 */
public class ColumnMetaData
{
  protected String name ;
  protected int type ;
  protected int extent ;

  public static final int CHAR_TYPE = 1 ;
  public static final int INT_TYPE = 2 ;
  public static final int BOOLEAN_TYPE = 3 ;
  public static final int DECIMAL_TYPE = 4 ;
  public static final int DATE_TYPE = 5 ;
  public static final int RAW_TYPE = 6 ;
  public static final int DATETIME_TYPE = 7 ;


  public ColumnMetaData(String colName,
                        int colType,
                        int colExtent)
  {
     name = colName ;
     type = colType ;
     extent = colExtent ;
  }
}
