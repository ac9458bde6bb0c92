/*
 * Runs a radio player inside a service. onCreate builds the player, wraps it in a session whose
 * tap intent opens MainActivity, and attaches a listener. onDestroy releases the player and clears
 * the session field. onTaskRemoved pauses and stops the service. Every method shares the session
 * field, and updateBufferingState reads the player through it to publish the buffering flag to
 * PlayerState.
 */
package com.evderex.vestifm;

import G2.N_2;
import G2.l0_2;

import radio.PlayerState;
import radio.RadioPlayerListener;
import radio.RadioSessionCallback;
import radio.ServiceState;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.session.Q0_2;
import androidx.media3.session.W0_2;
import androidx.media3.session.p1_2;
import androidx.media3.session.q1_2;
import androidx.media3.session.y0_2;

import b0.P_2;
import b0.S_2;

import c3.b_2;
import c3.i_2;
import c3.j_2;

import e0.w_2;

import i0.o_2;
import i0.x_2;

import kotlinx.coroutines.internal.ContextScope;

import u3.G_2;
import u3.L_2;
import u3.Q_2;
import u3.k_2;

import y1.d_2;

public final class RadioService extends q1_2 implements P_2 {
    /**
     * Null before onCreate and after onDestroy, so every reader checks it first.
     */
    public y0_2 session;
    public final ContextScope scope;
    public final RadioSessionCallback callback;

    public RadioService() {
        // Dispatcher plus a supervisor job; a job is added if the context still has none
        i_2 context = u3.t_2.b;
        L_2 supervisorJob = new Q_2(null);
        // The supervisor job is folded into the dispatcher context unless it equals j_2.b.
        if (supervisorJob != j_2.b) {
            context = (i_2) supervisorJob.a(context, b_2.l);
        }
        scope = new ContextScope(context.e(k_2.c) == null ? context.f(new G_2(null)) : context);
        // Built once here and handed to the session in onCreate.
        callback = new RadioSessionCallback(this);
    }

    // Publishes the buffering flag from the player's playback state
    public static final void updateBufferingState(RadioService radioService) {
        W0_2 mediaSession = radioService.session;
        Integer num = null;
        // With no session or no player, num stays null and falls through to the idle branch.
        S_2 player = mediaSession != null ? mediaSession.c() : null;
        if (player != null) {
            num = player.e();
        }
        // State 2 sets buffering to true, 3 sets it to false, 4 returns with the flag unchanged,
        // and any other value prints idle; for example, a player reporting 3 clears the flag.
        if (num == null || num.intValue() != 2) {
            if (num == null || num.intValue() != 4) {
                if (num == null || num.intValue() != 3) {
                    System.out.println((Object) "idle");
                    return;
                }
                PlayerState.buffering.f(Boolean.FALSE);
                return;
            }
            return;
        }
        PlayerState.buffering.f(Boolean.TRUE);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        IBinder onBind;
        // A null intent gets no binder.
        if (intent == null) {
            onBind = null;
        } else if ("androidx.media3.session.MediaLibraryService".equals(intent.getAction())) {
            // The binder field is read under the lock b and passed to e0.b_2.l before it is
            // returned.
            synchronized (b) {
                p1_2 binder = this.e_2;
                e0.b_2.l(binder);
                onBind = binder;
            }
        } else {
            onBind = super.onBind(intent);
        }
        return onBind;
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        o_2 builder = new o_2(this);
        b0.e audioAttributes = b0.e.g;
        // Each assignment is preceded by a check that z is still false; z is set true only after
        // all other fields, just before the player is built from the builder.
        e0.b_2.k(!builder.z);
        builder.k = audioAttributes;
        builder.l = true;
        e0.b_2.k(!builder.z);
        builder.n = true;
        e0.b_2.k(!builder.z);
        builder.x = true;
        e0.b_2.k(!builder.z);
        builder.m = 2;
        e0.b_2.k(!builder.z);
        builder.z = true;
        x_2 player = new x_2(builder);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(603979776);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 201326592);

        Bundle bundle = Bundle.EMPTY;
        N_2 unusedDefault = G2.P_2.c;
        l0_2 customLayout = l0_2.f;
        // The pending intent is passed to Q0_2.a only when w_2.a is 31 or more.
        if (w_2.a >= 31) {
            e0.b_2.d(Q0_2.a(activity));
        }
        d_2 adaptivePlayerNotificationStrategy = new d_2(new g0.i_2(this));
        this.session = new y0_2(this, player, activity, customLayout, this.callback, bundle, bundle, adaptivePlayerNotificationStrategy);
        RadioPlayerListener listener = new RadioPlayerListener(this, player);
        player.n.a(listener);
    }

    @Override
    public final void onDestroy() {
        W0_2 mediaSession = this.session;
        if (mediaSession != null) {
            // The player is released before the session is removed from W0_2.c and closed through
            // B.
            mediaSession.c().release();
            try {
                synchronized (W0_2.b) {
                    W0_2.c.remove(mediaSession.a.i);
                }
                mediaSession.a.B();

            } catch (Exception ignored) {
            }
            // Reached even when removal throws, because the exception is swallowed, so the field
            // is cleared and super.onDestroy still runs.
            this.session = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        W0_2 mediaSession = this.session;
        S_2 player = mediaSession != null ? mediaSession.c() : null;
        // Pauses only when C() reports true, then stops the service whether or not it paused.
        if (player != null && player.C()) {
            player.pause();
        }
        stopSelf();

        // Set after stopSelf so observers learn the task was removed.
        ServiceState.taskRemoved.f(Boolean.TRUE);
    }
}
