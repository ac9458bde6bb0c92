package timer

import android.content.ComponentName
import android.os.CountDownTimer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.evderex.vestifm.TimerService
import com.evderex.vestifm.playback.RadioService

/** Shows the time left in the timer's notification; at the end pauses the radio and stops. */
class ServiceCountDownTimer(millis: Long, private val service: TimerService) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        service.notificationBuilder.setContentText("%d:%02d".format(seconds / 60, seconds % 60))
        service.notificationManager.notify(1, service.notificationBuilder.build())
    }

    override fun onFinish() {
        TimerState.timerRunning.f(false)
        val token = SessionToken(service, ComponentName(service, RadioService::class.java))
        val future = MediaController.Builder(service, token).buildAsync()
        future.addListener({ future.get().run { pause(); release() } }, service.mainExecutor)
        service.stopSelf()
    }
}
