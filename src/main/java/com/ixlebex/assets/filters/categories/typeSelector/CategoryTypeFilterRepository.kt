package com.ixlebex.assets.filters.categories.typeSelector

/**
 * Kept in class files for annotation processing, not readable by runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
annotation class CategoryTypeFilterRepository
