/*
 * Returns the ScheduledExecutorService held by Firebase's ExecutorsRegistrar.c each time c is
 * called. It also has a helper that appends a boolean and a char.
 */
package compose.animation;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorProvider implements yo.e_2 {

    public static String concatBoolAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        // Returns the builder's whole text, not only the two appended parts.
        return sb.toString();
    }

    @Override // yo.e_2
    public Object c(yo.a0_2 container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
