package unnamed

import com.evderex.vestifm.speech.SpeechService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches a block in a scope. */
object v7 {
    @JvmStatic fun J(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: SpeechBlock, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.invoke() }
}

/** The speech block: speaks the notification text, then stops the service. */
class SpeechBlock(private val service: SpeechService) {
    suspend fun invoke() {
        service.speechController.speak(service.notificationText)
        service.stopSpeech()
    }
}
