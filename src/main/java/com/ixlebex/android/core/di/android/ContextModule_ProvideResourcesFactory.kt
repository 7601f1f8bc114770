/*
 * Dagger Factory that yields Resources by taking a Context from its Provider on each get and
 * passing it to ContextModule.provideResources.
 */
package com.ixlebex.android.core.di.android

import android.content.Context
import android.content.res.Resources

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class ContextModule_ProvideResourcesFactory constructor(
  private val context: Provider<Context>
) : Factory<Resources> {
  override fun get(): Resources = provideResources(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): ContextModule_ProvideResourcesFactory =
        ContextModule_ProvideResourcesFactory(context)

    // A null from ContextModule fails here with NullPointerException rather than being returned.
    @JvmStatic
    fun provideResources(context: Context): Resources =
        Preconditions.checkNotNull(ContextModule.provideResources(context),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
