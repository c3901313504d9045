// Stand-ins for DivKit's widgets (com.yandex.div, not served here): plain platform views.
package com.yandex.div.internal.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

open class EllipsizedTextView(context: Context) : TextView(context)

open class FrameContainerLayout(context: Context) : FrameLayout(context)
