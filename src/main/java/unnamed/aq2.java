package unnamed;

/** A loader limited to the display sizes w11. */
public final class aq2 extends an {
    public final w11 b;

    public aq2(an loader, w11 b, byte tag) {
        super(loader);
        this.b = b;
    }
}
