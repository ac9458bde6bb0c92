/*
 * Enumerates two ad themes, light and dark.
 */
package com.yandex.mobile.ads.common;

import unnamed.ArrayEnumEntryList;
import unnamed.EnumEntryList;

public enum AdTheme {
    LIGHT("light"),
    DARK("dark");

    // List view over all theme constants
    private static final EnumEntryList schemeLookup = new ArrayEnumEntryList(values());

    /**
     * Lowercase string fixed per constant by its constructor; for example, DARK holds "dark".
     */
    private final String schemeName;

    AdTheme(String schemeName) {
        this.schemeName = schemeName;
    }
}
