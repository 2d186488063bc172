// Stand-in for mslibs com.mslibs.widget.MSListViewParam (own-vendor library, not served): text and visibility for one view of a list row.
package com.mslibs.widget;

public class MSListViewParam {

    final int viewId;
    final Object data;
    final Boolean visible;

    /** The view with viewId in the row gets data as its text (if it is a TextView) and is shown unless visible is false. */
    public MSListViewParam(int viewId, Object data, Boolean visible) {
        this.viewId = viewId;
        this.data = data;
        this.visible = visible;
    }
}
