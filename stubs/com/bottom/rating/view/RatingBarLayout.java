// Stand-in for the rating bottom-sheet library (com.bottom.rating, not served here): the star bar of its sheet,
// the platform rating bar.
package com.bottom.rating.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class RatingBarLayout extends RatingBar {
    public RatingBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
