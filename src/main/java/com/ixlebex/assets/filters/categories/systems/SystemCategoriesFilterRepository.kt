package com.ixlebex.assets.filters.categories.systems

/**
 * Marks the category-filter NestedElementsRepository binding. It is kept in class files but is not
 * visible at runtime.
 */
@Retention(AnnotationRetention.BINARY)
annotation class SystemCategoriesFilterRepository
