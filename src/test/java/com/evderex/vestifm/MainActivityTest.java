package com.evderex.vestifm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.session.MediaSessionService;

import com.evderex.vestifm.playback.RadioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.StreamServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final StreamServer server = new StreamServer();
    RadioService service;

    /** Creates the radio service and lets bindService reach it, as the system would. */
    @Before
    public void startService() throws Exception {
        Defaults.STREAM_URL = server.start();
        service = Robolectric.buildService(RadioService.class).create().get();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, RadioService.class), service.onBind(bind));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void clickPlaysTheStreamAndSecondClickStopsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.controller != null);
        activity.trigger.performClick();
        waitFor(() -> service.player.isPlaying());
        assertEquals(Defaults.STREAM_URL, service.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(service.playbackRequested);
        activity.trigger.performClick();
        waitFor(() -> !service.player.isPlaying());
        assertFalse(service.playbackRequested);
    }
}
