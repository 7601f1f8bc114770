/*
 * Maps one server project entry, reading its uid from "uid" and its user version from "user_ver".
 */
package com.ixlebex.pgfoundation.projectVersion

import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PGProjectJson(
    @SerialName("uid") val uid: ProjectUid,
    @SerialName("user_ver") val userVersion: Long
)
