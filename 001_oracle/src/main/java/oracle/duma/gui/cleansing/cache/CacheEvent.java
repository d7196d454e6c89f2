/*
 * Carries one notification from a DataProvider to its listeners: the kind of event and up to two
 * arguments whose meaning depends on that kind.
 */
package oracle.duma.gui.cleansing.cache;

import java.util.EventObject;

/**
 * What a data provider tells its listeners: rows loaded (arg1/arg2 the first and last row number
 * when a range was added), the cache refreshed, the count of rows a filtered query has fetched so
 * far (arg1), or that loading ran out of memory.
 */
public class CacheEvent extends EventObject
{
	public enum Type
	{
		DataLoaded,
		DataRefreshed,
		DynamicFilterQueryRows,
		OutOfMemoryError
	}

	private final Type m_type;
	/**
	 * Both arguments are null for DataRefreshed, for OutOfMemoryError, and for a DataLoaded whose
	 * page came back empty.
	 */
	private final Object m_arg1;
	private final Object m_arg2;

	public CacheEvent(Object source, Type type, Object arg1, Object arg2)
	{
		super(source);
		m_type = type;
		m_arg1 = arg1;
		m_arg2 = arg2;
	}

	public Type getEventType()
	{
		return m_type;
	}

	public Object getArg1()
	{
		return m_arg1;
	}

	public Object getArg2()
	{
		return m_arg2;
	}
}
