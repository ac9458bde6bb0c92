package unnamed;

import androidx.media3.common.Player;

import com.evderex.vestifm.playback.RadioService;

/** A stream that plays clears the retries; one that stops playing is checked for a reconnect. */
public final class RadioSessionListener implements Player.Listener {
    private final RadioService service;

    public RadioSessionListener(RadioService service) { this.service = service; }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            service.retryCount = 0;
            service.cancelReconnect();
        } else {
            service.maybeReconnect("stopped playing");
        }
    }
}
