/*
 * Fills a static AppInfo from the package manager and fixed values, for ApiServiceImpl and
 * CommonInterceptor to read. init must run before either is used, since both call methods on
 * getAppInfo() without a null check.
 */
package com.dalrevex.app.api.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppHelper {
    private static AppInfo appInfo;

    /**
     * 初始化APP
     */
    public static void init(Context context) {

        try {

            // Created before the lookups, so if the package is not found the exception is only
            // printed and an AppInfo with none of these fields set remains.
            appInfo = new AppInfo();

            PackageManager packageManager = context.getPackageManager() ;
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS
                            | PackageManager.GET_META_DATA ) ;

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA );

            //APP ID
            appInfo.setAppId("1");

            //版本名字
            appInfo.setVersionName(packageInfo.versionName);

            //版本
            appInfo.setVersionCode(packageInfo.versionCode);

            //APP名称
            appInfo.setAppName(applicationInfo.name);

            //APP包名
            appInfo.setPackageName(applicationInfo.packageName);

            //APP平台
            appInfo.setPlatform("android");

            //API-PATH
            if (ApiServiceImpl.isDebug)

				appInfo.setApiPath(System.getProperty("union.api", "http://api.union.example/"));
            else
                appInfo.setApiPath(System.getProperty("union.api", "http://api.union.example/"));

            //渠道
            Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
            // The channel is set only when the manifest meta-data holds this key; otherwise
            // AppInfo keeps its own value.
            if (channel != null) {
                appInfo.setChannel(channel.toString());
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Replaces the whole object; ApiServiceImpl reads the API path only when its singleton is
     * first built, so a later replacement changes the fields CommonInterceptor sends but not the
     * base URL.
     */
    public static void setAppInfo(AppInfo appInfo) {
        AppHelper.appInfo = appInfo;
    }

}
