/*
 * Application-scoped helper, created by injection with the application-level Context, that exposes
 * a restartApp entry point.
 */
package com.ixlebex.android.domain.helpers

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class AppRestarter @Inject constructor(@AppContext private val context: Context) {
    fun restartApp() {
    }
}
