/*
 * Loads a typeface from the assets' font folder once, when the span is built, and sets it on the
 * paint for both measuring and drawing. This way the text is laid out and drawn in the same font.
 */
package com.quarovel.king;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies the font assets/font/&lt;fileName&gt; to the spanned text, e.g. an action bar title.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Context context, String fileName) {
        typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/" + fileName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
