/*
 * Joins five strings in argument order into a new StringBuilder and returns it, so callers can
 * keep appending.
 */
package com.garmevia.dralarix.data.model;

public final class StringConcatUtil {
    public static StringBuilder concatAll(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5);
    }
}
