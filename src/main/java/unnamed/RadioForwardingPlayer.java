package unnamed;

import androidx.media3.common.ForwardingPlayer;
import kotlin.jvm.functions.Function1;

/**
 * The session's player: forwards every call to the built player and reports each change in the
 * user's play request to the service's onPlaybackRequestedChange.
 */
public final class RadioForwardingPlayer extends ForwardingPlayer {
    private final Function1<Boolean, ?> playbackRequestedChange;

    public RadioForwardingPlayer(il0 player, Function1<Boolean, ?> playbackRequestedChange) {
        super(player);
        this.playbackRequestedChange = playbackRequestedChange;
    }

    @Override
    public void play() {
        playbackRequestedChange.invoke(true);
        super.play();
    }

    @Override
    public void pause() {
        playbackRequestedChange.invoke(false);
        super.pause();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        playbackRequestedChange.invoke(playWhenReady);
        super.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void stop() {
        playbackRequestedChange.invoke(false);
        super.stop();
    }
}
