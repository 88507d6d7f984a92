/*
 * A text view that reparses its initial text as HTML during construction and shows the styled
 * result; every constructor runs the same step.
 */
package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Only text present at construction, such as text from layout attributes, is converted;
        // text set later is shown as given. Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        setText(Html.fromHtml(getText().toString(), 0));
    }

    public HtmlTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HtmlTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }
}
