/*
 * Gives dagger a new SearchViewModel.Factory on every get call, while create always returns this
 * same stateless singleton.
 */
package com.ixlebex.android.core.search

import dagger.internal.Factory

object SearchViewModel_Factory_Factory : Factory<SearchViewModel.Factory> {
  override fun get(): SearchViewModel.Factory = newInstance()

  @JvmStatic
  fun create(): SearchViewModel_Factory_Factory = this

  @JvmStatic
  fun newInstance(): SearchViewModel.Factory = SearchViewModel.Factory()
}
