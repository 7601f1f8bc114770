/*
 * Dagger factory for AssetsErrorNotifier. Each get() call resolves the Context provider and builds
 * a new notifier through newInstance, while create only wraps the provider.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.di.ActivityContext
import dagger.internal.Factory
import javax.inject.Provider

class AssetsErrorNotifier_Factory(private val context: Provider<Context>) : Factory<AssetsErrorNotifier> {
  override fun `get`(): AssetsErrorNotifier {
    return newInstance(context.get())
  }

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): AssetsErrorNotifier_Factory = AssetsErrorNotifier_Factory(context)

    @JvmStatic
    fun newInstance(@ActivityContext context: Context): AssetsErrorNotifier = AssetsErrorNotifier(context)
  }
}
