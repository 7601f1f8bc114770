/*
 * Holds one replaceable callback for opening a project sync, scoped to the activity. Callers
 * invoke syncProject, which forwards to whatever listener is set. When the observed lifecycle is
 * destroyed, the listener is dropped.
 */
package com.ixlebex.android.core.util

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject

@ActivityScope
class OpenSyncProjectModule @Inject constructor() : DefaultLifecycleObserver {

    private var openSyncListener: ((Resources, FragmentManager, Preferences) -> Unit)? = null

    fun setOpenSyncListener(listener: ((Resources, FragmentManager, Preferences) -> Unit)?) {
        openSyncListener = listener
    }

    fun syncProject(res: Resources, fragmentManager: FragmentManager, preference: Preferences) {
        // Does nothing when no listener is set or after onDestroy.
        openSyncListener?.invoke(res, fragmentManager, preference)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        openSyncListener = null
        super.onDestroy(owner)
    }
}
