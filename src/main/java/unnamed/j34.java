package unnamed;

/** The session's final bitmap loader. */
public final class j34 extends an {
    public j34(byte tag, an loader, boolean unused) { super(loader); }
}
