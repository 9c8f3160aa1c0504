// Stand-in for the application server's Java client: the SDO result set, as far as SDOApp1 uses it.
// The object SDOAppObject hands out is also a java.sql.ResultSet.
package com.progress.open4gl;

import java.sql.SQLException;

public interface SDOResultSet
{
  /** Holds the changes that follow until sendBatch. */
  void startBatch() throws SQLException;

  /** Applies the changes held since startBatch. */
  void sendBatch() throws SQLException;

  /** Names the current row, for reOpenQuery. */
  String getRowIdentity() throws SQLException;

  /** Runs the query again, before its first row. */
  void reOpenQuery() throws SQLException;

  /** Runs the query again so that the next next() lands on the row so named. */
  void reOpenQuery(String rowIdentity) throws SQLException;

  void updateString(String column, String value) throws SQLException;

  void updateInt(String column, int value) throws SQLException;

  void updateRow() throws SQLException;

  void moveToInsertRow() throws SQLException;

  void insertRow() throws SQLException;

  boolean last() throws SQLException;

  void deleteRow() throws SQLException;
}
