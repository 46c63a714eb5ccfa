/*
 * A text view that loads its typeface from the asset "fonter.ttf" in each of its three
 * constructors, so it gets the font whether it is built in code or inflated from XML. onDraw only
 * hands off to the parent class.
 */
package com.garvoza.mapmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class fonter extends AppCompatTextView {

    public fonter(Context context) {
        super(context);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonter.ttf");
        setTypeface(typeface);
    }

    public fonter(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonter.ttf");
        setTypeface(typeface);
    }

    public fonter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonter.ttf");
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
