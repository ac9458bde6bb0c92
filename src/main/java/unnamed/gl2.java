package unnamed;

import androidx.media3.session.CommandButton;

import java.util.List;

/** A layout of session buttons. */
public final class gl2 {
    public List<CommandButton> a;
}
