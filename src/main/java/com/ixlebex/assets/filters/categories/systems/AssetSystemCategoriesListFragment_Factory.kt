/*
 * A Dagger factory for the fragment. get() pulls a repository from the provider and constructs a
 * new fragment on every call. create wraps a provider, and newInstance builds a fragment directly
 * from an already resolved repository.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetSystemCategoriesListFragment_Factory(
  private val categoryRepository: Provider<AssetSystemCategoryRepository>
) : Factory<AssetSystemCategoriesListFragment> {
  /**
   * No instance is cached here, so every get() call yields a distinct fragment.
   */
  override fun get(): AssetSystemCategoriesListFragment = newInstance(categoryRepository.get())

  companion object {
    @JvmStatic
    fun create(categoryRepository: Provider<AssetSystemCategoryRepository>):
        AssetSystemCategoriesListFragment_Factory =
        AssetSystemCategoriesListFragment_Factory(categoryRepository)

    @JvmStatic
    fun newInstance(categoryRepository: AssetSystemCategoryRepository):
        AssetSystemCategoriesListFragment = AssetSystemCategoriesListFragment(categoryRepository)
  }
}
