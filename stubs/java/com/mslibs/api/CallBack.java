// Stand-in for mslibs com.mslibs.api.CallBack (own-vendor library, not served): result callback of one Api request.
package com.mslibs.api;

public abstract class CallBack {

    private int code;
    private Object extra;

    /** Receives the envelope's data text (JSON object/array/string, or null). */
    public abstract void onSuccess(String result);

    /** Receives the server's message or a network error text; callers override and call super. */
    public void onFailure(String message) {
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** An object handed over with the result, e.g. the picked Bitmap of an image-pick callback. */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
