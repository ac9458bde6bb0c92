package unnamed;

/** A data source factory. */
public interface h50 extends androidx.media3.datasource.DataSource.Factory {
}
