/*
 * Static helpers for dp conversion, HTML wrapping, device facts, installed-package checks and
 * number formatting; they keep nothing between calls.
 */
package com.dalrevex.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.math.BigDecimal;

/**
 * Small conversions and checks the screens share.
 */
public class Validate {

    public static int dip2px(Context context, float dpValue) {
        // Hands the work to the class of the same name in com.mslibs.utils, so both give the same
        // pixel sizes.
        return com.mslibs.utils.Validate.dip2px(context, dpValue);
    }

    /**
     * Wraps an HTML fragment in a page whose images fit the screen width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head>";
        // bodyHTML is inserted as it is, with no escaping; a null fragment becomes the text "null"
        // through string concatenation.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name answers false without asking the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept,
            // so such a package counts as present.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Two decimal places, rounded half up.
     */
    public static String formatTwo(double value) {
        // Works from the exact binary value of the double: 1.5 gives "1.50" and 0.125 gives
        // "0.13"; toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros and a trailing dot: "2.50" becomes "2.5", "3.00" becomes "3".
     */
    public static String subZeroAndDot(String s) {
        // When the text has no dot, or only a dot at index 0, it is left untouched, so "100" keeps
        // its zeros; s must not be null.
        if (s.indexOf(".") > 0) {
            // Because of the end anchor, the lazy match still takes every trailing zero: "10.0"
            // becomes "10." here and "10" on the next line.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
