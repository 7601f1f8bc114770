/*
 * Maps progress tracking object JSON, one record or a list, to PTObject domain objects.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJson

/**
 * Uid, type, location and number are copied unchanged.
 */
internal fun PTObjectJson.toPTObject() = PTObject(
    uid = uid,
    objectTypeUid = objectTypeUid,
    locationUid = locationUid,
    number = number
)

/**
 * Each list element goes through toPTObject via lazyMap.
 */
internal fun List<PTObjectJson>.listToPTObjects() = lazyMap { it.toPTObject() }
