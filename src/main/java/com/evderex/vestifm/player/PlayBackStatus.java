/*
 * Defines string constants for player states, each sharing one prefix, so states are compared as
 * plain strings rather than enum values.
 */
package com.evderex.vestifm.player;

public class PlayBackStatus {
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String ERROR = "PlaybackStatus_ERROR";
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
}
