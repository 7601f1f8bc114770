/*
 * Qualifier that marks the NestedSystemsFilterRepository binding of NestedElementsRepository.
 */
package com.ixlebex.assets.filters.categories.systems

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class SystemsFilterRepository
