package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

/** Media source factory settings. */
public final class t80 {
    public final nk a = new nk();
    public DataSource.Factory b;

    public t80(ms1 context, p70 extractors) {
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(context.a);
        a.f = factory::createDataSource;
    }
}
