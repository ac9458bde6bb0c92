package unnamed;

import android.os.SystemClock;

/** Idle timer: when it was last reset, and the time read at the last check. */
public final class IdleTimer {
    public long resetTime;
    public long checkTime;

    /** Resets the timer. */
    public void reset() {
        resetTime = SystemClock.elapsedRealtime();
        checkTime = -1L;
    }

    /** Milliseconds since the last reset. */
    public long elapsedMillis() {
        checkTime = SystemClock.elapsedRealtime();
        return checkTime - resetTime;
    }
}
