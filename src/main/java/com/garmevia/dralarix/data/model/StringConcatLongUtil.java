/*
 * Returns a new builder with s1, id in decimal, s3, then s4; ("a", 42, "b", "c") gives a42bc.
 */
package com.garmevia.dralarix.data.model;

public final class StringConcatLongUtil {
    public static StringBuilder concatWithLong(String s1, long id, String s3, String s4) {
        return new StringBuilder(s1)
                .append(id)
                .append(s3)
                .append(s4);
    }
}
