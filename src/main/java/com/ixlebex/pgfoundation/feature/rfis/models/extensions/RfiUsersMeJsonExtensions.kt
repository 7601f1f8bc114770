/*
 * Builds an RfiUserMe from RfiUserMeJson, taking the admin flag from the caller and always
 * reporting maintenance mode as off.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe

import unnamed.RfiUserMeJson

internal fun RfiUserMeJson.toRfiuserMe(isAdmin: Boolean) = RfiUserMe(
        uid = this.uid.uidString,
        roles = this.roles,
        isAdmin = isAdmin,
        isInMaintenanceMode = false
)
