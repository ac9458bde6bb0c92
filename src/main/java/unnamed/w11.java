package unnamed;

/** Two display size limits. */
public final class w11 {
    public final int[] a;

    public w11(int[] a, int count) { this.a = a; }
}
