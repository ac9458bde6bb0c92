/*
 * Runs the speech engine as a foreground service driven by ACTION_START and ACTION_STOP intents. A
 * start request takes the notification text from the intent extras and promotes the service with a
 * notification carrying a stop action. It also takes a partial wake lock capped at 30 minutes,
 * then replaces any running speech job with a new one in serviceScope. A stop request stops the
 * engine and calls stopSpeech, and so does a null intent or any other action. stopSpeech and
 * onDestroy both drop the job and the wake lock; only onDestroy also cancels the scope, and only
 * stopSpeech leaves the foreground and stops the service.
 */
package com.evderex.vestifm.speech;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.graphics.drawable.IconCompat;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import com.evderex.vestifm.GlavNewsApplication;
import com.evderex.vestifm.MainActivity;
import com.evderex.vestifm.R;

import unnamed.SpeechEngine;
import unnamed.v7;
import unnamed.SpeechBlock;

/**
 * Foreground service that runs the speech engine, shows its notification
 * with a stop action and holds a partial wake lock while it runs.
 */
public final class SpeechService extends Service {

    /**
     * Both texts are overwritten on each start request and stay empty strings until the first one.
     */
    public String notificationTitle = "";
    public String notificationText = "";

    /**
     * Engine instance, taken from the application container in
     * {@link #onCreate()}.
     */
    public SpeechEngine speechController;

    /**
     * Job running the engine coroutine. Held so it can be cancelled.
     */
    public Job speechJob;

    /**
     * Non-null only between a start request and the next stopSpeech or onDestroy.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Service-wide coroutine scope, cancelled in {@link #onDestroy()}.
     */
    public final CoroutineScope serviceScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    @Override
    public IBinder onBind(Intent intent)
    {
        // Not a bound service; intentionally returns null.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        final Application app = getApplication();
        // Requires the application to be GlavNewsApplication and its container value to be a
        // SpeechEngine; otherwise the casts throw ClassCastException.
        this.speechController = (SpeechEngine) ((GlavNewsApplication) app).container.getValue();

        // Notification channels exist only from API 26, so older versions return here with the
        // engine already assigned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return;
        }

        final CharSequence name = getString(R.string.speech_channel_name);
        final NotificationChannel channel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setDescription(getString(R.string.speech_channel_description));
        // Together with IMPORTANCE_LOW, this keeps the ongoing notification silent and without
        // vibration or a badge.
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);

        final NotificationManager nm =
                getSystemService(NotificationManager.class);
        nm.createNotificationChannel(channel);
    }

    @Override
    public int onStartCommand(
            Intent intent,
            int flags,
            int startId
    )
    {
        // A null intent gives a null action and, like an unknown action, falls through to
        // stopSpeech.
        final String action = intent == null ? null : intent.getAction();

        if (action != null)
        {
            switch (action)
            {
                case ACTION_START ->
                {
                    final String systemTitle = intent.getStringExtra(EXTRA_TITLE);
                    // A missing title extra falls back to the string resource, and a missing text
                    // extra falls back to an empty string.
                    this.notificationTitle = systemTitle != null
                            ? systemTitle
                            : getString(R.string.speech_notification_title);

                    final String systemText = intent.getStringExtra(EXTRA_TEXT);
                    this.notificationText = systemText != null
                            ? systemText
                            : "";

                    final int sdkInt = Build.VERSION.SDK_INT;
                    // API 29 and newer declare the media-playback foreground type; older versions
                    // pass 0.
                    final int serviceType = (sdkInt >= Build.VERSION_CODES.Q)
                            ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                            : 0;

                    final Intent openIntent = new Intent(this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    final PendingIntent openActivity = PendingIntent.getActivity(
                            this,
                            0,
                            openIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );

                    // The stop action sends ACTION_STOP back to this service's onStartCommand
                    // rather than opening an activity.
                    final PendingIntent stopIntent = PendingIntent.getService(
                            this,
                            REQUEST_CODE_STOP,
                            new Intent(this, SpeechService.class).setAction(ACTION_STOP),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );

                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                    builder.setSmallIcon(R.drawable.ic_stat_speech);
                    builder.setContentTitle(notificationTitle);
                    builder.setContentText(notificationText);
                    builder.setContentIntent(openActivity);
                    builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    builder.setOngoing(true);
                    builder.setSilent(true);
                    builder.setShowWhen(false);
                    builder.setPriority(NotificationCompat.PRIORITY_LOW);
                    builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);

                    final String stopLabel = getString(R.string.speech_stop);
                    final NotificationCompat.Action stopAction = new NotificationCompat.Action(
                            IconCompat.createWithResource(this, R.drawable.ic_stop),
                            stopLabel,
                            stopIntent
                    );
                    // Adds the stop button to the notification before it is built on the next
                    // line.
                    builder.addAction(stopAction);

                    final Notification notification = builder.build();

                    // API 29 and newer start the foreground with the service type; older versions call
                    // startForeground with no type.
                    if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    {
                        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, serviceType);
                    } else if (sdkInt >= Build.VERSION_CODES.Q)
                    {
                        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, serviceType);
                    } else
                    {
                        startForeground(NOTIFICATION_ID, notification);
                    }

                    // A lock still held from an earlier start is kept as is, so its timeout keeps
                    // counting from the first acquire rather than restarting.
                    if (wakeLock == null || !wakeLock.isHeld())
                    {
                        wakeLock = getSystemService(PowerManager.class).newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                WAKE_LOCK_TAG
                        );

                        // Without reference counting, a single release frees the lock however many
                        // times it was acquired.
                        wakeLock.setReferenceCounted(false);
                        wakeLock.acquire(WAKE_LOCK_MAX_HOLD_MILLIS);
                    }

                    // The earlier job is cancelled before the new one replaces it, so repeated
                    // start requests do not pile up speech jobs.
                    if (speechJob != null)
                    {
                        speechJob.cancel(null);
                    }

                    final SpeechBlock speechBlock = new SpeechBlock(this);
                    speechJob = v7.J(serviceScope, null, null, speechBlock, 3);

                    return START_NOT_STICKY;
                }

                case ACTION_STOP ->
                {
                    // The engine is stopped here before stopSpeech cancels the job; a null or
                    // unknown action skips this call.
                    this.speechController.stop();

                    stopSpeech();

                    return START_NOT_STICKY;
                }

                default ->
                {
                }
            }
        }

        stopSpeech();

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        if (speechJob != null)
        {
            speechJob.cancel(null);
        }
        speechJob = null;

        // The isHeld check skips a lock that its 30-minute timeout has already released.
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }
        wakeLock = null;

        CoroutineScopeKt.cancel(serviceScope, null);

        super.onDestroy();
    }

    /**
     * Called for stop requests and for null or unknown intents; it cancels the job and releases
     * the lock before leaving the foreground and stopping the service.
     */
    public void stopSpeech()
    {
        if (speechJob != null)
        {
            speechJob.cancel(null);
        }
        speechJob = null;

        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }
        wakeLock = null;

        // STOP_FOREGROUND_REMOVE also removes the notification.
        stopForeground(Service.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    public static final String ACTION_START = "com.evderex.vestifm.speech.START";
    public static final String ACTION_STOP = "com.evderex.vestifm.speech.STOP";

    private static final String NOTIFICATION_CHANNEL_ID = "speech";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TEXT = "text";
    private static final int REQUEST_CODE_STOP = 1;
    /**
     * The id of the foreground notification, in every startForeground call.
     */
    private static final int NOTIFICATION_ID = 42;
    private static final String WAKE_LOCK_TAG = "GlavNews:speech";
    /**
     * 1800000 ms is 30 minutes, the longest a single acquire holds the lock.
     */
    private static final long WAKE_LOCK_MAX_HOLD_MILLIS = 1800000L;

    public static final int DEFAULT_VALUE = 0;

}
