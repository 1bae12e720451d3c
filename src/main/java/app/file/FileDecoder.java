/*
 * Turns a File source into a FileResource that wraps it; width, height and options are ignored,
 * and a returns true for any File.
 */
package app.file;

import java.io.File;

import we.h_2;
import we.j_2;

import ye.z_2;

public final class FileDecoder implements j_2 {

    @Override
    public final z_2 b(Object source, int width, int height, h_2 options) {
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final boolean a(Object source, h_2 options) {
        File file = (File) source;
        return true;
    }
}
