package com.ixlebex.android.components.locations.lbs.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Distinguishes the locations-screen LocationConsumerRepository binding from the issue, RFI and
 * sheet-filter ones.
 */
@Retention(AnnotationRetention.BINARY)
internal annotation class LocationsLbsConsumerRepository
