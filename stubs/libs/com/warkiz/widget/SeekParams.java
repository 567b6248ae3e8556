/** Stand-in for IndicatorSeekBar's SeekParams: the state handed to OnSeekChangeListener.onSeeking. */
package com.warkiz.widget;

public class SeekParams {

    /** The bar's progress, 0 to its max. */
    public int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
