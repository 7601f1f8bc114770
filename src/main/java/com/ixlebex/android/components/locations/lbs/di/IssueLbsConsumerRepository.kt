package com.ixlebex.android.components.locations.lbs.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

/**
 * Marks the [LocationConsumerRepository] that plugs the [IssueAssignLocationFragment]
 * into the LBS feature.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
internal annotation class IssueLbsConsumerRepository
