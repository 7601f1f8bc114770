/*
 * Qualifier that tells the category repository binding apart from other NestedElementsRepository
 * bindings.
 */
package com.ixlebex.assets.filters.categories

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CategoriesFilterRepository
