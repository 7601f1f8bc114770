/*
 * Maps progress tracking permission JSON, one record or a list, to PTPermission domain objects.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTPermissionJson

/**
 * The JSON subjectUid becomes entityUid on the model; uid and permission keep their names.
 */
internal fun PTPermissionJson.toPTPermission() =
    PTPermission(uid = uid, entityUid = subjectUid, permission = permission)

/**
 * Each list element goes through toPTPermission via lazyMap.
 */
internal fun List<PTPermissionJson>.listToPTPermissions() = lazyMap { json -> json.toPTPermission() }
