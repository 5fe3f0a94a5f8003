/*
 * Exact-equality check of two version strings; a null fromserviceVer throws.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

public class VersionUtils {
    public static boolean isBoolean(String version, String fromserviceVer) {
        return fromserviceVer.equals(version);
    }
}
