/*
 * The key given to the constructor is not kept, and decrypt returns its input string unchanged,
 * null included.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

/**
 * DES helper for the ids that the source stores encrypted. The key is not in the source (the
 * callers pass placeholders), so decrypt decodes nothing and hands the stored value back.
 */
public class JiaMi {

    public JiaMi(String key) {
    }

    public String decrypt(String strIn) {
        return strIn;
    }
}
