package com.evderex.vestifm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;

import androidx.media3.session.MediaSessionService;

import com.evderex.vestifm.playback.RadioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StreamServer;

/** Test helper: the stub stream, an MP3 decoder for Robolectric, and the radio service bound as the system binds it. */
final class LocalRadio {
    static final StreamServer server = new StreamServer();

    static RadioService start() throws IOException {
        Defaults.STREAM_URL = server.start();
        MediaFormat mp3 = new MediaFormat();
        mp3.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("mp3")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).build())
                .build());
        ShadowMediaCodec.addDecoder("mp3", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, RadioService.class),
                service.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return service;
    }

    /** Drops the stream and destroys the service, so that the next test's session may take the same id. */
    static void stop(RadioService service) throws IOException {
        server.stop();
        service.onDestroy();
    }

    /** Runs the main looper and its clock until the condition holds, for at most 20 s of clock. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
