/*
 * Process-wide static holder with a shared instance, an enabled flag and an untyped key set.
 */
package app.config2;

import java.util.HashSet;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    public static boolean enabled;
    public static HashSet enabledKeys = new HashSet();
}
