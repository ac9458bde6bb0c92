/*
 * Stores one boolean flag in its own private preferences file. The setter writes it asynchronously
 * with apply, and the loader reads it back.
 */
package com.evderex.vestifm;

import android.content.Context;
import android.content.SharedPreferences;

public class Bitrate {
    private SharedPreferences sharedPreferences;

    Bitrate(Context context){
        sharedPreferences=context.getSharedPreferences("Bitrate", Context.MODE_PRIVATE);
    }

    void setBitrate(Boolean mode){
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("Bitrate",mode);
        editor.apply();
    }

    public Boolean loadBitrate(){
        // Returns false until setBitrate has stored a value.
        return sharedPreferences.getBoolean("Bitrate",false);
    }
}
