/*
 * Turns each entry of data into a ProjectEntitlementsEntity tied to the given project, with scope
 * and metadata stored as JSON strings.
 */
package com.ixlebex.android.extensions

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.io.json.entitlements.EntitlementsResponseJson
import com.ixlebex.android.room.entities.ProjectEntitlementsEntity

@Throws(JsonProcessingException::class)
fun EntitlementsResponseJson.toProjectEntitlementEntities(projectUid: String): List<ProjectEntitlementsEntity> =
        this.data.map {
            // A null scope or metadata stays null. Serialization failures surface as
            // JsonProcessingException.
            ProjectEntitlementsEntity(projectUid, it.type, it.enabled, it.scope?.toJsonString(),
                    it.metadata?.toJsonString())
        }
