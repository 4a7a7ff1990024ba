package org.jdesktop.layout;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * HIG style:
 * <p style="margin-left: 30px;">
 * 6 pixels between related components.
 * <br>
 * 12 pixels between unrelated components.
 * <br>
 * 12 pixels between a label and a component beside it.
 * <br>
 * 12 pixels to indent controls, unless a button child indent applies.
 * <br>
 * 12 pixels for top/bottom/left/right gaps.
 * <br>
 *
 */
class GnomeLayoutStyle extends LayoutStyle {
  public int getPreferredGap(JComponent component1,
                             JComponent component2, int type, int position,
                             Container parent) {
    super.getPreferredGap(component1, component2, type, position, parent);
    if (type == INDENT) {
      if (position == SwingConstants.EAST || position == SwingConstants.WEST) {
        // A horizontal indent uses the button child indent when it is nonzero, and 12 px
        // otherwise.
        int offset = getButtonChildIndent(component1, position);

        return (offset != 0) ? offset : 12;
      }
      // Any other indent is treated as a related gap, giving 6 px.
      type = RELATED;
    }
    if (position == SwingConstants.EAST || position == SwingConstants.WEST) {
      boolean c1Label = (component1.getUIClassID() == "LabelUI");
      boolean c2Label = (component2.getUIClassID() == "LabelUI");

      // A label next to a non-label gets 12 px horizontally. Two labels or two non-labels fall
      // back to the gap type.
      if ((c1Label && !c2Label) || (!c1Label && c2Label)) {
        return 12;
      }
    }
    return (type == RELATED) ? 6 : 12;
  }

  public int getContainerGap(JComponent component, int position,
                             Container parent) {
    super.getContainerGap(component, position, parent);
    // Every edge gets the same 12 px margin.
    return 12;
  }
}
