package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

/** HTTP data source factory; c allows cross-protocol redirects. */
public final class uz implements DataSource.Factory {
    public boolean c;

    public uz(byte tag) {
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(c).createDataSource();
    }
}
