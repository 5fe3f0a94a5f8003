/*
 * Holds one mutable static int, index, shared process-wide and starting at 0.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

public class AddIndex {
    public static int index = 0;

}
