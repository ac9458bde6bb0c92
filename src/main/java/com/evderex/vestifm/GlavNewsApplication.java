/*
 * Builds one lazy container in the constructor from a SpeechEngineFactory given this application, and
 * SpeechService reads its SpeechEngine from that container.
 */
package com.evderex.vestifm;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.SpeechEngineFactory;

public final class GlavNewsApplication extends Application {

    public final Lazy container;

    public GlavNewsApplication() {
        SpeechEngineFactory initializer = new SpeechEngineFactory(this);
        this.container = LazyKt.lazy(initializer);
    }

    public static final int DEFAULT_FLAG = 0;
}
