/*
 * Enables Stetho with its default setup only when the injected flag says the build is neither a
 * release nor a Robolectric run. Otherwise execute does nothing.
 */
package com.ixlebex.android.init

import android.content.Context
import com.facebook.stetho.Stetho
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IsNonRobolectricNonRelease
import javax.inject.Inject

class StethoInitializer @Inject constructor(
    @AppContext private val context: Context,
    @IsNonRobolectricNonRelease private val isNonRobolectricNonRelease: Boolean
) : Initializer {
    override fun execute() {
        if (isNonRobolectricNonRelease) {
            Stetho.initializeWithDefaults(context)
        }
    }
}
