/*
 * Marks bindings for the category-type filter repository.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class CategoryTypeFilterRepository
