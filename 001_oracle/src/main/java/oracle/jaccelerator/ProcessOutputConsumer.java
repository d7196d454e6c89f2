/*
 * Copies every byte from one stream to another, System.out by default, on its own thread until end
 * of stream.
 */
package oracle.jaccelerator;

import java.io.InputStream;
import java.io.OutputStream;

class ProcessOutputConsumer extends Thread
{
    InputStream in;
    OutputStream out;
    String message;
    ProcessOutputConsumer(String message, InputStream in) {
	this(message, in, System.out);
    }
    ProcessOutputConsumer(String message, InputStream in, OutputStream out) {
	this.message = message;
	this.in = in;
	this.out = out;
	setPriority(NORM_PRIORITY + 1);
	// Starts itself as soon as it is built, one priority above normal, so callers never call
	// start.
	start();
    }
    @Override
    public synchronized void run() {
	try {
	    int c;
	    while ((c = in.read()) >= 0) {
		out.write(c);
	    }
	} catch (Exception e) {
            // A failed read or write ends the copy; neither stream is closed here.
            System.out.println("-- ProcessOutputConsumer e: " + e);
	}
    }
}
