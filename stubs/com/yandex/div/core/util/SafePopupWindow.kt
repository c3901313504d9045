// Stand-in for DivKit's SafePopupWindow (com.yandex.div, not served here): a plain PopupWindow.
package com.yandex.div.core.util

import android.widget.PopupWindow

open class SafePopupWindow : PopupWindow()
