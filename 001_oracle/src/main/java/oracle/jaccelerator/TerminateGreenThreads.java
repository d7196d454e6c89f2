package oracle.jaccelerator;

import java.util.Enumeration;

/**
 * Destroy spawned processes and wait for threads to finish;
 * exit if some thread is still alive
 */

class TerminateGreenThreads {
  static int howLongWait=1000;
  static int howManyTimes=10;
  /**
   * Processes are destroyed without waiting. Threads are polled in turn, each up to howManyTimes ×
   * howLongWait = 10 × 1000 ms = 10 s. If any thread is still alive, the JVM exits with status 0.
   */
  static void doit() {
    if (Actions.things!=null) {
      Object obj;
      int refresh=0;
      for(Enumeration en=Actions.things.elements();en.hasMoreElements();) {
	obj=en.nextElement();
	if(obj instanceof Process)
	  ((Process)obj).destroy();
	else if(obj instanceof Thread) {
	  Thread thread=(Thread)obj;
	  for (int i=0; (i<howManyTimes && thread.isAlive());i++)
	    try {
	      Thread.sleep(howLongWait);
	    } catch(Exception ex) {};
	  if(thread.isAlive()) {
	    System.out.println("-- still alive:"+thread);
	    refresh=1;
	  };
	};
      };
      if(refresh!=0) 
	System.exit(0);
    };
  }
}
