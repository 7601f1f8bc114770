package com.ixlebex.android.domain.interfaces

import com.ixlebex.android.domain.model.AppFlavor

/**
 * Provide metadata specific to the android application.
 */
interface AppVersionHelper {
    fun getVersionCode(): Int
    fun getVersionName(): String
    /**
     * This returns the domain AppFlavor model rather than a raw build string.
     */
    fun getAppFlavor(): AppFlavor
}
