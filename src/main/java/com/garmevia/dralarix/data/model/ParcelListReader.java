/*
 * Holds two helpers: one reads one object from a Parcel into a list, and a g_2 whose apply writes
 * a b0_2 as text and returns UTF-8 bytes.
 */
package com.garmevia.dralarix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gp.b0_2;
import hp.e_2;
import kp.a_2;
import rp.d_2;
import yh.g_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class ParcelListReader implements g_2 {
    /**
     * Adds the object the creator reads from the parcel, then returns count plus i without using
     * that object.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel p, ArrayList out, int count, int i) {
        out.add(creator.createFromParcel(p));
        return count + i;
    }

    @Override
    public Object apply(Object o) {
        b0_2 value = (b0_2) o;
        a_2.b.getClass();
        d_2 sessionEventWriter = e_2.a;
        sessionEventWriter.getClass();
        StringWriter stringWriter = new StringWriter();


        try {
            // An IOException is caught and ignored, so apply returns the bytes of whatever text
            // was written before the failure.
            sessionEventWriter.a(stringWriter, value);
        } catch (IOException e) {
        }

        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }
}
