/*
 * Dagger factory for PhotoReportPreferences: get resolves the Context provider on each call and
 * passes it to newInstance, so every get builds a new instance.
 */
package com.ixlebex.android.io.preferences

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PhotoReportPreferences_Factory(
  private val context: Provider<Context>
) : Factory<PhotoReportPreferences> {
  override fun get(): PhotoReportPreferences = newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): PhotoReportPreferences_Factory =
        PhotoReportPreferences_Factory(context)

    @JvmStatic
    fun newInstance(context: Context): PhotoReportPreferences = PhotoReportPreferences(context)
  }
}
