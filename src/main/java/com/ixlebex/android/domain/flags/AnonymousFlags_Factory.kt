/*
 * Dagger-style factory that builds a new AnonymousFlags on every get() from the value of an
 * untyped provider. create wraps a provider, and newInstance builds directly from a store.
 */
package com.ixlebex.android.domain.flags

import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import dagger.internal.Factory
import javax.inject.Provider

class AnonymousFlags_Factory(
  private val store: Provider<*>
) : Factory<AnonymousFlags> {
  /**
   * The cast throws ClassCastException if the provider supplies anything other than an
   * AnonymousFeatureFlagsStore.
   */
  override fun `get`(): AnonymousFlags = newInstance(store.`get`() as AnonymousFeatureFlagsStore)

  companion object {
    @JvmStatic
    fun create(store: Provider<*>): AnonymousFlags_Factory = AnonymousFlags_Factory(store)

    @JvmStatic
    fun newInstance(store: AnonymousFeatureFlagsStore): AnonymousFlags = AnonymousFlags(store)
  }
}
