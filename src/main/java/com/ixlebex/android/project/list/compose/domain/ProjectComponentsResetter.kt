/*
 * Resets the application's project components by passing the app context to IxleBexApp.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.AppContext
import javax.inject.Inject

class ProjectComponentsResetter @Inject constructor(@AppContext private val context: Context) {
  fun reset() {
    IxleBexApp.getApp(context).resetProjectComponents()
  }
}
