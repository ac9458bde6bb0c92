package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.evderex.vestifm.playback.RadioService;

/** Retries a failed or ended stream while playback is requested, backing off on each retry. */
public final class RadioPlayerListener implements Player.Listener {
    private static final long MAX_RETRY_DELAY_MILLIS = 30000L;
    private final RadioService service;

    public RadioPlayerListener(RadioService service) { this.service = service; }

    @Override
    public void onPlayerError(PlaybackException error) {
        retry("error " + error.getErrorCodeName());
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            retry("stream ended");
        }
    }

    private void retry(String reason) {
        long delay = Math.min(MAX_RETRY_DELAY_MILLIS, 1000L << Math.min(service.retryCount, 5));
        service.retryCount++;
        service.scheduleReconnect(delay, reason);
    }
}
