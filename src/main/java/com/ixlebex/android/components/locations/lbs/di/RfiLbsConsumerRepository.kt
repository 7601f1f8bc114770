package com.ixlebex.android.components.locations.lbs.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the RFI LocationConsumerRepository binding; BINARY retention hides it from runtime
 * reflection.
 */
@Retention(AnnotationRetention.BINARY)
internal annotation class RfiLbsConsumerRepository
