/*
 * Appends four strings to the caller's builder in argument order, changing it and returning
 * nothing.
 */
package com.garmevia.dralarix.data.model;

public final class StringAppendUtil {
    public static void appendAll(StringBuilder sb, String f1, String f2, String f3, String f4) {
        sb.append(f1);
        sb.append(f2);
        sb.append(f3);
        sb.append(f4);
    }
}
