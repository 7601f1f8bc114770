package com.ixlebex.assets.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for provided category picker events.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CategoryPickerEvents
