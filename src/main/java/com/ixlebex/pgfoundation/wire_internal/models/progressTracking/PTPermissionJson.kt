/*
 * Serializable record tying a permission uid to a subject user and an action string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.PTPermissionUid
import com.ixlebex.pgfoundation.UserUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, the permission property is read from and written to the key action, and subjectUid to
 * subject_uid.
 */
@Serializable
data class PTPermissionJson(
    val uid: PTPermissionUid,
    @SerialName("subject_uid") val subjectUid: UserUid,
    @SerialName("action") val permission: String
)
