/*
 * Carries to listeners one table conversion plan together with only those of its properties that
 * changed.
 */
package oracle.duma.data.conversion;

import java.util.Map;

import oracle.duma.gui.conversion.plan.TableConversionPlan;

/**
 * The properties of a table's conversion plan that changed, each name with its old and new value.
 */
public class ConversionChangeEvent {
	private final TableConversionPlan m_plan;
	/**
	 * Keyed by property name; each array holds the old value, then the new value. The map is
	 * stored as given, not copied.
	 */
	private final Map<String, Object[]> m_changes;

	public ConversionChangeEvent(TableConversionPlan plan, Map<String, Object[]> changes) {
		m_plan = plan;
		m_changes = changes;
	}

	public TableConversionPlan getConversionPlan() { return m_plan; }

	public Map<String, Object[]> getChangedPropertiesMap() { return m_changes; }
}
