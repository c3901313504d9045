// Stand-in for the VK (myTarget) banner view, an ad service not served here: load() reports a
// blank banner as loaded to its listener; nothing is fetched or shown.
package com.my.target.ads

import android.content.Context
import android.view.View

class MyTargetView(context: Context) : View(context) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) = setMeasuredDimension(0, 0)

    fun interface MyTargetViewListener { fun onLoad(view: MyTargetView) }

    var slotId = 0
    var listener: MyTargetViewListener? = null

    fun load() {
        // Always loads; the real view may report no ad.
        listener?.onLoad(this)
    }
}
