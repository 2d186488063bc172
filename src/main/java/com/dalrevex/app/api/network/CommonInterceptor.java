/*
 * Rewrites each outgoing request so its body is a form that starts with version, versionCode,
 * device and, when one is stored, the token, followed by the request's own form fields.
 */
package com.dalrevex.app.api.network;

import com.dalrevex.app.ui.MainApplication;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {

    public CommonInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        FormBody.Builder builder = new FormBody.Builder();

        //版本
        builder.add("version", AppHelper.getAppInfo().getVersionName());

        //版本号
        builder.add("versionCode", String.valueOf(AppHelper.getAppInfo().getVersionCode()));

        //设备信息
        builder.add("device", "Android");

        //用户令牌
        if (MainApplication.getInstance().getPreference("local.union.token") != null)
            builder.add("token", MainApplication.getInstance().getPreference("local.union.token"));

        //原有参数
        if (request.body() instanceof FormBody){

            FormBody body = (FormBody) request.body();
            // Original fields are copied after the common ones using their already-encoded names
            // and values, so nothing is encoded twice; a name that matches a common field appears
            // twice. A body that is not a FormBody is replaced by the common fields alone.
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
        }

        //重置表单
        FormBody newFormBody = builder.build();

        request = request.newBuilder()
                .url(request.url())
                .header("Content-Type","multipart/form-data")
                .method(request.method(),newFormBody).build();

        return chain.proceed(request);
    }

}
