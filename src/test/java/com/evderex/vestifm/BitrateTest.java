package com.evderex.vestifm;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.yandex.mobile.ads.common.AdTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitrateTest {
    @Test
    public void savesChoiceAndLoadsItBack() {
        Bitrate bitrate = new Bitrate(RuntimeEnvironment.getApplication());
        assertEquals(false, bitrate.loadBitrate());
        bitrate.setBitrate(true);
        assertEquals(true, new Bitrate(RuntimeEnvironment.getApplication()).loadBitrate());
    }

    @Test
    public void adThemeConstantsLoad() {
        assertEquals(AdTheme.DARK, AdTheme.valueOf("DARK"));
        assertEquals(2, AdTheme.values().length);
    }
}
