// Stand-in for mslibs com.mslibs.utils.MsStringUtils (own-vendor library, not served): number parsing of server strings, 0 when not a number.
package com.mslibs.utils;

public class MsStringUtils {

    /** Parses text as an int ("12", "12.8" → 12); null, empty or non-numeric text gives 0. */
    public static int str2int(String text) {
        if (text == null) {
            return 0;
        }
        String s = text.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return (int) str2double(s);
        }
    }

    /** Parses text as a double; null, empty or non-numeric text gives 0. */
    public static double str2double(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
