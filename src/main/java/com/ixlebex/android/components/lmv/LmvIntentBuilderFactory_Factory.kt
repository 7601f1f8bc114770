/*
 * Dagger factory that creates LmvIntentBuilderFactory, taking the class provider from its Provider
 * whenever get() runs.
 */
package com.ixlebex.android.components.lmv

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class LmvIntentBuilderFactory_Factory(
  private val classProvider: Provider<LmvActivityClassProvider>
) : Factory<LmvIntentBuilderFactory> {
  /**
   * Resolves classProvider on each call, so every call returns a new LmvIntentBuilderFactory.
   */
  override fun `get`(): LmvIntentBuilderFactory =
      newInstance(classProvider.get())

  companion object {
    @JvmStatic
    fun create(classProvider: Provider<LmvActivityClassProvider>): LmvIntentBuilderFactory_Factory =
        LmvIntentBuilderFactory_Factory(classProvider)

    @JvmStatic
    fun newInstance(classProvider: LmvActivityClassProvider): LmvIntentBuilderFactory =
        LmvIntentBuilderFactory(classProvider)
  }
}
