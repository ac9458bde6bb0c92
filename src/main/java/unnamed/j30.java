package unnamed;

/** A coroutine scope. */
public interface j30 extends kotlinx.coroutines.CoroutineScope {
}
