/*
 * Carries a job's percentage and detail text; the event type is fixed when the event is built.
 */
package oracle.duma.util;

import java.beans.PropertyChangeEvent;

/**
 * Progress of a job: a percentage from 0 to 100 and a line of detail text, sent to observers
 * through Observable.notifyObservers.
 */
public class ProgressEvent extends PropertyChangeEvent
{
	private static final long serialVersionUID = 1L;

	public enum EventType
	{
		PROGRESS,
		FINISH
	}

	private int m_value;
	private final String m_detailInfo;
	private final EventType m_type;

	public ProgressEvent(Object source, int value, String detailInfo)
	{
		super(source, "progress", null, Integer.valueOf(value));
		m_value = value;
		m_detailInfo = detailInfo;
		// A value of 100 or more, for example 100 or 120, marks the job finished, while 99 or a
		// negative value stays PROGRESS. Calling setValue later does not change the type.
		m_type = value >= 100 ? EventType.FINISH : EventType.PROGRESS;
	}

	public int getValue()
	{
		return m_value;
	}

	public void setValue(int value)
	{
		m_value = value;
	}

	public String getDetailInfo()
	{
		return m_detailInfo;
	}

	public EventType getEvnetType()
	{
		return m_type;
	}

	@Override
	public Object getNewValue()
	{
		// Overridden so the reported new value follows setValue rather than the value given to the
		// constructor.
		return Integer.valueOf(m_value);
	}
}
