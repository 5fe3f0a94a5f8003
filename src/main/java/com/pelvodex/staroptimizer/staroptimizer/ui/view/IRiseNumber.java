/*
 * Contract for a number animation: set an int or float target, a duration and an end callback,
 * then start.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

public interface IRiseNumber {
    void start();

    void withNumber(int number);

    void withNumber(float number);

    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

}
