/*
 * Turns a barcode element's alignment, attributes and code text into an alignment command and a
 * dg.b_2 symbol, then writes both to a printer port as ESC/POS bytes. The constructor checks every
 * attribute up front and throws hg.d_2 on a bad value, so encode only reads the prepared fields.
 * encode sends all the bytes in two blocks, and each block is skipped when the port's c() check
 * returns false.
 */
package app.printer;

import java.util.Hashtable;

public final class BarcodePrinter implements BarcodeCommand {
    public byte[] alignCommand;
    public final int encodedLength;
    public final dg.b_2 symbol;

    public BarcodePrinter(BarcodeElement barcodeElement, String align, Hashtable<String, String> attributes, String code) {
        try {
            cg.b_2 settings = barcodeElement.line.parser.settings;
            String trimmedCode = code.trim();
            // An align of "C" or "R" picks centre or right alignment; any other value keeps
            // cg.c_2.j.
            this.alignCommand = cg.c_2.j;
            switch (align) {
                case "C":
                    this.alignCommand = cg.c_2.k;
                    break;
                case "R":
                    this.alignCommand = cg.c_2.l;
                    break;
            }
            this.encodedLength = settings.c;

            // Text position code: 2 by default, 0 for "none", 1 for "above"; any other text value
            // keeps 2.
            int textPosition = 2;

            // Height defaults to 10.0 when the key is absent; a null or non-numeric value throws
            // hg.d_2.
            float height = 10.0f;
            if (attributes.containsKey("height")) {
                String heightValue = attributes.get("height");
                if (heightValue == null) {
                    throw new hg.d_2("Invalid barcode attribute: height");
                }
                try {
                    height = Float.parseFloat(heightValue);
                } catch (NumberFormatException e) {
                    throw new hg.d_2("Invalid barcode height value");
                }
            }

            // Width defaults to 0.0 and is checked the same way as height.
            float width = 0.0f;
            if (attributes.containsKey("width")) {
                String widthValue = attributes.get("width");
                if (widthValue == null) {
                    throw new hg.d_2("Invalid barcode attribute: width");
                }
                try {
                    width = Float.parseFloat(widthValue);
                } catch (NumberFormatException e2) {
                    throw new hg.d_2("Invalid barcode width value");
                }
            }

            if (attributes.containsKey("text")) {
                String textValue = attributes.get("text");
                if (textValue == null) {
                    throw new hg.d_2("Invalid barcode attribute: text");
                }
                if (textValue.equals("none")) {
                    textPosition = 0;
                } else if (textValue.equals("above")) {
                    textPosition = 1;
                }
            }

            // A missing type means ean13, but a type key whose value is null throws here.
            String type = attributes.containsKey("type") ? attributes.get("type") : "ean13";
            if (type == null) {
                throw new hg.d_2("Invalid barcode attribute : type");
            }
            // Starts at 2 so "upca" needs no assignment, and unknown types become -1, which the
            // next switch rejects. For example, "upce" gives 3 and builds a dg.g_2.
            int barcodeType = 2;
            switch (type) {
                case "ean8":
                    barcodeType = 1;
                    break;
                case "ean13":
                    barcodeType = 4;
                    break;
                case "upca":
                    break;
                default:
                    barcodeType = -1;
                    break;
                case "upce":
                    barcodeType = 3;
                    break;
                case "128":
                    barcodeType = 0;
                    break;
            }
            this.symbol = switch (barcodeType) {
                case 0 -> new dg.a_2(settings, trimmedCode, width, height, textPosition);
                case 1 -> new dg.d_2(settings, trimmedCode, width, height, textPosition);
                case 2 -> new dg.f_2(settings, trimmedCode, width, height, textPosition);
                case 3 -> new dg.g_2(settings, trimmedCode, width, height, textPosition);
                case 4 -> new dg.c_2(settings, trimmedCode, width, height, textPosition);
                default -> throw new hg.d_2("Invalid barcode attribute : type");
            };
        } catch (Throwable thrown) {
            // Every failure, including hg.d_2, is rethrown as it is, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int length() {
        // Returns settings.c as read at construction, not the length of the barcode data.
        return this.encodedLength;
    }

    @Override
    public BarcodeCommand encode(cg.c_2 printer) {
        eg.a_2 portManager = printer.a;
        if (portManager.c()) {
            byte[] alignment = this.alignCommand;
            portManager.e(alignment);
        }
        eg.a_2 portManager2 = printer.a;
        if (portManager2.c()) {
            dg.b_2 symbol = this.symbol;
            String data = symbol.b;
            // For 8 characters the command is 12 bytes: GS k, the symbol.a type byte and the
            // length byte 8, followed by each character cast to one byte.
            int dataLength = symbol.a();
            // GS k header followed by the barcode data
            byte[] command = new byte[dataLength + 4];
            System.arraycopy(new byte[]{29, 107, (byte) symbol.a, (byte) dataLength}, 0, command, 0, 4);
            for (int i = 0; i < dataLength; i++) {
                command[i + 4] = (byte) data.charAt(i);
            }
            // In ESC/POS, GS H, GS w and GS h set the text position, module width and bar height,
            // so they must come before the GS k command they apply to.
            portManager2.e(new byte[]{29, 72, (byte) symbol.e});
            portManager2.e(new byte[]{29, 119, (byte) symbol.c});
            portManager2.e(new byte[]{29, 104, (byte) symbol.d});
            portManager2.e(command);
        }
        return this;
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
