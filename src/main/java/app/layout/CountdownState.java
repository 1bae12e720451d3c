/*
 * Declares two boolean checks, isActive and isFinished, for a countdown's state.
 */
package app.layout;

public interface CountdownState {
    boolean isActive();

    boolean isFinished();
}
