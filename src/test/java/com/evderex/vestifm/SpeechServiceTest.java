package com.evderex.vestifm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.evderex.vestifm.speech.SpeechService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpeechServiceTest {
    final ServiceController<SpeechService> controller = Robolectric.buildService(SpeechService.class).create();
    final SpeechService service = controller.get();

    Notification start(String title) {
        Intent intent = new Intent(SpeechService.ACTION_START).putExtra("text", "Hello");
        controller.withIntent(title == null ? intent : intent.putExtra("title", title)).startCommand(0, 1);
        return shadowOf(service).getLastForegroundNotification();
    }

    /** The system's engine reports that it is ready; Robolectric's engine then speaks and ends at once. */
    static ShadowTextToSpeech engineReady() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts;
    }

    static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void startShowsNotificationSpeaksTheTextAndStopsWhenDone() {
        Notification notification = start("News");
        assertEquals("News", title(notification));
        assertEquals(service.getString(R.string.speech_stop), notification.actions[0].title.toString());
        assertTrue(service.wakeLock.isHeld());
        assertEquals("Hello", engineReady().getLastSpokenText());
        assertNull(service.wakeLock);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void stopRequestEndsJobLockAndForeground() {
        start("News");
        controller.withIntent(new Intent(SpeechService.ACTION_STOP)).startCommand(0, 2);
        ShadowService shadow = shadowOf(service);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        assertNull(service.speechJob);
        assertNull(service.wakeLock);
        assertTrue(shadow.isForegroundStopped() && shadow.getNotificationShouldRemoved() && shadow.isStoppedBySelf());
        // The cancelled job speaks nothing once the engine is ready.
        assertNull(engineReady().getLastSpokenText());
    }

    @Test
    public void startWithoutTitleUsesTheFallback() {
        assertEquals(service.getString(R.string.speech_notification_title), title(start(null)));
    }
}
