/*
 * Runs SDOApp1's main twice and checks its captured output: it browses the customers, inserts two,
 * deletes the last inserted and lists the rest. Changes persist in target/sdo/customer.txt, so the
 * second run sees what the first one wrote.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SDOApp1Test
{
  @Test
  public void browsesUpdatesInsertsAndDeletesCustomersAndKeepsTheChanges() throws Exception
  {
    // Removing the file makes the first run start from the initial ten records.
    Files.deleteIfExists(Paths.get("target", "sdo", "customer.txt"));

    String first = Output.of(() -> jclient91.SDOApp1.main(new String[0]));
    assertTrue(first, first.startsWith("Connected to the AppServer!\n1 Harbor Cycles Boston\n"));
    assertTrue(first, first.contains("10 Riverbend Rowing Sacramento\nNumber of records fetched  10\n"));
    assertTrue(first, first.contains("New row: 11 Ariel11 Brookline\nNew row: 12 Ginger12 Avon\n"
                                     + "deleting last row: 12 Ginger12 Avon\n"));
    // The final listing follows the deleted row's line and a blank line; the 6 skips "Avon\n\n".
    String list = first.substring(first.lastIndexOf("Avon\n\n") + 6);
    assertTrue(list, list.startsWith("1 Harbor Cycles Bostonxx\n2 Granite Outfitters Concordxx\n"));
    assertTrue(list, list.contains("5 Summit Gear Denverxx\n6 Prairie Runners Omaha\n"));
    assertTrue(list, list.endsWith("10 Riverbend Rowing Sacramento\n11 Ariel11 Brookline\n"));

    // A second run finds the changes of the first and toggles the five cities back.
    String second = Output.of(() -> jclient91.SDOApp1.main(new String[0]));
    assertTrue(second, second.contains("1 Harbor Cycles Bostonxx\n"));
    assertTrue(second, second.contains("Number of records fetched  11\n"));
    list = second.substring(second.lastIndexOf("Avon\n\n") + 6);
    assertTrue(list, list.startsWith("1 Harbor Cycles Boston\n2 Granite Outfitters Concord\n"));
    // Twelve lines, one more than the first run's final list.
    assertEquals(12, list.split("\n").length);
  }
}
