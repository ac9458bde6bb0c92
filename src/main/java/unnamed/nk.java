package unnamed;

import androidx.media3.datasource.DataSource;
import java.util.HashMap;

/** The media source factory's delegate loader: its data source factory and loaded factories. */
public final class nk {
    public DataSource.Factory f;
    public final HashMap<Integer, Object> d = new HashMap<>();
    public final HashMap<Integer, Object> e = new HashMap<>();

    /** The default media source factory over the current data source factory. */
    public androidx.media3.exoplayer.source.MediaSource.Factory create() {
        return new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(f,
                new androidx.media3.extractor.DefaultExtractorsFactory());
    }
}
