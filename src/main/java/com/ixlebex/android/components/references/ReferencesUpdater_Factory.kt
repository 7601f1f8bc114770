/*
 * Dagger factory that builds a ReferencesUpdater from a provider of EntitlementsProvider: create
 * wraps a provider in a factory, and get resolves it and hands the result to newInstance.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.repository.EntitlementsProvider
import dagger.internal.Factory
import javax.inject.Provider

public class ReferencesUpdater_Factory(
  private val entitlementsProvider: Provider<EntitlementsProvider>,
) : Factory<ReferencesUpdater> {

  /**
   * Each call asks the provider again and builds a new ReferencesUpdater, so this factory caches
   * no instance.
   */
  override fun `get`(): ReferencesUpdater {
    return newInstance(entitlementsProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
        entitlementsProvider: Provider<EntitlementsProvider>): ReferencesUpdater_Factory {
      return ReferencesUpdater_Factory(entitlementsProvider)
    }

    @JvmStatic
    public fun newInstance(entitlementsProvider: EntitlementsProvider): ReferencesUpdater {
      return ReferencesUpdater(entitlementsProvider)
    }
  }
}
