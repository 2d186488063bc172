/*
 * Builds one shared Retrofit client over ApiService and runs its calls, delivering each outcome to
 * a CallBack on the Android main thread. getInstance stores the caller's CallBack in a static
 * field and creates the singleton on first use. request captures that CallBack, runs the call on
 * an IO thread, and either turns network errors into messages or hands the body to parse. parse
 * reads the reply's success, message, data and code keys, then calls setCode followed by onSuccess
 * or onFailure.
 */
package com.dalrevex.app.api.network;

import com.mslibs.api.CallBack;
import com.mslibs.api.ResponseException;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiServiceImpl {

    public static Retrofit retrofit;
    private static ApiServiceImpl instance;
    private ApiService apiService;
    /**
     * Read only inside the constructor, so it must be set before the first getInstance call.
     * Changing it later neither adds nor removes body logging.
     */
    public static boolean isDebug = true;
    /**
     * Shared by every request and replaced on each getInstance call. request snapshots it so each
     * reply reaches the CallBack that was current when that request started.
     */
    public static CallBack callback;
    public static MainApplication mainApp;

    private ApiServiceImpl() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so CommonInterceptor sees each
        // request before the logging interceptor does.
        builder.addInterceptor(new CommonInterceptor());

        if (isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.e(message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        // The base URL is read once here, so a later change to AppHelper's API path does not reach
        // the existing singleton. The String converter is registered ahead of Gson because
        // Retrofit uses the first factory that returns a converter.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppHelper.getAppInfo().getApiPath())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public static ApiServiceImpl getInstance(CallBack callBack, MainApplication app) {

        // Both statics are overwritten on every call, including calls that find the instance
        // already built.
        callback = callBack;
        mainApp = app;

        if (instance == null) {
            synchronized (ApiServiceImpl.class) {
                if (instance == null) {
                    instance = new ApiServiceImpl();
                }
            }
        }

        return instance;
    }

    public void myCDCommentList(int id, int page, int limit) {

        request(apiService.myCDCommentList(id, page, limit));
    }

    public void updateAvatar(File userfile) {

        request(apiService.updateAvatar(MultipartBody.Part.createFormData("avatar", userfile.getName(),
                RequestBody.create(MediaType.parse("image/*"), userfile))));
    }

    /**
     * 请求
     */
    public void request(Observable<String> observable) {

        // Captured now because a later getInstance call, for example from another screen, may
        // replace the static field before this call finishes.
        final CallBack cb = callback;
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Restoring the captured CallBack matters because handleResponse and parse
                        // read the static field, not cb.
                        callback = cb;
                        LogUtils.e(e.getMessage());

                        if (e instanceof UnknownHostException)
                            callback.onFailure("请检查您的网络是否可用");
                        else if (e instanceof SocketTimeoutException)
                            callback.onFailure("服务器正忙，请稍后再试");
                        else {
                            // Any other error is reported with its own message. If that message is
                            // null, no failure callback is made.
                            String message = e.getMessage();
                            if (message != null) {
                                callback.onFailure(message);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {

                        callback = cb;
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {

                        LogUtils.e(response);
                        try {
                            // lets the ResponseException handler below compile
                            if (false) {
                                throw (ResponseException) null;
                            }
                            // A body that is not valid JSON, or whose success or code value is not
                            // numeric, throws JSONException. That exception is reported with the
                            // fixed parse-failure text.
                            parse(response);
                        } catch (ResponseException e) {
                            callback.onFailure(e.getMessage());
                        } catch (JSONException e) {
                            callback.onFailure("gson解析失败");
                        }

                    }
                });
    }

    public void parse(String response) throws JSONException {

        String message = "";
        String data = null;
        int success = 0;
        int code = 0;

        JSONObject jsonObject = new JSONObject(response);

        // Keys missing from the reply keep the defaults above. With no success key the call counts
        // as a failure with an empty message, and code stays 0.
        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {

            String key = iterator.next();

            if (key.equals("success"))
                success = jsonObject.getInt(key);
            else if (key.equals("message"))
                message = jsonObject.getString(key);
            else if (key.equals("data"))
                data = jsonObject.getString(key);
            else if (key.equals("code"))
                code = jsonObject.getInt(key);
        }

        callback.setCode(code);
        // setCode always runs first. For example, success 1, data ok and code 200 set code 200 and
        // then call onSuccess with ok. A success of 0 or 2 calls onFailure with message instead.
        if (success == 1)
            callback.onSuccess(data);
        else
            callback.onFailure(message);
    }

    public static class StringConverterFactory extends Converter.Factory {

        public static StringConverterFactory create() {
            return INSTANCE;
        }

        public static final StringConverterFactory INSTANCE = new StringConverterFactory();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for any other type lets Retrofit fall through to the Gson factory.
            // Every ApiService method returns Observable<String>, so all of them take this branch.
            if (type == String.class)
                return StringConverter.INSTANCE;
            return null;
        }

    }

    public static class StringConverter implements Converter<ResponseBody, String> {

        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory and closes it, so the body can be consumed
            // only once.
            String result = value.string();
            return result;
        }
    }
}
