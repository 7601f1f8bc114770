/*
 * Maps the V1 form of progress tracking object JSON to the same PTObject model as the current
 * form, copying the same four fields.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJsonV1

internal fun PTObjectJsonV1.toPTObject() = PTObject(
    uid = uid,
    objectTypeUid = objectTypeUid,
    locationUid = locationUid,
    number = number
)

/**
 * Shares its name with the PTObjectJson list overload; the list's element type decides which one
 * runs.
 */
internal fun List<PTObjectJsonV1>.listToPTObjects() = lazyMap { it.toPTObject() }
