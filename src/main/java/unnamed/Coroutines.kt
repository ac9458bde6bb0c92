package unnamed

import com.evderex.vestifm.speech.SpeechService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Joins two coroutine contexts. */
object g24 {
    @JvmStatic fun G(a: CoroutineContext, b: CoroutineContext): CoroutineContext = a + b
}

/** A supervisor job. */
object k63 {
    @JvmStatic fun a(): CoroutineContext = SupervisorJob()
}

/** The main dispatcher. */
class zk1 private constructor() {
    @JvmField val i: CoroutineDispatcher = Dispatchers.Main.immediate

    companion object {
        @JvmField val a = zk1()
    }
}

/** A launched job; a(cause) cancels it. */
fun interface k23 {
    fun a(cause: CancellationException?)
}

/** Launches a block in a scope. */
object v7 {
    @JvmStatic fun J(scope: j30, context: CoroutineContext?, start: CoroutineStart?, block: z60, flags: Int): k23 {
        val job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.invoke() }
        return k23 { job.cancel(it) }
    }
}

/** The speech block: speaks the notification text, then stops the service. */
class z60(private val service: SpeechService, unused: Any?, tag: Byte) {
    suspend fun invoke() {
        service.speechController.speak(service.notificationText)
        service.stopSpeech()
    }
}
