package com.galdarex.czlin.ui.adapter;

/** The tab titles of the template list and the drawing history: the home wall's titles. */
public class TitleNavigatorAdapter extends IndicatorTitleAdapter {
}
