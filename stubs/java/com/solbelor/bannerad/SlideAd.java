package com.solbelor.bannerad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the banner-ad library's slide ad: a plain placeholder view.
 */
public class SlideAd extends TextView
{
    public SlideAd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

}
