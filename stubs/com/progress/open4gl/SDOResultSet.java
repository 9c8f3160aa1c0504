// Stand-in for the application server's Java client: the SDO result set, as far as SDOApp1 uses it.
package com.progress.open4gl;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface SDOResultSet
  extends ResultSet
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
}
