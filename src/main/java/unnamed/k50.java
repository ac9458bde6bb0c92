package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;

/** The data source bitmap loader made from a decoder's settings. */
public final class k50 extends an {
    public k50(xx decoder) { super(new DataSourceBitmapLoader(decoder.a)); }
}
