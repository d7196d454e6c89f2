package oracle.sysman.ccr.util;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PushbackInputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 *  Prompts for a secret on the console.
 *  
 *  When java.io.Console is available, Console.readPassword() is called through reflection. 
 *  Otherwise a thread keeps overwriting the prompt to mask the console input. 
 */
public class SecurePrompter 
{
  /**
   * Kept across calls so that a character pushed back after a CR is still there for the next read.
   * setInStream replaces it.
   */
  static PushbackInputStream s_inStream = null;                       // stream for console input

  /**
   * Returns the typed line without its CR/NL. Uses Console.readPassword when it can be reached,
   * otherwise masks the echo with StreamMasker.
   */
  public static final char[] readResponse(String text) 
     throws RuntimeException
  {
    // use a mutable char[] rather than a String

	boolean flag = true;
	char[] chars = null;

	ClassLoader b_cl = getBootClassLoader();
	// Look up java.io.Console through reflection
    try
    {
		// Only tried when this class has a loader. When System.console() returns null, the invoke
		// below throws and the masking fallback runs.
		if (b_cl != null)
		{
			Class.forName("java.io.Console");
			Class clazz = Class.forName("java.lang.System");
			// the console is held as a plain Object
			Object conObj = clazz.getMethod("console", null).invoke(null, null); 

			// char[] readPassword (String fmt, Object... args)
			clazz = Class.forName("java.io.Console");
			Method readPassMethod = clazz.getMethod("readPassword", new Class[]{stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass,objectArrayClass==null?(objectArrayClass=loadClass("[Ljava.lang.Object;")):objectArrayClass});
			Object[] args = new Object[]{text};
			// Format "%s " prints the prompt followed by one space. readPassword returns null at
			// end of input, and that null is passed back to the caller.
			chars = (char[])readPassMethod.invoke(conObj, "%s ",args);
			flag = false;
		}
    }
    catch(Throwable t)
    {
      // flag is true, we will fall to the default method below
    }    

    if (flag) //method above unsuccessful
    {
    	try
    	{
	      // Displays a prompt, and reads characters until CR or NL (Control-M, Control-J,
	      //   Enter, etc.).
		  StreamMasker masker = new StreamMasker(System.out, text);
		  // Mask the input so the password is not visible
		  Thread maskThread = new Thread(masker);
		  int c=-1;
		  // The masker starts before the read. On a line-buffered console read() returns only once
		  // Enter is pressed, so the whole line is typed while the prompt is being overwritten.
		  try
		  {
			// Start the stream masker Thread
  			  maskThread.start(); 
			if (s_inStream == null)
			{
				s_inStream = new PushbackInputStream(System.in);
			}
			// Read the first char while the input is masked
			c = s_inStream.read();
		  }
		  finally
		  {
			// Inform the Thread that it can die now
			masker.stopMasking();
		  }
		  // Now wait until the Thread is really dead.
		  try 
		  {
			// Waits for the masker's last write so it cannot overwrite output printed after this
			// method.
			maskThread.join(); 
		  } 
		  catch (InterruptedException iex) 
		  {
			 throw new RuntimeException("Interrupt occurred when reading information");
		  }
		  // -1 means input ended before any character arrived.
		  if (c == -1) 
		  {
			throw new RuntimeException("Console input ended unexpectedly");
		  }
		  else if (System.out.checkError()) 
		  {
			throw new RuntimeException("Console password prompt output error");
		  }
		  else 
		  {
			  // Push the first character back and read the whole line
			  s_inStream.unread(c); 

			  // The first character was unread just above so the line is read whole. Only one
			  // character is ever pushed back at a time, which fits PushbackInputStream's default
			  // one-slot buffer.
			  chars = readLineSecure(s_inStream);
		  }      
	    }
	    catch (IOException ex) 
	    {
		throw new RuntimeException("I/O error occurred when reading console response.");
	    }
    }
      
    return chars;
  }

  
  public static void setInStream(PushbackInputStream in)
  {
    s_inStream = in;
  }


  /** Read chars from console until CR or NL and return result in a char[].
      Trailing CRs and/or NLs are swallowed.
   */
  private static final char[] readLineSecure(PushbackInputStream inStream)
     throws RuntimeException
  {
    if (inStream == null) {
      throw new RuntimeException("readLineSecure inStream is null");
    }
    try 
    {
      char[] chars = null;      // return value
      try 
      {
        // Starts at 128 chars and grows through checkBuffer. The working buffer is blanked in
        // finally, so only the trimmed copy that is returned keeps the characters.
        chars = new char[128];
        // Read up to CR or NL
        int size = 0;
        LOOP:
        for (;;) 
        {
          int c = inStream.read();
          switch (c) 
          {
            case '\r':      // CR character
              // If next char is NL, consume it.
              c = inStream.read();
              // A CR followed by NL counts as one terminator; any other char is pushed back for
              // the next read. Empty input or an immediate EOF gives a zero-length array.
              if ((c != -1) && (c != '\n')) 
              { // NL or EOF
                // Not NL, so restore it
                inStream.unread(c);
              }
              // fall through on break ...
            case -1:        // EOF
            case '\n':      // NL character
              // Return all data up to this point
              break LOOP;   // return value!
            default:
              // copy chars
              chars = checkBuffer(chars, size);
              chars[size++] = (char)c;
          }
        }
        // trim off null-values
        char[] buff = new char[size];
        System.arraycopy(chars, 0, buff, 0, size);
        return buff;        // return value!
      }
      finally 
      {
        // remove potentially secure chars from memory
        if (chars != null) 
        {
          Arrays.fill(chars, ' ');
        }
      }
    }
    catch (IOException ioex) 
    {
      throw new RuntimeException("I/O error occurred when reading password");
    }
  }

  /** Check if buffer is large enough for data, grow if needed.
   */
  private static final char[] checkBuffer(char[] buffer, int size)
      throws RuntimeException
  {
    if (buffer == null) 
    {
      throw new RuntimeException("checkBuffer buffer is null");
    }
    if (size < 0) 
    {
      throw new RuntimeException("checkBuffer offset is negative");
    }
    if (size < buffer.length) 
    {
      return buffer;      // not full!
    }
    // grow buffer by 128 chars
    int length = size + 128;
    // Example: at size 128 the buffer grows to 256 chars, and the old one is blanked after the
    // copy.
    try 
    {
      // create the larger buffer
      char[] newBuffer = new char[length];
      // copy chars
      System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
      return newBuffer;
    }
    finally 
    {
      // remove potentially secure chars from memory
      Arrays.fill(buffer, ' ');
    }
  }


  /**
   * A Runnable which continually prompts and overwrites until asked to stop.
   * Used to eliminate password echoing.
   */
  private static final class StreamMasker extends Thread
  {
        /**
         * Ten blanks overwrite up to ten echoed characters past the prompt.
         */
        private static final String BLANKS = repeatChars(' ', 10);

        private String m_promptOverwrite;        
        private String m_setCursorToStart;
        private PrintStream m_out;
        private volatile boolean m_doMasking;

        /** Create echo disabler with PrintStream to write overwrite prompts and
         *  the prompt to display.
         *
         * For performance reasons, create the entire prompt overwriting sequence so it
         * can be printed all at once.  Break the sequence down into constituent components as follows:
         *
         * <prompt> = the prompt
         * set_cursor_to_start = backspace by the length of the prompt and blanks
         * overwrite_blanks = write blanks that are as long as the blanks string 
         *
         * The entire overwrite sequence is then: 
         *
         * <set_cursor_to_start> <prompt> <overwrite_blanks> <set_cursor_to_start> <prompt>
         *
         * The masking loop does this:
         * 
         * print <prompt_overwrite>
         * 
         */
        public StreamMasker(PrintStream outPrint, String prompt)
            throws RuntimeException
        {
            if (outPrint == null) {
                throw new RuntimeException("StreamMasker outPrint is null");
            }

            if (prompt == null) {
                throw new RuntimeException("StreamMasker prompt is null");
            }

            // The backspace count assumes the prompt sits on a single line.
            if (prompt.indexOf('\r') != -1) {
                throw new RuntimeException("StreamMasker prompt contains a CR");
            }

            if (prompt.indexOf('\n') != -1) {
                throw new RuntimeException("StreamMasker prompt contains a NL");
            }

            // Example: a 9-char prompt gives 19 backspaces. Each pass rewinds, prints the prompt
            // and ten blanks over any echo, then rewinds and prints the prompt again.
            m_out = outPrint;

            // Backspaces covering the prompt and the blanks
            m_setCursorToStart = repeatChars('\b', (prompt.length() + BLANKS.length()));

            // The overwrite is made up of the backspaces, the prompt, the blanks,
            // the backspaces again and the prompt again.
            m_promptOverwrite = m_setCursorToStart + prompt + BLANKS + m_setCursorToStart + prompt;

            m_doMasking = true;
        }

        /**
         *  Loop until asked to stop, masking echo and priming the char reading buffer.
         */
        public void run() throws RuntimeException
        {
            int priority = Thread.currentThread().getPriority();
            // Runs at maximum priority so the redraws keep ahead of the echo. The original
            // priority is restored in finally.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            try 
            {
                while (m_doMasking) 
                {
                    m_out.print(m_promptOverwrite);
                    // Flush buffer
                    m_out.flush();
                    if (m_out.checkError()) 
                    {
                        throw new RuntimeException("Console output error writing prompt");
                    }

                    try 
                    {
                        // Redraws every 10 ms until stopMasking is seen. m_doMasking is volatile
                        // so the flag set by the reading thread is visible here.
                        Thread.currentThread().sleep(10);
                    }
                    catch (InterruptedException ie) 
                    {
                        Thread.currentThread().interrupt();
                        // Restores the interrupt flag and skips the final cursor reset.
                        return;
                    }
                }
                // Return cursor to start, position.
                m_out.print(m_setCursorToStart);
                m_out.flush();            // Flush buffer
          	} finally {
          		Thread.currentThread().setPriority(priority);	
          	}
        }

        /**
         * Set the exit flag, causing the thread to terminate at the next available
         * iteration.
         */
        public void stopMasking() {
            m_doMasking = false;
        }
        
        /**
         * Utility method to repeat the given char <code>length</code> amount of times.
         *
         * @param c The char to repeat.
         * @param length The amount of times to repeat the char.
         *
         * @return <code>char</code> repeated <code>length</code> amount of times.
         */
        private static String repeatChars(char c, int length)
            throws RuntimeException
        {
            if (length < 0) {
                throw new RuntimeException("repeatChars length is negative");
            }

            StringBuffer sb = new StringBuffer(length);

            for (int i = 0; i < length; i++) {
                sb.append(c);
            }

            return sb.toString();
        }
    }
  
  /**
   * Wrapper method for Class.forName
   * 
   * @param c - class name to load
   * @return - Loaded class
   */
  static Class loadClass(String c) {
  	try {
  		return Class.forName(c);
  	} catch (ClassNotFoundException e) {
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }
  
  
  private static ClassLoader getBootClassLoader()
  {
	// Caches the Class object in securePrompterClass on first use.
	ClassLoader b_cl = (securePrompterClass==null?(securePrompterClass=loadClass("oracle.sysman.ccr.util.SecurePrompter")):securePrompterClass).getClassLoader();
	
	if (b_cl == null)
	{
		return null;
	}
	
	// walk up to the topmost parent loader
	ClassLoader bcl = b_cl;
	while (bcl.getParent() != null)
	{
		bcl = bcl.getParent();
	}

	return bcl;
  }
  
  static Class securePrompterClass;
  static Class stringClass;
  static Class objectArrayClass;
}
