/*
 * Builds one l73 container in the constructor from a da helper that receives this application, and
 * SpeechService reads its SpeechEngine from that container.
 */
package com.evderex.vestifm;

import android.app.Application;

import unnamed.da;
import unnamed.l73;

public final class GlavNewsApplication extends Application {

    public final l73 container;

    public GlavNewsApplication() {
        da initializer = new da(this, (byte) 6);
        this.container = new l73(initializer);
    }

    public static final int DEFAULT_FLAG = 0;
}
