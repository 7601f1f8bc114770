/*
 * Supplies GyroscopeHandler instances to Dagger: get reads a Context from the provider on each
 * call and builds a new handler through newInstance, while create wraps a provider in a factory.
 */
package com.ixlebex.android.lmv.util

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class GyroscopeHandler_Factory(context: Provider<Context>) : Factory<GyroscopeHandler> {
  private val context: Provider<Context> = context

  override fun get(): GyroscopeHandler {
    return newInstance(context.get())
  }

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): GyroscopeHandler_Factory {
      return GyroscopeHandler_Factory(context)
    }

    @JvmStatic
    public fun newInstance(context: Context): GyroscopeHandler {
      return GyroscopeHandler(context)
    }
  }
}
