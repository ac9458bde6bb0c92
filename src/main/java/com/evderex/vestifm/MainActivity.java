package com.evderex.vestifm;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.evderex.vestifm.playback.RadioService;
import com.google.common.util.concurrent.ListenableFuture;

import butterknife.Unbinder;

/** The app's start: one button that plays or stops the radio through its media session. */
public class MainActivity extends Activity {
    ImageButton trigger;
    private Unbinder unbinder;
    private ListenableFuture<MediaController> controllerFuture;
    MediaController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = new MainActivity_ViewBinding(this);
        controllerFuture = new MediaController.Builder(this,
                new SessionToken(this, new ComponentName(this, RadioService.class))).buildAsync();
        controllerFuture.addListener(() -> {
            try {
                controller = controllerFuture.get();
            } catch (Exception e) {
                return;
            }
            controller.addListener(new Player.Listener() {
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    trigger.setImageResource(playWhenReady ? R.drawable.ic_stop : R.drawable.ic_play);
                }
            });
        }, getMainExecutor());
    }

    void onClicked() {
        if (controller == null) return;
        if (controller.getPlayWhenReady()) {
            controller.pause();
        } else {
            controller.setMediaItem(MediaItem.fromUri(Defaults.STREAM_URL));
            controller.prepare();
            controller.play();
        }
    }

    @Override
    protected void onDestroy() {
        MediaController.releaseFuture(controllerFuture);
        unbinder.unbind();
        super.onDestroy();
    }
}
