package unnamed;

/** Supplies the player builder's media source factory. */
public final class zh {
    public final t80 a;

    public zh(t80 a, byte tag) { this.a = a; }
}
