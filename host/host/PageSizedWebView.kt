// Part of the host: on a phone a WebView measures the page it shows; Robolectric's WebView has no
// page and measures nothing, so this one measures like a plain view (its minimum size when
// unconstrained, which the host sets to the size it is laid out at).
package host

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(WebView::class)
class PageSizedWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    protected fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // setMeasuredDimension is protected, hence reflection; getDefaultSize takes the minimum
        // when unspecified and the spec's size otherwise, so a 0 minimum under an exact 400 gives
        // 400.
        ReflectionHelpers.callInstanceMethod<Any>(View::class.java, view, "setMeasuredDimension",
            ClassParameter.from(Int::class.java, View.getDefaultSize(view.minimumWidth, widthSpec)),
            ClassParameter.from(Int::class.java, View.getDefaultSize(view.minimumHeight, heightSpec)))
    }
}
