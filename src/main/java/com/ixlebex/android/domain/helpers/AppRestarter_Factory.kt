/*
 * Builds AppRestarter instances: get() takes a Context from the Provider on each call, create only
 * wraps a Provider, and newInstance calls the constructor directly.
 */
package com.ixlebex.android.domain.helpers

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class AppRestarter_Factory(private val context: Provider<Context>) : Factory<AppRestarter> {
  override fun get(): AppRestarter {
    return newInstance(context.get())
  }

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): AppRestarter_Factory {
      return AppRestarter_Factory(context)
    }

    @JvmStatic
    fun newInstance(context: Context): AppRestarter {
      return AppRestarter(context)
    }
  }
}
