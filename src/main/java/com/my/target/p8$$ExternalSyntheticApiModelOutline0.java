/*
 * Static helpers that each forward one call: reading hyphenation frequency, foreground gravity and
 * foreground drawable, creating a NotificationChannelGroup, and setting a popup's enter or exit
 * transition. No state is kept between calls.
 */
package com.my.target;

import android.app.NotificationChannelGroup;
import android.graphics.drawable.Drawable;
import android.transition.Transition;

import com.yandex.div.core.util.SafePopupWindow;
import com.yandex.div.internal.widget.EllipsizedTextView;
import com.yandex.div.internal.widget.FrameContainerLayout;

public final /* synthetic */ class p8$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ int m(EllipsizedTextView ellipsizedTextView) {
        return ellipsizedTextView.getHyphenationFrequency();
    }

    public static /* synthetic */ int m(FrameContainerLayout frameContainerLayout) {
        return frameContainerLayout.getForegroundGravity();
    }

    public static /* synthetic */ NotificationChannelGroup m(String str, CharSequence charSequence) {
        // str becomes the group id and charSequence its user-visible name.
        return new NotificationChannelGroup(str, charSequence);
    }

    public static /* synthetic */ Drawable m_3(FrameContainerLayout frameContainerLayout) {
        return frameContainerLayout.getForeground();
    }

    public static /* synthetic */ void m(SafePopupWindow safePopupWindow, Transition transition) {
        // The enter transition runs when the popup is shown; the overload below sets the
        // transition used on dismissal.
        safePopupWindow.setEnterTransition(transition);
    }

    public static /* synthetic */ void m$1(SafePopupWindow safePopupWindow, Transition transition) {
        safePopupWindow.setExitTransition(transition);
    }
}
