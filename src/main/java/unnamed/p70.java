package unnamed;

/** Marks the default extractors. */
public final class p70 {
}
