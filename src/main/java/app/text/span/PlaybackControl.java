/*
 * Contract for starting, stopping, seeking and pacing playback, plus querying its state, position
 * and duration as ints.
 */
package app.text.span;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public interface PlaybackControl {
    boolean canPause();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void seekTo(int position);

    void setSpeed(int speed);

    void start();

    void stop();
}
