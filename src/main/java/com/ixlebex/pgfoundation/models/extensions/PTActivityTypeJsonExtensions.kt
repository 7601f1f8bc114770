/*
 * Maps progress tracking activity type JSON, one record or a list, to PTActivityType domain
 * objects.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTActivityTypeJson

/**
 * Only progressType is converted, through toDbEnum; uid, names, color, sort and unit are copied as
 * they are.
 */
internal fun PTActivityTypeJson.toPTActivityType() =
    PTActivityType(
        uid = uid,
        objectTypeUid = objectTypeUid,
        name = name,
        color = color,
        sort = sort,
        progressType = progressType.toDbEnum(),
        progressUnit = progressUnit
    )

/**
 * Each list element goes through toPTActivityType via lazyMap.
 */
internal fun List<PTActivityTypeJson>.listToPTActivityTypes() = lazyMap { it.toPTActivityType() }
