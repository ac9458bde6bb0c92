/*
 * Runs a countdown in a foreground service that each start command toggles. onCreate builds one
 * ongoing notification under id 1 that reopens MainActivity and promotes the service to the
 * foreground with it. onStartCommand then starts a ServiceCountDownTimer, or stops the service if
 * one is running. The running flag and countDownTimer carry state between these calls.
 */
package com.evderex.vestifm

import timer.ServiceCountDownTimer
import timer.TimerState

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat

class TimerService : Service() {

    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder

    var running = false
    var countDownTimer: CountDownTimer? = null

    companion object {
        const val INITIAL_ID = 0
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(this@TimerService, MainActivity::class.java)
        // With both flags, an existing MainActivity is brought forward instead of a new copy being
        // stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder = NotificationCompat.Builder(this, "timer_channel")
            .setContentTitle(getString(R.string.app_name))
            .setContentText("")
            .setSmallIcon(R.drawable.logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setOngoing(true)

        // Channels exist only from API 26, so the channel is created only there; its id must match
        // the builder's "timer_channel".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("timer_channel", getString(R.string.notification_doze), importance)
            channel.description = getString(R.string.notification_doze_desc)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(1, notificationBuilder.build())
        startForeground(1, notificationBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        notificationManager.cancel(1)
        running = false
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A missing "time" extra gives 0, so the timer starts with nothing to count.
        val millis = intent.getLongExtra("time",0L)
        // A start command while the timer runs stops it instead.
        if(running){
            TimerState.timerRunning.f(false)
            stopSelf()
            // onDestroy is called directly so the timer is cancelled and running cleared at once.
            onDestroy()
        } else {
            TimerState.timerRunning.f(true)
            countDownTimer = ServiceCountDownTimer(millis, this)
            countDownTimer!!.start()
            running = true
        }
        // The system will not recreate the service after killing it, so a killed countdown is not
        // resumed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

}
