import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a program's main and returns what it printed on standard output and standard error. */
class Output
{
  interface Main
  {
    void run() throws Exception;
  }

  static String of(Main main) throws Exception
  {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Both streams write to one buffer, so output and errors appear in the order they were
    // printed.
    PrintStream capture = new PrintStream(bytes, true);
    System.setOut(capture);
    System.setErr(capture);
    try {
      main.run();
    }
    finally {
      System.setOut(out);
      System.setErr(err);
    }
    return bytes.toString();
  }
}
