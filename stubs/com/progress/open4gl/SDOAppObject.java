// Stand-in for the application server's Java client and its server together, as far as SDOApp1
// uses them: nothing is contacted over the network. The one SDO it serves, CustSDO.w, is the
// Customer table (Cust-Num, Name, City) of the sample database in stubs/data, worked on in a copy
// under target/ so that changes last from one run to the next.
package com.progress.open4gl;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SDOAppObject
{
  static final Path SAMPLE = Paths.get("stubs", "data", "customer.txt");
  static final Path TABLE = Paths.get("target", "sdo", "customer.txt");

  private boolean released;

  /**
   * The user, password and info arguments are ignored and only the shape of the URL is checked,
   * whereas the real application object connects to the server with them.
   */
  public SDOAppObject(String url, String user, String password, String info)
  {
    if (url == null || !url.matches("(?i)AppServer://[^:/]+:\\d+/[^/]+")) {
      throw new IllegalArgumentException("Not an AppServer://host:port/service address: " + url);
    }
  }

  public SDOResultSet _createSDOResultSet(String sdoName) throws IOException
  {
    if (released) {
      throw new IllegalStateException("The application object has been released");
    }
    if (!"CustSDO.w".equals(sdoName)) {
      throw new IllegalArgumentException("No such SDO: " + sdoName);
    }
    if (!Files.exists(TABLE)) {
      Files.createDirectories(TABLE.getParent());
      Files.copy(SAMPLE, TABLE);
    }
    return (SDOResultSet) Proxy.newProxyInstance(SDOResultSet.class.getClassLoader(),
        new Class[] {SDOResultSet.class}, new CustomerResultSet());
  }

  public void _release()
  {
    released = true;
  }

  /** Serves the called methods of SDOResultSet over the Customer table. */
  static class CustomerResultSet implements InvocationHandler
  {
    static final List<String> COLUMNS = Arrays.asList("Cust-Num", "Name", "City");
    static final int[] FIELDS = {0, 1, 3};
    static final Comparator<String[]> BY_NUMBER = Comparator.comparingInt(row -> Integer.parseInt(row[0]));

    String header;
    List<String[]> rows = new ArrayList<>();
    int position = -1;
    String[] changed;       // the current row or the insert row with its updates
    List<Runnable> batch;   // changes held until sendBatch, or null

    CustomerResultSet() throws IOException
    {
      List<String> lines = Files.readAllLines(TABLE);
      header = lines.get(0);
      for (String line : lines.subList(1, lines.size())) {
        rows.add(line.split("\\|", -1));
      }
      rows.sort(BY_NUMBER);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      try {
        return getClass().getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
      }
      catch (NoSuchMethodException e) {
        // Any ResultSet method that this handler does not declare, such as previous or absolute,
        // throws SQLException in this stub, even where a real scrollable result set carries it
        // out.
        throw new SQLException("Not supported by the stand-in: " + method.getName());
      }
      catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }

    String[] current() throws SQLException
    {
      if (position < 0 || position >= rows.size()) {
        throw new SQLException("No current row");
      }
      return rows.get(position);
    }

    int field(String column) throws SQLException
    {
      int index = COLUMNS.indexOf(column);
      if (index < 0) {
        throw new SQLException("No such column: " + column);
      }
      return FIELDS[index];
    }

    boolean next()
    {
      position = Math.min(position + 1, rows.size());
      return position < rows.size();
    }

    boolean last()
    {
      position = rows.size() - 1;
      return position >= 0;
    }

    String getString(String column) throws SQLException
    {
      return current()[field(column)];
    }

    int getInt(String column) throws SQLException
    {
      return Integer.parseInt(getString(column));
    }

    String getRowIdentity() throws SQLException
    {
      return current()[0];
    }

    void updateString(String column, String value) throws SQLException
    {
      if (changed == null) {
        changed = current().clone();
      }
      changed[field(column)] = value;
    }

    void updateInt(String column, int value) throws SQLException
    {
      updateString(column, String.valueOf(value));
    }

    void moveToInsertRow()
    {
      changed = new String[] {"0", "", "", "", "", "0.00"};
    }

    void updateRow() throws SQLException
    {
      String key = current()[0];
      String[] row = changed;
      changed = null;
      apply(() -> rows.set(indexOf(key), row));
    }

    void insertRow() throws SQLException
    {
      String[] row = changed;
      changed = null;
      if (indexOf(row[0]) >= 0) {
        throw new SQLException("Cust-Num " + row[0] + " already exists");
      }
      apply(() -> {
        rows.add(row);
        rows.sort(BY_NUMBER);
      });
    }

    void deleteRow() throws SQLException
    {
      String key = current()[0];
      apply(() -> rows.remove(indexOf(key)));
    }

    void startBatch()
    {
      batch = new ArrayList<>();
    }

    void sendBatch() throws SQLException
    {
      List<Runnable> held = batch;
      batch = null;
      for (Runnable change : held) {
        change.run();
      }
      save();
    }

    void reOpenQuery()
    {
      position = -1;
    }

    void reOpenQuery(String rowIdentity) throws SQLException
    {
      int index = indexOf(rowIdentity);
      if (index < 0) {
        throw new SQLException("No row " + rowIdentity);
      }
      position = index - 1;
    }

    /**
     * Closing here only empties the rows, so a later next() quietly returns false, while a closed
     * java.sql.ResultSet throws SQLException from next() and most other calls.
     */
    void close()
    {
      rows = new ArrayList<>();
      position = -1;
    }

    int indexOf(String key)
    {
      for (int i = 0; i < rows.size(); i++) {
        if (rows.get(i)[0].equals(key)) {
          return i;
        }
      }
      return -1;
    }

    void apply(Runnable change) throws SQLException
    {
      if (batch != null) {
        batch.add(change);
      }
      else {
        change.run();
        save();
      }
    }

    void save() throws SQLException
    {
      List<String> lines = new ArrayList<>();
      lines.add(header);
      for (String[] row : rows) {
        lines.add(String.join("|", row));
      }
      try {
        Files.write(TABLE, lines);
      }
      catch (IOException e) {
        throw new SQLException("Cannot write " + TABLE, e);
      }
    }
  }
}
