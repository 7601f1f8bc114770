package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

/**
 * Decides whether a relationship to an entity type is written through the relationship service
 * with the user's own (3-legged OAuth) token instead of the owning domain's API, and gives the
 * relationship service paths for those writes. RelationshipRepositoryImpl combines it with the
 * per-domain project flags (FORMS_3LO_SYNC_ADD, SCHEDULE_3LO_SYNC_DELETE, ...).
 */
internal interface ThreeLOAuthentication {
    fun hasOnboardedTo3LO(type: RelationshipEntityType): Boolean
    fun getSyncAddPath(projectId: String, forge: ForgeAPIEnvironment): String
    fun getSyncDeletePath(projectId: String, forge: ForgeAPIEnvironment): String
}

internal class ThreeLOAuthenticationImpl : ThreeLOAuthentication {

    /**
     * Entity types whose domains have a 3LO relationship flag (forms, schedule activities, photos,
     * meetings, RFIs). The flags still decide per project whether the 3LO path is used.
     */
    private val onboardedTypes = setOf(
        RelationshipEntityType.FORM,
        RelationshipEntityType.SCHEDULE_ACTIVITY,
        RelationshipEntityType.PHOTO,
        RelationshipEntityType.MEETING,
        RelationshipEntityType.MEETING_ITEM,
        RelationshipEntityType.RFI
    )

    override fun hasOnboardedTo3LO(type: RelationshipEntityType): Boolean = type in onboardedTypes

    // Same service and container as the relationship download sync (relationships:sync).
    private fun basePath(projectId: String, forge: ForgeAPIEnvironment) =
        "/bim360/relationship${forge.serviceSuffixDevOnly}/v2/containers/$projectId/relationships"

    override fun getSyncAddPath(projectId: String, forge: ForgeAPIEnvironment): String =
        "${basePath(projectId, forge)}:add"

    override fun getSyncDeletePath(projectId: String, forge: ForgeAPIEnvironment): String =
        "${basePath(projectId, forge)}:delete"
}
