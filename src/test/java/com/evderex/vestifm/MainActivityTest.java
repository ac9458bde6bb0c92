package com.evderex.vestifm;

import static com.evderex.vestifm.LocalRadio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evderex.vestifm.playback.RadioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    RadioService service;

    @After
    public void stopServer() throws Exception {
        LocalRadio.stop(service);
    }

    @Test
    public void clickPlaysTheStreamAndSecondClickStopsIt() throws Exception {
        service = LocalRadio.start();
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
