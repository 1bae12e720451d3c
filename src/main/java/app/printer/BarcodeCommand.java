/*
 * Declares a printer command that writes itself to a cg.c_2 and reports a length.
 */
package app.printer;

public interface BarcodeCommand {
    BarcodeCommand encode(cg.c_2 printer);

    int length();
}
