package com.evderex.vestifm;

import static com.evderex.vestifm.LocalRadio.server;
import static com.evderex.vestifm.LocalRadio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.media3.common.MediaItem;

import com.evderex.vestifm.playback.RadioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.ReconnectTask;

@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {
    RadioService service;

    @Before
    public void startService() throws Exception {
        service = LocalRadio.start();
    }

    @After
    public void stopServer() throws Exception {
        LocalRadio.stop(service);
    }

    @Test
    public void requestedStreamReconnectsAfterTheServerDropsIt() throws Exception {
        service.forwardingPlayer.setMediaItem(MediaItem.fromUri(Defaults.STREAM_URL));
        service.forwardingPlayer.prepare();
        service.forwardingPlayer.play();
        waitFor(() -> service.player.isPlaying());
        server.stop();
        waitFor(() -> service.reconnectTask != null);
        server.start();
        waitFor(() -> service.player.isPlaying() && service.reconnectTask == null);
        assertTrue(service.playbackRequested);
    }

    @Test
    public void withdrawingCancelsPendingReconnectAndStopTask() {
        service.forwardingPlayer.play();
        service.scheduleReconnect(2000, "test");
        assertTrue(service.handler.hasCallbacks(service.delayedStopTask));
        service.forwardingPlayer.pause();
        assertNull(service.reconnectTask);
        assertFalse(service.handler.hasCallbacks(service.delayedStopTask));
        service.scheduleReconnect(500, "not requested");
        assertNull(service.reconnectTask);
    }

    @Test
    public void scheduleKeepsShorterDelayAndMaybeReconnectThrottles() {
        service.forwardingPlayer.play();
        service.scheduleReconnect(2000, "first");
        ReconnectTask pending = service.reconnectTask;
        service.scheduleReconnect(3000, "longer");
        assertSame(pending, service.reconnectTask);
        assertEquals(2000, service.reconnectDelay);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        service.maybeReconnect("due");
        assertEquals(500, service.reconnectDelay);
        long attempt = service.lastReconnectAttempt;
        assertEquals(SystemClock.elapsedRealtime(), attempt);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        service.maybeReconnect("too soon");
        assertEquals(attempt, service.lastReconnectAttempt);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        service.maybeReconnect("due again");
        assertEquals(SystemClock.elapsedRealtime(), service.lastReconnectAttempt);
    }
}
