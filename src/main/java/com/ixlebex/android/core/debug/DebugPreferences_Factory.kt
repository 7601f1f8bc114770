/*
 * Dagger Factory that builds a new DebugPreferences on each get, taking the Context from its
 * Provider at call time.
 */
package com.ixlebex.android.core.debug

import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class DebugPreferences_Factory constructor(
  private val context: Provider<Context>
) : Factory<DebugPreferences> {
  /**
   * Nothing is cached, so each call makes a separate instance over the same preferences file.
   */
  override fun get(): DebugPreferences = newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): DebugPreferences_Factory =
        DebugPreferences_Factory(context)

    @JvmStatic
    fun newInstance(context: Context): DebugPreferences = DebugPreferences(
        context
    )
  }
}
