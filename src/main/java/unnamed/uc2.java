package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** The Player, under the short names the service calls. */
public interface uc2 extends Player {
    default boolean X() { return isPlaying(); }

    default int c() { return getPlaybackState(); }

    default PlaybackException K() { return getPlayerError(); }

    default yq1 O() {
        MediaItem item = getCurrentMediaItem();
        return item == null ? null : new yq1(item);
    }

    default void p(Player.Listener listener) { addListener(listener); }

    default void f0(Player.Listener listener) { removeListener(listener); }
}
