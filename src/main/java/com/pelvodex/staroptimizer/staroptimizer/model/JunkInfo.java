package com.pelvodex.staroptimizer.staroptimizer.model;

/**
 * One junk item found by a scan.
 */
public class JunkInfo {
}
