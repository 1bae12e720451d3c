/*
 * Wraps an IOException as an unchecked exception, keeping it as the chained cause, in a final
 * field and in the mutable pendingCause.
 */
package util.io;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {

    public final IOException cause;
    public IOException pendingCause;

    public IoRuntimeException(IOException cause) {
        super(cause);
        this.cause = cause;
        pendingCause = cause;
    }
}
