package oracle.jdeveloper.debugger;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the server on a thread and keeps the JVM alive until "7071" arrives on localhost:7071, then
 * exits the process.
 */
public class ServletMain 
{   private WebServerThread wst;

    public static void main(String[] args)
    {
        new ServletMain(args);
    }

    /**
     * Never returns: doServletMain always ends in System.exit.
     */
    public ServletMain(ServletDebugger dbg) {
        wst = new WebServerThread(dbg);
        doServletMain();
    }

    public ServletMain(String[] args) {
        wst = new WebServerThread(args);
        doServletMain();
    }

    private void doServletMain() {
        try {
            wst.start();
            // The shutdown port opens only 2 s after the server thread starts.
            Thread.currentThread().sleep(2000);
            waitForShutdownNotification();
            wst.shutDown();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        // Reached on success; errors exit above with a failure status, so every path ends the JVM.
        System.exit(0);
    }

    private void waitForShutdownNotification() 
                                    throws IOException
    {
        ServerSocket shutdownDevServerSocket = null;
        boolean done = false;
    
        /*
        * Get a socket to which we can listen for shutdown
        * notification.
        */
        shutdownDevServerSocket = new ServerSocket(7071, 50,
                                        InetAddress.getByName("localhost"));
    
        try {
            /*
            * Loop here listening for a shutdown notification.
            */
            while (!done) {
                /*
                * Wait for a connection. The new socket holds
                * the connection to the client.
                */
                Socket client = shutdownDevServerSocket.accept();
                DataInputStream in = new DataInputStream(client.getInputStream());
                String num = in.readLine();
                // Only the line "7071" stops the loop; other clients are just closed. The close is
                // what ends killServer's readLine.
                if ("7071".equals(num)) {
                     done = true;
                }
                client.close();
            }
            /*
            * Close the listening socket.
            */
            shutdownDevServerSocket.close();
        } catch (IOException e) { }
   }
}
