/*
 * Dagger qualifier marking the NestedElementsRepository binding that the locations filter injects.
 */
package com.ixlebex.android.components.filters.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LocationsFilterRepository
