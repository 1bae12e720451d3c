/*
 * Holds per-instance stacks of printer command byte arrays for font, bold, underline and the three
 * alignments, each starting with one default command from cg.c_2. dropLast and append act as pop
 * and push by returning new arrays rather than changing their input.
 */
package app.printer;

public final class BarcodeStyle {
    public static final String[] alignNames = {"L", "C", "R"};
    public static String fontName;
    public static final String[] styleTags = {"font", "b", "u"};
    public byte[][] boldCmd;
    public byte[][] centerAlignCmd;
    public byte[][] fontCmd;
    public byte[][] leftAlignCmd;
    public byte[][] rightAlignCmd;
    public final cg.b_2 settings;
    public byte[][] underlineCmd;

    public BarcodeStyle(cg.b_2 settings) {
        byte[] bold = cg.c_2.w;
        byte[] underline = cg.c_2.y;
        this.fontCmd = new byte[][]{cg.c_2.o};
        this.boldCmd = new byte[][]{bold};
        this.underlineCmd = new byte[][]{underline};
        this.leftAlignCmd = new byte[][]{cg.c_2.m};
        this.centerAlignCmd = new byte[][]{cg.c_2.s};
        this.rightAlignCmd = new byte[][]{cg.c_2.u};
        this.settings = settings;
    }

    /**
     * Returns the same array when it is empty; otherwise returns a shorter copy, so a stack of 3
     * gives a new array of the first 2.
     */
    public static byte[][] dropLast(byte[][] commands) {
        if (commands.length == 0) {
            return commands;
        }
        byte[][] result = new byte[commands.length - 1][];
        System.arraycopy(commands, 0, result, 0, commands.length - 1);
        return result;
    }

    /**
     * Copies into an array one longer and puts the new command last, leaving the input untouched.
     */
    public static byte[][] append(byte[][] commands, byte[] command) {
        byte[][] result = new byte[commands.length + 1][];
        System.arraycopy(commands, 0, result, 0, commands.length);
        result[commands.length] = command;
        return result;
    }
}
