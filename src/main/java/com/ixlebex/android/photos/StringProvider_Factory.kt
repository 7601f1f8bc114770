/*
 * Dagger factory for StringProvider. Each get() reads the Context provider again and returns a new
 * StringProvider, with no caching, through newInstance.
 */
package com.ixlebex.android.photos

import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

class StringProvider_Factory(
  private val context: Provider<Context>
) : Factory<StringProvider> {
  override fun get(): StringProvider = newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): StringProvider_Factory =
        StringProvider_Factory(context)

    @JvmStatic
    fun newInstance(context: Context): StringProvider = StringProvider(context)
  }
}
