/*
 * Wraps a File as a z_2 resource: get returns the file, d returns its runtime class, a always
 * returns 1 and c does nothing.
 */
package app.file;

import java.io.File;

import sf.l_2;

import ye.z_2;

public final class FileResource implements z_2 {

    public final Object data;

    public FileResource(File file) {
        l_2.b(file);
        this.data = file;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final void c() {
    }

    @Override
    public final Class<File> d() {
        return (Class<File>) this.data.getClass();
    }

    @Override
    public final Object get() {
        return this.data;
    }
}
