/*
 * Builds ApplicationHelper instances: get() pulls a Context from the Provider on each call and
 * passes it to newInstance, which calls the constructor; create only wraps the Provider.
 */
package com.ixlebex.android.domain.helpers

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class ApplicationHelper_Factory(private val context: Provider<Context>) : Factory<ApplicationHelper> {
  override fun get(): ApplicationHelper {
    return newInstance(context.get())
  }

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): ApplicationHelper_Factory {
      return ApplicationHelper_Factory(context)
    }

    @JvmStatic
    fun newInstance(context: Context): ApplicationHelper {
      return ApplicationHelper(context)
    }
  }
}
