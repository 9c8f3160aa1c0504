package jclient91;

import com.progress.open4gl.SDOAppObject;
import com.progress.open4gl.SDOResultSet;

  public class SDOApp1
  {
    public static void main(String[] args)
      throws Exception
    {
      SDOAppObject appObj = null;


      // Connects to the AppServer broker; the result set created next works through this
      // connection until it is released at the end.
      appObj = new SDOAppObject("AppServer://apphost.example:2055/asbroker1", "", "", "");
      System.out.println("Connected to the AppServer!");

      SDOResultSet rSet = appObj._createSDOResultSet("CustSDO.w");

      int numRows = 0;
      int custNum = 0;
      String name, city;
      String lastRowid = null;

      rSet.startBatch();
      while(rSet.next()) 
      {
        custNum = rSet.getInt("Cust-Num");
        name = rSet.getString("Name");
        city = rSet.getString("City");

        System.out.println(custNum + " " + name + " " + city);
        
        // Only the first five rows fetched get their City changed; later rows are just printed.
        if (numRows < 5) 
        {
          // Toggles an "xx" suffix, so running twice restores the value: "Boston" becomes
          // "Bostonxx", then "Boston" again.
          if(city.endsWith("xx"))
            city = city.substring(0, city.length() - 2);
          else 
            city = city.concat("xx");           
          rSet.updateString("City", city);
          rSet.updateRow();
        }         

        // Overwritten on each row, so after the loop it holds the identity of the last row
        // fetched, which is where the query is reopened later.
        lastRowid = rSet.getRowIdentity();
        numRows++;
      }

      System.out.println("Number of records fetched  " + numRows + "\n");

      rSet.moveToInsertRow();
      // New keys follow the last Cust-Num read: if it was 84, the inserts use 85 and 86; with no
      // rows fetched, custNum is still 0, giving 1 and 2.
      int cNum = custNum + 1;
      rSet.updateInt("Cust-Num", cNum);
      rSet.updateString("Name", "Ariel".concat(String.valueOf(cNum)));
      rSet.updateString("City", "Brookline");
      rSet.insertRow();

      rSet.moveToInsertRow();
      cNum = custNum + 2;
      rSet.updateInt("Cust-Num", cNum);
      rSet.updateString("Name", "Ginger".concat(String.valueOf(cNum)));
      rSet.updateString("City", "Avon");
      rSet.insertRow();

      rSet.sendBatch();
      // Reopens at the saved row so the next loop shows only the rows after it.
      rSet.reOpenQuery(lastRowid);
      
      // Move past the current lastRowid.
      rSet.next();

      while(rSet.next()) 
      {
        custNum = rSet.getInt("Cust-Num");
        name = rSet.getString("Name");
        city = rSet.getString("City");

        System.out.println("New row: " + custNum + " " + name + " " + city);
      }

      // Positions on the final row, which deleteRow removes.
      rSet.last();

      custNum = rSet.getInt("Cust-Num");
      name = rSet.getString("Name");
      city = rSet.getString("City");
      System.out.println("deleting last row: " + custNum + " " + name + " " + city);
      System.out.println();

      rSet.deleteRow();
      // Reopens from the start so the listing reflects the deletion.
      rSet.reOpenQuery();

      while(rSet.next()) 
      { 
        custNum = rSet.getInt("Cust-Num");
        name = rSet.getString("Name");
        city = rSet.getString("City");

        System.out.println(custNum + " " + name + " " + city);
      }

      rSet.close();
      appObj._release();
    }
  }
