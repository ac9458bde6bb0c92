package unnamed;

import com.evderex.vestifm.playback.RadioService;

/** The reconnect task: clears the pending reconnect and restarts the stream. */
public final class ph2 implements Runnable {
    private final RadioService service;

    public ph2(RadioService service, byte tag) { this.service = service; }

    @Override
    public void run() {
        service.cancelReconnect();
        service.restartStream("reconnect");
    }
}
