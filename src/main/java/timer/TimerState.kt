package timer

import java.util.concurrent.atomic.AtomicBoolean

/** The sleep timer's shared state. */
object TimerState {
    val timerRunning = RunningFlag()
}

/** Whether the sleep timer runs; f sets it. */
class RunningFlag : AtomicBoolean() {
    fun f(running: Boolean) = set(running)
}
