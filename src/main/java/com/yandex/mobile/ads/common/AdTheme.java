/*
 * Enumerates two ad themes, light and dark.
 */
package com.yandex.mobile.ads.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdTheme {
    LIGHT("light"),
    DARK("dark");

    // List view over all theme constants
    private static final EnumEntries schemeLookup = EnumEntriesKt.enumEntries(values());

    /**
     * Lowercase string fixed per constant by its constructor; for example, DARK holds "dark".
     */
    private final String schemeName;

    AdTheme(String schemeName) {
        this.schemeName = schemeName;
    }
}
