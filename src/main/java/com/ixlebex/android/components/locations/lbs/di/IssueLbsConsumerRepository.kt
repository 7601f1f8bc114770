package com.ixlebex.android.components.locations.lbs.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks the [LocationConsumerRepository] that plugs the [IssueAssignLocationFragment]
 * into the LBS feature.
 */
@Retention(AnnotationRetention.BINARY)
internal annotation class IssueLbsConsumerRepository
