package unnamed;

import androidx.media3.common.MediaItem;

/** A MediaItem. */
public final class yq1 {
    public final MediaItem a;

    public yq1(MediaItem a) { this.a = a; }
}
