// Stand-in for oracle.jrf.UnknownPlatformException: no application server layer for the running platform.
package oracle.jrf;

public class UnknownPlatformException extends RuntimeException {
   public UnknownPlatformException(String message) {
      super(message);
   }
}
