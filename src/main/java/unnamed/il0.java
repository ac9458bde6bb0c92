package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

/** The ExoPlayer built from an ok0. */
public final class il0 extends ForwardingPlayer {
    public il0(ok0 b) {
        super(new ExoPlayer.Builder(b.a)
                .setAudioAttributes(b.g.a, b.h)
                .setHandleAudioBecomingNoisy(b.k)
                .setWakeMode(b.i)
                .setMediaSourceFactory(b.c.a.a.create())
                .build());
    }
}
