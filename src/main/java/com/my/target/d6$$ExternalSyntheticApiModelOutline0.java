/*
 * Static helpers that each make exactly one framework or Material call, such as building a
 * ResourcesLoader or BlendModeColorFilter, or forwarding autofill, focus-highlight and handwriting
 * settings to a widget. Arguments pass through unchanged and results are returned as given. Most
 * overloads share one name, so the argument types decide which call runs.
 */
package com.my.target;

import android.content.res.loader.ResourcesLoader;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

public final /* synthetic */ class d6$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ ResourcesLoader m() {
        return new ResourcesLoader();
    }

    /**
     * i is the filter colour that the blend mode combines with the drawn content.
     */
    public static /* synthetic */ BlendModeColorFilter m(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    /**
     * Returns the insets last dispatched to this layout, which can be null when it is not attached
     * to a window.
     */
    public static /* synthetic */ WindowInsets m(android.widget.FrameLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static /* synthetic */ AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static /* synthetic */ void m_3() {
    }

    public static /* synthetic */ void m(NavigationBarItemView navigationBarItemView, boolean z) {
        // z enables or disables the default highlight drawn when the item view gains focus.
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static /* synthetic */ void m(SearchBar searchBar, float f, float f2, float f3, float f4) {
        // The four offsets are applied in left, top, right, bottom order to widen the bar's
        // handwriting area.
        searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4);
    }

    public static /* synthetic */ void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    public static /* synthetic */ void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        // i holds the autofill flags, passed through unchanged to the layout's structure callback.
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        // Same arguments as the non-virtual call, but fills the virtual autofill structure
        // instead.
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
