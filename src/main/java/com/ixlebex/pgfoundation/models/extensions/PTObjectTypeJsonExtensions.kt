/*
 * Maps object type JSON, one record or a list, to PTObjectType values built from uid and name.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectTypeJson

/**
 * Each list element goes through toPTObjectType via lazyMap.
 */
internal fun List<PTObjectTypeJson>.listToPTObjectTypes() = lazyMap { it.toPTObjectType() }

internal fun PTObjectTypeJson.toPTObjectType() = PTObjectType(
    uid,
    name
)
