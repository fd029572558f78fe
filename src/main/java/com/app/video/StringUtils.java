package com.app.video;

import android.util.Log;

/**
 * Null-safe text helpers. Switch texts are lists of entries joined by "##"; an entry is a bare
 * word ("open", a channel name) or "channel@@keys".
 */
public class StringUtils {
    private static final String TOKEN_SEPARATOR = "##";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True when no switch text is set (null, blank or "null"), so the caller falls back to the
     * channel's own mode.
     */
    public static boolean isUnset(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    /** An empty part never matches. */
    public static boolean contains(String text, String part) {
        return text != null && !isEmpty(part) && text.contains(part);
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    /**
     * Whole-entry match: "kphf##channel_mix" holds "kphf", while "csj_close" and
     * "x@@csj_close##y" do not hold "close" or "x".
     */
    public static boolean hasToken(String text, String token) {
        if (isEmpty(text) || isEmpty(token)) {
            return false;
        }
        for (String item : text.split(TOKEN_SEPARATOR)) {
            if (item.trim().equals(token.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Joins two switch texts into one entry list, leaving out empty ones. */
    public static String concat(String a, String b) {
        return join(TOKEN_SEPARATOR, a, b);
    }

    /** Joins the non-empty parts with sep: join("_", "xm", "", "gap_days") is "xm_gap_days". */
    public static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (isEmpty(part)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static String format(String sep, String... parts) {
        return join(sep, parts);
    }

    public static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (!isEmpty(v)) {
                return v;
            }
        }
        return null;
    }

    public static String getOrDefault(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    public static String getStringOrDefault(String value, String def) {
        return getOrDefault(value, def);
    }

    /** Object's own description (class@hash); never calls obj.toString(), which may call back here. */
    public static String toStringOf(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static String exceptionMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
