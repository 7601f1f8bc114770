/*
 * Constants for activity log requests: end-date padding and the query key.
 */
@file:JvmName("GGSubmittalItemActivityLogRepositoryKt")

package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

// 2 mins in millis
internal const val END_TIME_GRACE_PERIOD_MILLIES = 120_000L

/**
 * The query parameter key that carries the request's end date.
 */
internal const val REQUEST_FILTER_END_DATE = "filter[end_date]"
