/*
 * Tests TimerService with Robolectric, sending start commands that carry a 3000 ms "time" extra.
 * One test plays the radio, counts text updates while advancing the main looper's clock, and
 * checks the remaining time shown. It then checks that the timer state ends, the service stops
 * itself, and the radio's play-when-ready and playback request are cleared. The other test checks
 * that a second start stops a running timer.
 */
package com.evderex.vestifm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.evderex.vestifm.playback.RadioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import timer.TimerState;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {
    /**
     * The service is created once per test instance, and JUnit 4 makes a new instance for each
     * test method.
     */
    final ServiceController<TimerService> controller = Robolectric.buildService(TimerService.class).create();
    final TimerService service = controller.get();

    void start() {
        controller.withIntent(new Intent().putExtra("time", 3000L)).startCommand(0, 1);
    }

    @Test
    public void countsDownThenPausesTheRadioAndStops() throws Exception {
        RadioService radio = LocalRadio.start();
        radio.forwardingPlayer.play();
        int[] ticks = {0};
        // Swaps in a builder that counts setContentText calls, so ticks[0] records each text
        // update.
        service.notificationBuilder = new NotificationCompat.Builder(service, "timer_channel") {
            @Override
            public NotificationCompat.Builder setContentText(CharSequence text) {
                ticks[0]++;
                return super.setContentText(text);
            }
        };
        start();
        assertTrue(TimerState.INSTANCE.getTimerRunning().get());
        // 1100 ms covers the update at start (3 s left) and the one a second later (2 s left).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("one tick a second, at 3 s and 2 s left", 2, ticks[0]);
        Notification notification = shadowOf(service.notificationManager).getNotification(1);
        assertEquals("0:02", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Three more seconds carry the clock past the 3000 ms total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(TimerState.INSTANCE.getTimerRunning().get());
        assertTrue(shadowOf(service).isStoppedBySelf());
        LocalRadio.waitFor(() -> !radio.player.getPlayWhenReady());
        assertFalse(radio.playbackRequested);
        LocalRadio.stop(radio);
    }

    @Test
    public void secondStartWhileRunningStopsIt() {
        start();
        // Sends the same intent again while the first timer is still running.
        start();
        assertFalse(TimerState.INSTANCE.getTimerRunning().get());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
