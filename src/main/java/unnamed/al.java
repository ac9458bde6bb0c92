package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Checks and coroutine scopes. */
public final class al {
    /** Throws IllegalStateException when the state check fails. */
    public static void v(boolean state) {
        if (!state) throw new IllegalStateException();
    }

    /** Throws IllegalArgumentException when the argument check fails. */
    public static void m(boolean argument) {
        if (!argument) throw new IllegalArgumentException();
    }

    public static j30 a(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    public static void i(j30 scope, java.util.concurrent.CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
