/*
 * Null-tolerant helpers for empty checks, quiet closing, locale-fixed formatting, array
 * concatenation, joining with a separator and hex encoding. The close helpers recurse: closeAll
 * hands each argument to closeAny, which closes Closeables quietly and sends nested Object arrays
 * back to closeAll. Both public join methods turn a null separator into the empty string and
 * delegate to join_.
 */
package app.util2;

import app.util.AppHelpers;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Returns true if the text is null or empty.
     */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Only IOException from close is swallowed; runtime exceptions still propagate to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignore) {}
    }

    public static void closeAll(Object... closeables) {
        if (AppHelpers.isEmptyArray(closeables)) return;
        for (Object closeable : closeables) {
            closeAny(closeable);
        }
    }

    /**
     * Null arguments and values that are neither Closeable nor Object arrays are skipped without
     * error.
     */
    public static void closeAny(Object closeable) {
        if (closeable == null) return;
        if (closeable instanceof Closeable) {
            closeQuietly((Closeable) closeable);
        } else if (closeable instanceof Object[]) {
            closeAll((Object[]) closeable);
        }
    }

    public static <T> String valueOrDefault(T value, String defaultVal) {
        return (value != null) ? value.toString() : defaultVal;
    }

    public static String format(String template, Object... args) {
        // When AppHelpers reports no args, the template is returned untouched, so a literal % in
        // it is never parsed as a format specifier.
        if (AppHelpers.isEmptyArray(args)) return template;
        if (isEmptyText(template)) return template;
        // Locale.US keeps number and date output the same whatever the device locale is.
        return String.format(Locale.US, template, args);
    }

    public static String[] concat(String[] target, String... subTargets) {
        if (AppHelpers.isEmptyArray(subTargets)) {
            return target;
        }

        // Example: target {"a","b"} with subTargets "c" gives {"a","b","c"}, with target's
        // elements first.
        String[] newTargets = new String[target.length + subTargets.length];
        System.arraycopy(target, 0, newTargets, 0,
                target.length);
        System.arraycopy(subTargets, 0, newTargets, target.length,
                subTargets.length);
        return newTargets;
    }

    public static String joinArray(String sep, boolean keepEmpty, String... subTargets) {
        if (AppHelpers.isEmptyArray(subTargets)) return "";
        // Arrays.asList wraps the varargs array as a fixed-size list view for join_.
        return join_(sep == null ? "" : sep, keepEmpty, Arrays.asList(subTargets));
    }

    public static String joinList(String sep, boolean keepEmpty,
                                  List<String> subTargets) {
        if (isEmptyCollection(subTargets)) return "";
        return join_(sep == null ? "" : sep,
                keepEmpty, subTargets);
    }

    public static String join_(String sep, boolean keepEmpty, List<String> subTargets) {
        StringBuilder target = new StringBuilder();
        // Each kept element is followed by the separator. When keepEmpty is false, null and empty
        // strings are skipped; when it is true, a null element is appended as the text "null".
        for (String subTarget : subTargets) {
            if (!keepEmpty && isEmptyText(subTarget)) {
                continue;
            }
            target.append(subTarget).append(sep);
        }
        // Trims the one trailing separator. Example: separator "," and elements a, "", b with
        // keepEmpty false build "a,b,", which trims to "a,b".
        if (target.length() > 0) {
            target.delete(target.length() - sep.length(), target.length());
        }
        return target.toString();
    }

    /**
     * Converts every char in the provided String, {@code sequence} to a valid
     * hexadecimal representation.
     *
     * @param sequence the string to convert
     * @return the provided String, {@code sequence} as a hex string
     */
    public static String toHex(String sequence) {
        // Each char becomes its hex digits, padded to two with a leading zero. Example: "A\n"
        // gives "410a". Chars above 0xFF produce three or four digits, so the output width is not
        // fixed per char.
        StringBuilder hex = new StringBuilder(sequence.length() * 2);
        for (int i = 0; i < sequence.length(); i++) {
            String hc = Integer.toHexString(sequence.charAt(i));
            if (hc.length() < 2)
                hex.append('0');
            hex.append(hc);
        }
        return hex.toString();
    }
}
