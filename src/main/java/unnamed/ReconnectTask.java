package unnamed;

import com.evderex.vestifm.playback.RadioService;

/** The reconnect task: clears the pending reconnect and restarts the stream. */
public final class ReconnectTask implements Runnable {
    private final RadioService service;

    public ReconnectTask(RadioService service) { this.service = service; }

    @Override
    public void run() {
        service.cancelReconnect();
        service.restartStream("reconnect");
    }
}
