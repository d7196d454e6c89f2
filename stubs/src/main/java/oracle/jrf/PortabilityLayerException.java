// Stand-in for oracle.jrf.PortabilityLayerException: a failure of the application server layer.
package oracle.jrf;

public class PortabilityLayerException extends Exception {
   public PortabilityLayerException(String message) {
      super(message);
   }

   public PortabilityLayerException(Throwable cause) {
      super(cause);
   }

   public PortabilityLayerException(String message, Throwable cause) {
      super(message, cause);
   }
}
