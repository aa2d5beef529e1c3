// Stands for the base-utils library's GradientView: a TextView.
package com.om.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientView extends TextView {
    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
