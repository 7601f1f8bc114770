/*
 * Dagger factory for StatusProcessor; the repository Provider is read only inside get, and every
 * get call builds a new processor.
 */
package com.ixlebex.assets.filters.status

import com.ixlebex.assets.interfaces.AssetsRepository
import dagger.internal.Factory
import javax.inject.Provider

class StatusProcessor_Factory(
    private val repository: Provider<AssetsRepository>
) : Factory<StatusProcessor> {
  override fun get(): StatusProcessor = newInstance(repository.get())

  companion object {
    // create only wraps the Provider, so no repository is resolved until get runs.
    @JvmStatic
    fun create(repository: Provider<AssetsRepository>): StatusProcessor_Factory =
        StatusProcessor_Factory(repository)

    @JvmStatic
    fun newInstance(repository: AssetsRepository): StatusProcessor =
        StatusProcessor(repository)
  }
}
