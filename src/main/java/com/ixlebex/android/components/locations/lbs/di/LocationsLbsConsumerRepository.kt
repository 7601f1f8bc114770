/*
 * Dagger qualifier, retained in class files, separating one injected binding from others of the
 * same type.
 */
package com.ixlebex.android.components.locations.lbs.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
internal annotation class LocationsLbsConsumerRepository
