package com.ixlebex.android.domain.interfaces

import com.ixlebex.android.domain.model.AppFlavor

/**
 * Provide metadata specific to the android application.
 */
interface AppVersionHelper {
    val versionCode: Int
    val versionName: String
    /**
     * This returns the domain AppFlavor model rather than a raw build string.
     */
    val appFlavor: AppFlavor
}
