/*
 * Declares the contract for reading and changing links between relationship entities. Query
 * methods hand back ListQuery or OneQuery wrappers holding relationship models, entity uids or
 * Long counts. Per-kind create and delete methods take a description and a ForgeAPIEnvironment and
 * report OperationUid values. Form-item links are addressed either by a form uid plus a field
 * schema uid or by a single RelationshipEntityUid, and three helpers map between those two forms.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

interface RelationshipRepository {
    /**
     * Takes no argument, so which uids come back is decided by the implementation rather than by a
     * caller-chosen entity.
     */
    fun getDocumentRelationships(): ListQuery<RelationshipEntityUid>
    fun getRelatedEntities(entityUid: RelationshipEntityUid): ListQuery<RelationshipEntityModel>
    /**
     * Count counterpart of the lookups around it, delivered as a single Long inside a OneQuery
     * rather than a list.
     */
    fun getRelationshipsCount(entityUid: RelationshipEntityUid): OneQuery<Long>
    /**
     * Batch overload of the single-uid lookup above: several uids go in and one list query comes
     * back.
     */
    fun getRelatedEntities(entityUids: List<RelationshipEntityUid>): ListQuery<RelationshipEntityModel>
    fun getRelationships(entityUid: RelationshipEntityUid): ListQuery<RelationshipEntityModel>
    fun getRelationshipsForDomain(
        entityUid: RelationshipEntityUid,
        domain: RelationshipDomain
    ): ListQuery<RelationshipEntityModel>

    /**
     * Gets the links that have sourceUid and linkUid on each side of the relationship
     */
    fun getRelationshipEntitiesPair(sourceUid: RelationshipEntityUid, linkUid: RelationshipEntityUid): ListQuery<RelationshipEntityModel>

    /**
     * The single-type and list-of-types count variants both yield one Long, so a caller filtering
     * on several types gets a single total.
     */
    fun getRelatedEntitiesForTypeCount(
        entityUid: RelationshipEntityUid,
        type: RelationshipEntityType
    ): OneQuery<Long>

    fun getRelatedEntitiesForTypesCount(
        entityUid: RelationshipEntityUid,
        types: List<RelationshipEntityType>
    ): OneQuery<Long>

    fun getRelatedEntitiesForType(
        entityUid: RelationshipEntityUid,
        type: RelationshipEntityType
    ): ListQuery<RelationshipEntityModel>

    /**
     * Creation methods take the source as a plain String uid and the targets as a list of models,
     * and most return a List of OperationUid rather than a single id.
     */
    fun createMeetingRelationship(
        description: String,
        fromUid: String,
        fromType: RelationshipEntityType,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    fun createCorrRelationship(
        description: String,
        fromUid: String,
        fromType: RelationshipEntityType,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    /**
     * Form and form-item creation default forge to null, so callers may omit the environment here,
     * unlike meeting, correspondence, RFI, asset and schedule creation; both also require a
     * fieldReportTypeUid.
     */
    fun createFormRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment? = null
    ): List<OperationUid>

    /**
     * A form item is named by two strings, the form uid and the field schema uid, instead of one
     * entity uid.
     */
    fun createFormItemRelationship(
        description: String,
        fromFormUid: String,
        fromFieldSchemaUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment? = null
    ): List<OperationUid>

    fun createRfiRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    fun createAssetRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    fun createAssetSystemRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    /**
     * A schedule activity is named by the schedule uid plus an activity id, both as plain strings
     * at creation time.
     */
    fun createScheduleActivityRelationship(
        description: String,
        fromScheduleUid: String,
        activityId: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid>

    /**
     * Uses the typed FormInstanceUid and a list of FormFieldUid, while the single-field lookups
     * below take plain strings.
     */
    fun getFormItemsRelatedEntities(
        fromFormUid: FormInstanceUid,
        formFieldSchemaUids: List<FormFieldUid>
    ): ListQuery<RelationshipEntityModel>

    fun forUid(relationshipUid: RelationshipEntityUid): OneQuery<RelationshipEntity>
    /**
     * Fetches the related entities of the given form and form field schema combination
     */
    fun getFormItemRelatedEntities(
        fromFormUid: String,
        formFieldSchemaUid: String
    ): ListQuery<RelationshipEntityModel>

    fun getFormItemRelatedEntities(
        fromFormUid: String
    ): ListQuery<RelationshipEntityModel>

    /**
     * Together with getFormItemSchemaUidFromUrn and getFormItemRelationshipId, converts between a
     * form-field RelationshipEntityUid and its form uid and field schema uid strings.
     */
    fun getFormUidFromUrn(
        formFieldUrn: RelationshipEntityUid
    ): String

    fun getFormItemSchemaUidFromUrn(
        formFieldUrn: RelationshipEntityUid
    ): String

    fun getFormItemRelationshipId(
        fromFormUid: String,
        formFieldSchemaUid: String
    ): RelationshipEntityUid

    fun getFormItemRelationshipsForDomain(
        fromFormUid: String,
        formFieldSchemaUid: String,
        domain: RelationshipDomain
    ): ListQuery<RelationshipEntityModel>

    /**
     * Deletes the links between lUid and rUid on each side of the relationship (Symmetric)
     */
    fun deleteRelationshipBetween(lUid: RelationshipEntityUid, rUid: RelationshipEntityUid)
    /**
     * Takes no arguments and returns nothing, unlike the per-kind delete methods that each return
     * an OperationUid.
     */
    fun deleteAll()

    /**
     * Each per-kind delete names one source and one target and returns a single OperationUid for
     * removing the link between them.
     */
    fun deleteMeetingsRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid

    fun deleteAssetRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid

    fun deleteRfiRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid

    fun deleteCorrRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid

    fun deleteFormRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment? = null
    ): OperationUid

    /**
     * The form-item delete takes the combined form-field urn rather than the form and schema pair
     * that creation uses.
     */
    fun deleteFormItemRelationship(
        description: String,
        fromFormFieldUrn: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment? = null
    ): OperationUid

    /**
     * Here activityId is a RelationshipEntityUid, whereas createScheduleActivityRelationship takes
     * it as a String.
     */
    fun deleteScheduleActivityRelationship(
        description: String,
        fromScheduleUid: String,
        activityId: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid

    /**
     * Unlike the other creation methods, the issue variant takes a typed fromUid and returns one
     * OperationUid for the whole target list.
     */
    fun createIssueRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment? = null
    ): OperationUid

    /**
     * The issue delete also needs the target's RelationshipEntityType, which no other delete
     * method asks for.
     */
    fun deleteIssueRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        toEntityType: RelationshipEntityType,
        forge: ForgeAPIEnvironment? = null
    ): OperationUid

    /**
     * Photo creation returns a list of OperationUid, and forge is optional with a null default.
     */
    fun createPhotoRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment? = null
    ): List<OperationUid>

    fun deletePhotoRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment? = null
    ): OperationUid
}
