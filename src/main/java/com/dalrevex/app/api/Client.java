/*
 * Sends HTTP GET and POST requests through one shared asynchronous client, adding the fixed api
 * and device values and logging the final URL when is_has is true. The overloads that take a type
 * build the URL as type + url, so type must carry the scheme and host; the others put BASE_URL in
 * front through buildUrl. Every call reapplies the same timeout, redirect and hostname-verifier
 * settings before sending, and results reach the caller only through the given handler.
 */
package com.dalrevex.app.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dalrevex.app.utils.LogUtils;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class Client {

    /**
     * Read once when the class loads, so setting the union.api system property later has no effect
     * here.
     */
    public static final String BASE_URL = System.getProperty("union.api", "http://api.union.example/");
    public static boolean is_has = true;
    private static String device = "Android";
    private static String apiVersion = "1.0";
    /**
     * Shared by all overloads, so the settings applied in one call stay in effect for every later
     * call.
     */
    private static AsyncHttpClient httpClient = new AsyncHttpClient();

    public static void get(String type, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        // Writes into the caller's RequestParams, so reusing the same object carries api and
        // device into any later request.
        params.put("api", apiVersion);
        params.put("device", device);

        httpClient.setTimeout(10000);
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        // Sets the verifier on the factory object that SSLSocketFactory.getSocketFactory returns,
        // which reaches every user of that factory, not only this client.
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        url = type + url;
        if (is_has)
            LogUtils.e(url + "?" + params.toString());
        httpClient.get(url, params, responseHandler);
    }

    public static void post(String type, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        // Kept apart from params so that api and device travel in the query string while params
        // alone forms the POST body, e.g. a call with params a=1 sends body a=1 to the URL
        // followed by ?api=1.0&device=Android (key order not fixed).
        RequestParams param = new RequestParams();
        param.put("api", apiVersion);
        param.put("device", device);

        httpClient.setTimeout(10000);
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        url = type + url;
        if (is_has)
            LogUtils.e(url + "?" + param.toString() + "&" + params.toString());
        httpClient.post(url + "?" + param.toString(), params, responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        // Only device is added here, unlike the typed get, which adds api as well.
        params.put("device", device);

        httpClient.setTimeout(10000);
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        url = buildUrl(url);
        if (is_has)
            LogUtils.e(url + "?" + params.toString());
        httpClient.get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        // Sends params unchanged: neither api nor device is added on this path.
        httpClient.setTimeout(10000);
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        url = buildUrl(url);
        if (is_has)
            LogUtils.e(url + "?" + params.toString());
        httpClient.post(url, params, responseHandler);
    }

    private static String buildUrl(String url) {

        // Plain concatenation with no separator added, so buildUrl("user/info") yields BASE_URL
        // immediately followed by user/info.
        return BASE_URL + url;
    }
}
