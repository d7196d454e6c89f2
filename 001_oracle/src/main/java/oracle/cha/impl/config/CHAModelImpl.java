/*
 * Holds a model's label, a calibrating flag and an insertion-ordered map of attributes, and sets
 * updatedAttr whenever attributes are set through this class. The date and project-name accessors
 * throw UnsupportedOperationException. All of these are plain fields in memory; nothing here reads
 * or writes a database.
 */
package oracle.cha.impl.config;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cha.config.CHAModel;
import oracle.cha.config.CHANoCalibrationException;

/**
 * Implementation of <code>CHAModel</code> interface.
 */
public class CHAModelImpl implements CHAModel {
	private enum attrs {
		PROJ_NAME("PROJ_NAME"), LAST("LAST");
		private String attrname;

		attrs(String atrnam) {
			this.attrname=atrnam;
		};
	}

	protected Map<Attributes, String> attrMap;
	protected boolean updatedAttr = false;

	private String label;
	private boolean isCalib;

	public CHAModelImpl() {
		// LinkedHashMap keeps the attributes in the order their keys were first put.
		attrMap = new LinkedHashMap<Attributes, String>();
		label = "";
		isCalib = false;
	}

	@Override
	public boolean isCalibrating() {
		return isCalib;
	}

	@Override
	public void setCalibrating(boolean isCal) {
		isCalib = isCal;
	}

	/**
	 * @return model label
	 */
	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(String lbl) {
		label = lbl;
	}

	public String getAttribute(Attributes key) {
		return attrMap.get(key);
	}

	@Override
	public Map<Attributes, String> getAttributes() {
		// Returns the live map, so changes made through it do not set updatedAttr.
		return attrMap;
	}

	public void setAttribute(Attributes key, String value)
	{
		attrMap.put(key, value);
		updatedAttr = true;
	}

	@Override
	public void setAttributes(Map<Attributes, String> attr)
	{
		// Stores the caller's map itself rather than a copy, so later changes the caller makes to
		// that map appear in this model.
		attrMap = attr;
		updatedAttr = true;
	}
	
	@Deprecated
	public void setProjectName(String projectName)
	{
		throw new UnsupportedOperationException();
	}
	
	@Deprecated
	@Override
	public void setCalibrateDate(Date calDate)
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public void setCalDataStart(Date calStart)
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public void setCalDataEnd(Date calEnd)
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public Date getCalibrateDate()
			throws CHANoCalibrationException
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public Date getCalDataStart()
			throws CHANoCalibrationException
	{
		throw new UnsupportedOperationException();
	}
	@Deprecated
	@Override
	public Date getCalDataEnd()
			throws CHANoCalibrationException
	{
		throw new UnsupportedOperationException();
	}
}
