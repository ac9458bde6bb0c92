/*
 * Holds the stream address in a public static field that is not final.
 */
package com.evderex.vestifm;

public class Defaults {
    public static String STREAM_URL = "http://icecast.vgtrk.cdnvideo.ru/vestifm_mp3_128kbps";

}
