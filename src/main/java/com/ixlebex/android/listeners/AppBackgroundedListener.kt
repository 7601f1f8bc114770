package com.ixlebex.android.listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixlebex.pgfoundation.PGFoundationContext

/**
 * Records when the app goes to the background: an activity stops while no activity is in the
 * foreground (on a switch between screens the next one has resumed by then). Background sync reads
 * that time to wait until the app has been in the background long enough.
 */
class AppBackgroundedListener(
    private val isForeground: () -> Boolean,
    private val pgFoundationContext: PGFoundationContext
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStopped(activity: Activity) {
        if (!isForeground()) {
            pgFoundationContext.globalContext.backgroundSyncUtils.setLastAppBackgroundedTimestampToCurrentTime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
