// Stand-in for mslibs com.mslibs.api.BaseApi (own-vendor library, not served): loopj response handler that parses a reply and hands it to a CallBack.
package com.mslibs.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

public abstract class BaseApi {

    private static final String TAG = "BaseApi";

    protected CallBack mCallBack;
    private boolean log = false;

    public BaseApi() {
    }

    public BaseApi(CallBack callBack) {
        mCallBack = callBack;
    }

    /** When true, each raw response and failure is written to the log. */
    public void setLog(Boolean log) {
        this.log = log != null && log;
    }

    /** Called when the request starts. */
    public abstract void onStart();

    /** Called when the request starts, after onStart(). */
    public abstract void start();

    /** Called when the request is retried. */
    public abstract void retry();

    /** Called after a reply was parsed, before the CallBack gets the data. */
    public abstract void onSuccess();

    /** Called on failure before the CallBack; type 1 = server/format error, 2 = network error. */
    public abstract void onFailure(String message, int type);

    /** Turns the raw reply into the text handed to CallBack.onSuccess. */
    public abstract String parse(String response) throws ResponseException, JSONException;

    protected AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onStart() {
            BaseApi.this.onStart();
            BaseApi.this.start();
        }

        @Override
        public void onRetry(int retryNo) {
            BaseApi.this.retry();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (mCallBack == null) {
                return;
            }
            String response = "";
            if (responseBody != null) {
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    response = new String(responseBody);
                }
            }
            if (log) {
                Log.d(TAG, response);
            }
            String data;
            try {
                data = parse(response);
            } catch (ResponseException e) {
                fail(e.getMessage(), 1);
                return;
            } catch (JSONException e) {
                fail("收到了错误的格式", 1);
                return;
            }
            BaseApi.this.onSuccess();
            mCallBack.onSuccess(data);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (log) {
                Log.d(TAG, "failure " + statusCode, error);
            }
            if (mCallBack == null) {
                return;
            }
            String message;
            if (statusCode == 0) {
                message = "请检查您的网络是否可用";
            } else if (statusCode >= 500) {
                message = "服务器正忙，请稍后再试";
            } else {
                message = "网络异常，请稍后再试";
            }
            fail(message, 2);
        }
    };

    private void fail(String message, int type) {
        onFailure(message, type);
        mCallBack.onFailure(message);
    }
}
