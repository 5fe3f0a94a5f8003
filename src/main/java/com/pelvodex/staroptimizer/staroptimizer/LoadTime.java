/*
 * Holds three static timestamps shared across the process, starting at zero.
 */
package com.pelvodex.staroptimizer.staroptimizer;

public class LoadTime {
    public static long enterTime = 0;
    public static long resultTime = 0;
    public static long boostTime = 0;
}
