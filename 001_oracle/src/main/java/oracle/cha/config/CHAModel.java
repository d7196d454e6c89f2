package oracle.cha.config;

import java.util.Date;
import java.util.Map;

import oracle.cha.impl.config.Attributes;

/**
 * Default metric model interface<br/>
 * <p>
 *
 * <br/>
 * 
 */
public interface CHAModel {
	/**
	 * Keys vary by model type, so an absent attribute is normal and must not be treated as an
	 * error.
	 */
	Map<Attributes, String> getAttributes();
	void setAttributes(Map<Attributes, String> attributes);

	/** Is the model calibrating?
	 * @return <code>true</code> if the model is calibrating else <code>false</code>
	 */
	boolean isCalibrating();
	void setCalibrating( boolean calib );
	String getLabel();
	/**
	 * Deprecated date accessors. The getters throw CHANoCalibrationException when no calibration
	 * data exists.
	 */
	@Deprecated
	void setCalibrateDate(final Date calDate);
	@Deprecated
	void setCalDataStart(final Date startDate);
	@Deprecated
	void setCalDataEnd(final Date endDate);
	@Deprecated
	Date getCalibrateDate() throws CHANoCalibrationException;
	@Deprecated
	Date getCalDataStart() throws CHANoCalibrationException;
	@Deprecated
	Date getCalDataEnd() throws CHANoCalibrationException;
}
