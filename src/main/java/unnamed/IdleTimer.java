package unnamed;

import android.os.SystemClock;

/** Idle timer: a is when it was last reset, c the time read at the last check. */
public final class IdleTimer {
    public long a;
    public long c;

    /** Resets the timer. */
    public void a() {
        a = SystemClock.elapsedRealtime();
        c = -1L;
    }

    /** Milliseconds since the last reset. */
    public long b() {
        c = SystemClock.elapsedRealtime();
        return c - a;
    }
}
