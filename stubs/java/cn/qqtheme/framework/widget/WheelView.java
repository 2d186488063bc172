// Stand-in for AndroidPicker (cn.qqtheme.framework) WheelView (not served): only its DividerConfig is used, handed to the pickers.
package cn.qqtheme.framework.widget;

/**
 * The pickers of this stand-in show their wheels with android.widget.NumberPicker, which keeps
 * its own divider look; WheelView itself is only the holder of DividerConfig.
 */
public class WheelView {

    /** Colour, alpha (0-255) and width ratio of the lines around the selected row. */
    public static class DividerConfig {
        private int color;
        private int alpha;
        private float ratio;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }
}
