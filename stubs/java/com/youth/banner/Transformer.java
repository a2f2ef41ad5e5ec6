/*
 * Replacement for youth Banner 1.x (not served by the registry): the page animations a banner
 * can take. Default is the plain slide of ViewPager, which this class itself stands for (it
 * changes nothing on the pages). Written from this project's callers.
 */
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Transformer implements ViewPager.PageTransformer {

    /**
     * Only Default exists here; the library's Transformer lists many more animations.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = Transformer.class;

    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
