/*
 * Runs radio stream playback as a Media3 session service and keeps the stream alive across network
 * trouble. onCreate builds the player and wraps it in RadioForwardingPlayer, which reports each
 * change in the user's playback request to onPlaybackRequestedChange. It then builds the single
 * media session that i returns to every controller, sets up the notification provider and
 * registers a default-network callback. Reconnects are posted as ReconnectTask runnables on the main-thread
 * handler: maybeReconnect throttles them, scheduleReconnect keeps at most one pending, and
 * cancelReconnect clears reconnectTask and reconnectDelay. playbackRequested gates all scheduling,
 * and restarting keeps restartStream's own player calls from being taken as user requests.
 * onDestroy undoes all of this before super.onDestroy.
 */
package com.evderex.vestifm.playback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.evderex.vestifm.MainActivity;
import com.evderex.vestifm.R;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.RadioForwardingPlayer;
import unnamed.RadioNetworkCallback;
import unnamed.RadioPlayerListener;
import unnamed.RadioSessionListener;
import unnamed.an;
import unnamed.aq2;
import unnamed.as1;
import unnamed.DelayedStopTask;
import unnamed.gl2;
import unnamed.il0;
import unnamed.IdleTimer;
import unnamed.j34;
import unnamed.k50;
import unnamed.ms1;
import unnamed.nk;
import unnamed.no;
import unnamed.oh;
import unnamed.ok0;
import unnamed.p;
import unnamed.p70;
import unnamed.ReconnectTask;
import unnamed.r80;
import unnamed.t80;
import unnamed.ur1;
import unnamed.us1;
import unnamed.uz;
import unnamed.w11;
import unnamed.xx;
import unnamed.z7;
import unnamed.zh;

/**
 * Foreground radio playback service. The player and the session are built
 * once in {@link #onCreate} and released in {@link #onDestroy}.
 */
public final class RadioService extends MediaSessionService {

    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = "RadioService";
    /**
     * First delay maybeReconnect passes to scheduleReconnect after it resets retryCount.
     */
    private static final long INITIAL_RETRY_DELAY_MILLIS = 500L;
    /**
     * Delay after a playback request before delayedStopTask runs; the task is reposted on each new
     * request.
     */
    private static final long IDLE_STOP_DELAY_MILLIS = 5000L;
    /**
     * Throttle for maybeReconnect, measured on the elapsedRealtime clock.
     */
    private static final long MIN_RECONNECT_INTERVAL_MILLIS = 15000L;

    public LinkProperties linkProperties;
    public long lastNetworkChangeTime;

    public il0 player;
    public RadioForwardingPlayer forwardingPlayer;
    public as1 mediaSession;

    // Set while the user wants playback; reconnects are only scheduled then.
    public boolean playbackRequested;

    // True while restartStream() re-prepares the player.
    public boolean restarting;

    // Reconnect state. reconnectTask runs on `handler`.
    public int retryCount;
    /**
     * Set by scheduleReconnect and cleared by cancelReconnect; a non-null value also lets
     * maybeReconnect proceed when the player reports state 1.
     */
    public ReconnectTask reconnectTask;
    /**
     * Delay of the pending task, or 0 when none is pending; scheduleReconnect replaces a pending
     * task only when the new delay is shorter.
     */
    public long reconnectDelay;
    /**
     * Starts at 0, so the first maybeReconnect passes the throttle once the device has been up for
     * at least 15000 ms.
     */
    public long lastReconnectAttempt;

    public String networkDescription;
    public ConnectivityManager connectivityManager;
    public RadioNetworkCallback networkCallback;
    public String linkDescription;

    /**
     * Every reconnect and stop task is posted here, so they all run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Defaults to true until onCreate reads the real state, and stays true when no
     * ConnectivityManager exists.
     */
    public boolean internetAvailable = true;

    public final IdleTimer idleTimer;
    public final RadioPlayerListener playerListener;
    public final RadioSessionListener sessionListener;
    public final DelayedStopTask delayedStopTask;

    /**
     * Fills the idle timer's fields and creates the listeners and the stop task here, so they
     * exist before onCreate attaches them to the player.
     */
    public RadioService() {
        IdleTimer timer = new IdleTimer();
        timer.resetTime = C.TIME_UNSET;
        timer.checkTime = -1L;
        idleTimer = timer;
        playerListener = new RadioPlayerListener(this);
        sessionListener = new RadioSessionListener(this);
        delayedStopTask = new DelayedStopTask(this);
    }

    /**
     * Hands every controller the same session, which is null before onCreate and after onDestroy.
     */
    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return mediaSession == null ? null : mediaSession.session();
    }

    /**
     * Cancel the pending reconnect task and reset the delay.
     */
    public final void cancelReconnect() {
        // With no pending task this only resets the two fields, so callers may invoke it
        // unconditionally.
        ReconnectTask task = reconnectTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        reconnectTask = null;
        reconnectDelay = 0L;
    }

    /**
     * Whether the active network reports internet capability. Without a
     * ConnectivityManager the network is assumed to be available.
     */
    public final boolean hasInternet() {
        // Before onCreate stores the manager, the method fetches it directly, and it reports
        // online only when that lookup also fails.
        ConnectivityManager manager = this.connectivityManager;
        if (manager == null) {
            manager = getSystemService(ConnectivityManager.class);
            if (manager == null) {
                return true;
            }
        }
        Network activeNetwork = manager.getActiveNetwork();
        // No active network or no capabilities both count as offline.
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Called by the forwarding player whenever the user requests or
     * withdraws playback. Ignored while the stream is being restarted.
     */
    public final void onPlaybackRequestedChange(boolean playbackRequested) {
        // restartStream sets this flag, so its own prepare and play calls through the forwarding
        // player leave playbackRequested and the timers untouched.
        if (restarting) {
            return;
        }
        this.playbackRequested = playbackRequested;

        final IdleTimer idle = idleTimer;
        final DelayedStopTask stop = delayedStopTask;

        // A new request resets retryCount, drops any pending reconnect and reposts the stop task
        // 5000 ms ahead, replacing any earlier posting.
        if (playbackRequested) {
            retryCount = 0;
            cancelReconnect();
            handler.removeCallbacks(stop);
            idle.reset();
            handler.postDelayed(stop, IDLE_STOP_DELAY_MILLIS);
            return;
        }
        // A withdrawal clears the pending reconnect and stop task without reposting either, so
        // nothing fires after the user stops.
        cancelReconnect();
        handler.removeCallbacks(stop);
        idle.reset();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        oh audioAttributes = new oh(1, 0, 1, 1, 0, false, true);
        uz dataSourceFactory = new uz((byte) 1);
        dataSourceFactory.c = true;

        ok0 playerBuilder = new ok0(this);
        // Each builder change is preceded by checkState(!playerBuilder.q), and q turns true only just
        // before the player is constructed.
        Assertions.checkState(!playerBuilder.q);
        playerBuilder.g = audioAttributes;
        playerBuilder.h = true;
        Assertions.checkState(!playerBuilder.q);
        playerBuilder.k = true;
        Assertions.checkState(!playerBuilder.q);
        playerBuilder.i = C.WAKE_MODE_NETWORK;
        playerBuilder.j = true;

        ms1 dataSourceContext = new ms1(this);
        p70 extractors = new p70();
        t80 mediaSourceFactory = new t80(dataSourceContext, extractors);
        mediaSourceFactory.b = dataSourceFactory;
        nk delegate = mediaSourceFactory.a;
        // The delegate's two maps are emptied only when the factory actually changes, so assigning
        // the same factory again keeps their entries.
        if (dataSourceFactory != delegate.f) {
            delegate.f = dataSourceFactory;
            delegate.d.clear();
            delegate.e.clear();
        }
        Assertions.checkState(!playerBuilder.q);
        playerBuilder.c = new zh(mediaSourceFactory, (byte) 2);
        Assertions.checkState(!playerBuilder.q);
        playerBuilder.q = true;

        il0 audioPlayer = new il0(playerBuilder);
        this.player = audioPlayer;
        // Both listeners go on the underlying player; onDestroy removes them through session.getPlayer()
        // before releasing it.
        audioPlayer.addListener(playerListener);
        audioPlayer.addListener(sessionListener);

        // Open the app when the user taps the notification.
        Intent openIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front instead of
        // stacking a new one, and FLAG_IMMUTABLE is required for PendingIntents from API 31.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent openActivity = PendingIntent.getActivity(this, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The method name and JVM signature string must match onPlaybackRequestedChange(boolean),
        // or the forwarding player cannot reach it.
        p playbackRequestedCallback = new p(1, this, RadioService.class, "onPlaybackRequestedChange",
                "onPlaybackRequestedChange(Z)V", 0, (byte) 10);
        // The session gets the forwarding player rather than audioPlayer, so controller commands
        // pass through it and trigger the request callback.
        RadioForwardingPlayer forwarding = this.forwardingPlayer =
                new RadioForwardingPlayer(audioPlayer, playbackRequestedCallback);

        ur1 sessionBuilder = new ur1(this, forwarding);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            Assertions.checkArgument(openActivity.isActivity());
        }
        sessionBuilder.d = openActivity;
        Assertions.checkState(!sessionBuilder.k);
        sessionBuilder.k = true;
        Object sessionLock = as1.c;

        // Artwork bitmap loader, limited to the notification's size.
        int maxBitmapSize = (Integer) us1.F.get();
        Context context = sessionBuilder.a;
        if (sdkInt < 27) {
            maxBitmapSize = Math.max(maxBitmapSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F,
                            context.getResources().getDisplayMetrics()));
        }
        an baseLoader = sessionBuilder.g;
        if (baseLoader == null) {
            xx decoder = new xx(context);
            // Worked value: with maxBitmapSize 320 the decoder's d becomes 639.
            decoder.d = maxBitmapSize * 2 - 1;
            baseLoader = sessionBuilder.g = new k50(decoder);
        }
        an bitmapLoader = new xx(baseLoader, maxBitmapSize, (byte) 7);
        sessionBuilder.g = bitmapLoader;
        // On API 29 only, the two size limits are computed once per process and cached in the
        // static ur1.l, so later services reuse them.
        if (sdkInt == 29) {
            AtomicReference displaySizeCache = ur1.l;
            w11 displaySizes = (w11) displaySizeCache.get();
            if (displaySizes == null) {
                Display defaultDisplay = context.getSystemService(WindowManager.class).getDefaultDisplay();
                Point size = new Point();
                defaultDisplay.getSize(size);
                Point realSize = new Point();
                defaultDisplay.getRealSize(realSize);
                int realHeight = realSize.y;
                int realWidth = realSize.x;
                // Swaps the real dimensions while keeping the same inset; for example, real
                // 1080x2340 with usable 1080x2210 gives a rotated size of 2340x950.
                int rotatedWidth = realHeight - (realWidth - size.x);
                int rotatedHeight = realWidth - (realHeight - size.y);
                Point rotatedSize = new Point(rotatedWidth, rotatedHeight);
                // For that example the limits are max(180, 368) = 368 and max(390, 158) = 390.
                int[] limits = {Math.max(size.x / 6, size.y / 6), Math.max(rotatedSize.x / 6, rotatedSize.y / 6)};
                displaySizes = new w11(limits, 2);
                displaySizeCache.set(displaySizes);
            }
            bitmapLoader = sessionBuilder.g = new aq2(bitmapLoader, displaySizes, (byte) 1);
        }
        // The session is built from the builder's fields only after this final wrapping, so it
        // receives the fully wrapped bitmap loader.
        sessionBuilder.g = new j34((byte) 4, bitmapLoader, false);

        PendingIntent sessionActivity = sessionBuilder.d;
        Bundle sessionExtras = sessionBuilder.f;
        an sessionBitmapLoader = sessionBuilder.g;
        RadioForwardingPlayer sessionPlayer = sessionBuilder.b;
        gl2 firstLayout = sessionBuilder.h;
        gl2 secondLayout = sessionBuilder.i;
        gl2 thirdLayout = sessionBuilder.j;
        MediaSession.Callback sessionCallback = sessionBuilder.c;
        Bundle tokenExtras = sessionBuilder.e;
        mediaSession = new as1(context, sessionPlayer, sessionActivity, firstLayout, secondLayout, thirdLayout,
                sessionCallback, tokenExtras, sessionExtras, sessionBitmapLoader);

        // Before the provider is built, the channel name is set and al.v is called on !b; b is
        // then set true, and the status-bar icon is assigned.
        no notificationBuilder = new no(this);
        notificationBuilder.a = R.string.playback_channel_name;
        Assertions.checkState(!notificationBuilder.b);
        r80 notificationProvider = new r80(notificationBuilder);
        notificationBuilder.b = true;
        notificationProvider.e = R.drawable.ic_stat_radio;
        z7 providerSetter = new z7(this, notificationProvider, (byte) 25);
        // The provider is installed through Util.postOrRun on the service's handler, wrapped in a z7 that
        // holds this service.
        Util.postOrRun(handler, providerSetter);

        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        if (manager != null) {
            this.connectivityManager = manager;
            // Seeds the flag with the current state before the callback starts reporting changes.
            internetAvailable = hasInternet();
            Log.d(TAG, "Network monitoring started, internetAvailable=" + internetAvailable);
            RadioNetworkCallback callback = this.networkCallback = new RadioNetworkCallback(this);
            try {
                // A failed registration is only logged, so the service keeps running without
                // monitoring; networkCallback stays set, and onDestroy's own catch covers a failed
                // unregister.
                manager.registerDefaultNetworkCallback(callback);
            } catch (Throwable throwable) {
                Log.w(TAG, "Network monitoring unavailable: " + throwable.getMessage());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling first keeps a pending reconnect from running against a session that is being
        // torn down.
        cancelReconnect();

        // Unregister the connectivity callback; the field is cleared first.
        RadioNetworkCallback callback = this.networkCallback;
        if (callback != null) {
            ConnectivityManager manager = this.connectivityManager;
            // Clearing the field before unregistering means a repeated onDestroy skips the
            // unregister step.
            this.networkCallback = null;
            if (manager != null) {
                try {
                    manager.unregisterNetworkCallback(callback);
                } catch (Throwable throwable) {
                    Log.w(TAG, "Failed to unregister network callback: " + throwable.getMessage());
                }
            }
        }

        // The stop task would otherwise still fire on the main thread after the service is gone.
        handler.removeCallbacks(delayedStopTask);
        as1 session = this.mediaSession;
        if (session != null) {
            // Listeners come off before release, then the session id leaves the static as1.d map
            // under as1.c; any exception is swallowed so super.onDestroy still runs.
            session.getPlayer().removeListener(playerListener);
            session.getPlayer().removeListener(sessionListener);
            session.getPlayer().release();
            try {
                synchronized (as1.c) {
                    as1.d.remove(session.a.i);
                }
                session.a.s();
            } catch (Exception ignored) {
            }
        }
        // With these nulled, i returns null, and maybeReconnect and restartStream do nothing.
        mediaSession = null;
        forwardingPlayer = null;
        player = null;

        super.onDestroy();
    }

    /**
     * Schedule a reconnect if playback is wanted but the player is neither
     * playing nor ready, at most once per {@link #MIN_RECONNECT_INTERVAL_MILLIS}.
     */
    public final void maybeReconnect(String reason) {
        if (playbackRequested) {
            ForwardingPlayer forwarding = this.forwardingPlayer;
            if (forwarding != null) {
                Player audioPlayer = forwarding.getWrappedPlayer();
                // Skips when it is playing or ready; when idle, with no player error and nothing
                // pending, it also skips, so only a pending task or an error re-arms from idle.
                if (!audioPlayer.isPlaying() && audioPlayer.getPlaybackState() != Player.STATE_READY
                        && (reconnectTask != null || audioPlayer.getPlaybackState() != Player.STATE_IDLE
                        || audioPlayer.getPlayerError() != null)) {
                    long elapsed = SystemClock.elapsedRealtime();
                    // Example: last attempt at 100000 ms and now 110000 gives 10000 < 15000, so it
                    // skips; at 115000 it schedules.
                    if (elapsed - lastReconnectAttempt >= MIN_RECONNECT_INTERVAL_MILLIS) {
                        lastReconnectAttempt = elapsed;
                        retryCount = 0;
                        scheduleReconnect(INITIAL_RETRY_DELAY_MILLIS, reason);
                    }
                }
            }
        }
    }

    /**
     * Re-prepare the current media item and resume playback.
     */
    public final void restartStream(String reason) {
        RadioForwardingPlayer forwarding = this.forwardingPlayer;
        if (forwarding != null) {
            // Restarts only when a current media item exists; otherwise nothing happens and
            // restarting stays false.
            MediaItem mediaItem = forwarding.getWrappedPlayer().getCurrentMediaItem();
            if (mediaItem != null) {
                Log.w(TAG, "Restarting stream (" + reason + ")");
                // The finally block resets the flag even when a player call throws, so later user
                // requests are not ignored.
                restarting = true;
                try {
                    forwarding.setMediaItem(mediaItem);
                    forwarding.prepare();
                    forwarding.setPlayWhenReady(true);
                } finally {
                    restarting = false;
                }
            }
        }
    }

    /**
     * Post a reconnect after {@code delayMillis}, unless an earlier one is
     * already pending.
     */
    public final void scheduleReconnect(long delayMillis, String reason) {
        // Example: with a 2000 ms task pending, a 500 ms request replaces it, while a 2000 or 3000
        // ms request leaves it in place; nothing is scheduled unless playback is requested.
        if (!playbackRequested || reconnectTask != null && delayMillis >= reconnectDelay) {
            return;
        }
        // cancelReconnect zeroes reconnectDelay, so the new delay is stored after it.
        cancelReconnect();
        ReconnectTask task = reconnectTask = new ReconnectTask(this);
        reconnectDelay = delayMillis;
        handler.postDelayed(task, delayMillis);
        Log.w(TAG, "Reconnect scheduled in " + delayMillis + "ms (" + reason + ")");
    }
}
