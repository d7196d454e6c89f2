package oracle.duma.gui.common.components.dialog;

/**
 * Marks a panel that lays out its own controls (label, field, buttons) so
 * that a dialog can place it as one control.
 */
public interface LayoutControl
{
}
