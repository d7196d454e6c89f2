package oracle.cha.config;

/** Exception indicating that there is no calibration information available. */
@Deprecated
public class CHANoCalibrationException extends Exception {
	/**
	 * Deprecated along with the CHAModel date getters that throw it.
	 */
	public CHANoCalibrationException(){
		super();
	}
	public CHANoCalibrationException( String msg ){ 
		super( msg );
	}
}
