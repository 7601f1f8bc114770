/*
 * Filters user offerings down to those in the build category.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

private const val buildCategory = "autodesk-build"

/**
 * Keeps input order; returns an empty list when none match.
 */
internal fun List<UserOfferingJson>.buildOfferings() =
    filter { it.category == buildCategory }
