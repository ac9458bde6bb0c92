package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/** A forwarding player; a is the wrapped player. */
public class u2 extends ForwardingPlayer implements uc2 {
    public final Player a;

    public u2(Player a) {
        super(a);
        this.a = a;
    }
}
