package unnamed;

/** The session callback. */
public interface mz0 extends androidx.media3.session.MediaSession.Callback {
}
