/*
 * Drives the app end to end under Robolectric. It starts a RadioService through LocalRadio and
 * builds MainActivity. It clicks the activity's trigger to start playback, then prints the player
 * state and every posted notification. A second click stops playback, and the state is printed
 * once more.
 */
package com.evderex.vestifm;

import static com.evderex.vestifm.LocalRadio.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.media3.common.Player;

import com.evderex.vestifm.playback.RadioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command's example: plays the stub stream from MainActivity, as a user would, and prints what happens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        RadioService service = LocalRadio.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click is made only after the activity's controller field is non-null.
        waitFor(() -> activity.controller != null);
        activity.trigger.performClick();
        waitFor(() -> service.player.isPlaying());
        print("after the first click", service.player);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Reads notifications from Robolectric's shadow of the notification manager; a
        // notification with a null actions array prints actions=0.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: channel=" + n.getChannelId() + " title=" + n.extras.get(Notification.EXTRA_TITLE)
                    + " actions=" + (n.actions == null ? 0 : n.actions.length));
        }
        activity.trigger.performClick();
        waitFor(() -> !service.player.isPlaying());
        print("after the second click", service.player);
        LocalRadio.stop(service);
    }

    /**
     * Prints the playback state as Player's integer constant. This assumes the player has a
     * current media item with a local configuration.
     */
    static void print(String when, Player player) {
        System.out.println(when + ": state=" + player.getPlaybackState() + " playing=" + player.isPlaying()
                + " uri=" + player.getCurrentMediaItem().localConfiguration.uri);
    }
}
