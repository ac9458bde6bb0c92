package unnamed;

import com.evderex.vestifm.playback.RadioService;

/** Runs 5 s after a play request: a stream that has not started by then is reconnected. */
public final class DelayedStopTask implements Runnable {
    private final RadioService service;

    public DelayedStopTask(RadioService service) { this.service = service; }

    @Override
    public void run() {
        if (service.forwardingPlayer != null && !service.forwardingPlayer.isPlaying()) {
            service.maybeReconnect("not playing " + service.idleTimer.elapsedMillis() + " ms after the request");
        }
    }
}
