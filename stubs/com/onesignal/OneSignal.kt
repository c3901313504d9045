// Stand-in for the OneSignal push SDK (a push service not served here). It remembers the app id
// it was started with; no notification permission can be granted without a device.
package com.onesignal

import android.content.Context

object OneSignal {
    var appId: String? = null
        private set

    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
    }

    object Notifications {
        var permissionRequested = false
            private set

        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
            permissionRequested = true
            return false
        }
    }
}
