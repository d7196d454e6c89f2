package oracle.duma.gui.common.components.scroll;

import java.util.List;

/**
 * A view whose rows a {@link MarkScrollPane} marks on its scroll bar.
 */
public interface MarkScrollable
{
  /**
   * @return the number of rows the marker rows count in
   */
  int getAllRowCount();

  List<ScrollMarker> getMarkers();

  /**
   * @return the tool tip of a marked row
   */
  String getToolTip(int rowIndex);
}
