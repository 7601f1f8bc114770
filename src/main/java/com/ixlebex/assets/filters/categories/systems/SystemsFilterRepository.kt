package com.ixlebex.assets.filters.categories.systems

/**
 * Marks the systems-filter NestedElementsRepository binding. It is retained in class files only.
 */
@Retention(AnnotationRetention.BINARY)
annotation class SystemsFilterRepository
