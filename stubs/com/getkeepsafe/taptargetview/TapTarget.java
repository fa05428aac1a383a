/*
 * Stand-in for TapTargetView's TapTarget: the served versions take only AndroidX toolbars. A plain
 * stand-in: it keeps nothing of the target, and TapTargetSequence shows nothing.
 */
package com.getkeepsafe.taptargetview;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class TapTarget {
    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget();
    }

    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int menuItemId, CharSequence title,
                                               CharSequence description) {
        return new TapTarget();
    }

    public TapTarget outerCircleColor(int color) {
        return this;
    }

    public TapTarget dimColor(int color) {
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        return this;
    }

    public TapTarget transparentTarget(boolean transparent) {
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        return this;
    }
}
