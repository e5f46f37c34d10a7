// Stand-in for HorizontalProgressBarWithNumber of the fentadex pay SDK (com.fentadex.sdk): no
// package registry serves it. Written from the calls of EPayActivity and EPayAction. Plain stand-
// in: a horizontal progress bar.
package com.fentadex.sdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
