/*
 * A progress notice from the conversion. The type is fixed at construction. The step, the table
 * plan and the failed-statement model are set afterwards by whoever raises the event, and they
 * stay 0 or null when not set.
 */
package oracle.duma.data.conversion;

import java.util.EventObject;

import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;

/**
 * What the conversion reports to its observers: a table plan starting, running, finishing or
 * failing (with the failed statement), a retry that succeeded, and a page of statements loaded
 * (the page is the source) or failing to load. The step tells which conversion step it belongs to.
 */
public class ConversionEvent extends EventObject {
	public enum EventType { START, ONGOING, FINISH, ERROR, RETRY_SUCCESS, LOADING, LOADING_ERROR }

	private final EventType m_type;
	private int m_conversionStep;
	private TableConversionPlan m_plan;
	/**
	 * Holds the failed statement of an ERROR event; null until setErrorSQLModel is called.
	 */
	private SQLDetailModel m_errorSQLModel;

	/**
	 * The source must not be null, because EventObject rejects a null source with
	 * IllegalArgumentException.
	 */
	public ConversionEvent(Object source, EventType type) {
		super(source);
		m_type = type;
	}

	public EventType getEventType() { return m_type; }

	public int getConversionStep() { return m_conversionStep; }

	public void setConversionStep(int step) { m_conversionStep = step; }

	public TableConversionPlan getTableConversionPlan() { return m_plan; }

	public void setTableConversionPlan(TableConversionPlan plan) { m_plan = plan; }

	public SQLDetailModel getErrorSQLModel() { return m_errorSQLModel; }

	public void setErrorSQLModel(SQLDetailModel model) { m_errorSQLModel = model; }
}
