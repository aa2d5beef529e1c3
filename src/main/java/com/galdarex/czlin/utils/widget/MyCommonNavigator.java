/*
 * Subclass of CommonNavigator that adds no behaviour and only forwards the context.
 */
package com.galdarex.czlin.utils.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCommonNavigator extends CommonNavigator {
    public MyCommonNavigator(Context context) {
        super(context);
    }
}
