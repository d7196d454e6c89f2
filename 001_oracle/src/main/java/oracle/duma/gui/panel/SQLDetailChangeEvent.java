/*
 * An event whose source is always a SQLDetailModel, tagged with one of three kinds. The kind is
 * fixed at construction and cannot change afterwards.
 */
package oracle.duma.gui.panel;

import java.util.EventObject;

/**
 * Tells the listeners of a {@link SQLDetailModel} that the statement changed: its row is updated
 * or deleted, or its retry action is to be passed on to the statements after it.
 */
public class SQLDetailChangeEvent extends EventObject
{
	public enum SQLDetailChangeEventType
	{
		/**
		 * The kind that tells a listener how to react to the event.
		 */
		UPDATE, DELETE, RETRY_ACTION
	}

	private final SQLDetailChangeEventType m_type;

	/**
	 * An update of the statement's row.
	 */
	public SQLDetailChangeEvent(SQLDetailModel source)
	{
		// The one-argument form always means UPDATE.
		this(source, SQLDetailChangeEventType.UPDATE);
	}

	public SQLDetailChangeEvent(SQLDetailModel source, SQLDetailChangeEventType type)
	{
		super(source);
		m_type = type;
	}

	@Override
	public SQLDetailModel getSource()
	{
		// Narrows the source to the type that both constructors require.
		return (SQLDetailModel) super.getSource();
	}

	public SQLDetailChangeEventType getType()
	{
		return m_type;
	}
}
