/*
 * Converts RFI JSON records from a sync response into the RFI feature's models: RFI rows, category
 * and discipline selections, and user relationship rows. Each list-level function walks the
 * records and either builds entries inline or delegates to a single-record converter. Every
 * derived entry carries its record's uid, which links it back to the matching RfiV3. The functions
 * share no state and need no particular call order.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiFieldType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json

// Values that don't match a known category are kept as unknown entries.
fun List<RfiV3Json>.getRfiCategoriesFromSyncResponse(): Iterable<RfiSelectedCategory> =
  mutableListOf<RfiSelectedCategory>().apply {
    // Entries are appended record by record, in input order, with one entry per category string; a
    // record whose category list is null adds nothing. For example, a record with uid a and two
    // category strings yields two entries, both with uid a.
    this@getRfiCategoriesFromSyncResponse
      .map { rfiV3Json ->
        rfiV3Json.category?.forEach { value ->
          RfiCategory.value(value).let { category ->
            if (category != null) {
              add(RfiSelectedCategory(rfiV3Json.uid, DbEnum.Value(category)))
            } else {
              add(RfiSelectedCategory(rfiV3Json.uid, DbEnum.Unknown(value)))
            }
          }
        }
      }
  }

/**
 * Mirrors the category conversion: each discipline string becomes one entry, wrapped as a known
 * value when RfiDiscipline recognises it, or else kept as an unknown entry holding the raw string.
 */
fun List<RfiV3Json>.getRfiDisciplinesFromSyncResponse(): Iterable<RfiSelectedDiscipline> =
  mutableListOf<RfiSelectedDiscipline>().apply {
    this@getRfiDisciplinesFromSyncResponse
      .map { rfiV3Json ->
        rfiV3Json.discipline?.forEach { discipline ->
          RfiDiscipline.value(discipline).let {
            if (it != null) {
              add(RfiSelectedDiscipline(rfiV3Json.uid, DbEnum.Value(it)))
            } else {
              add(RfiSelectedDiscipline(rfiV3Json.uid, DbEnum.Unknown(discipline)))
            }
          }
        }
      }
  }

/**
 * Each record's relationship list is flattened into one sequence covering all records. A record
 * with no users in any field adds nothing.
 */
fun List<RfiV3Json>.getRfiUserRelationshipFromSyncResponse(): Iterable<RfiUserRelationship> =
  lazyMap { it.toRfiUserRelationship() }.flatten()

/**
 * Builds one row per user in each of five user fields, tagging each row with the field it came
 * from through connectionType. A null field contributes no rows. A user listed in two fields gets
 * two rows that differ only in connectionType.
 */
fun RfiV3Json.toRfiUserRelationship(): List<RfiUserRelationship> {
  val assignees =
    assignedTo
      ?.map {
        RfiUserRelationship(
          rfiUid = this.uid,
          oxygenUid = OxygenUid(it.id),
          type = it.type,
          connectionType = RfiFieldType.ASSIGNEE.type
        )
      } ?: emptyList()
  val coReviewers =
    this.coReviewers
      ?.map {
        RfiUserRelationship(
          rfiUid = this.uid,
          oxygenUid = OxygenUid(it.id),
          type = it.type,
          connectionType = RfiFieldType.COREVIEWER.type
        )
      } ?: emptyList()
  val watchers =
    this.watchers
      ?.map {
        RfiUserRelationship(
          rfiUid = this.uid,
          oxygenUid = OxygenUid(it.id),
          type = it.type,
          connectionType = RfiFieldType.WATCHER.type
        )
      } ?: emptyList()
  val architects =
    this.architects
      ?.map {
        RfiUserRelationship(
          rfiUid = this.uid,
          oxygenUid = OxygenUid(it.id),
          type = it.type,
          connectionType = RfiFieldType.ARCHITECT.type
        )
      } ?: emptyList()
  val officialResponseActors =
    this.officialResponseActors
      ?.map {
        RfiUserRelationship(
          rfiUid = this.uid,
          oxygenUid = OxygenUid(it.id),
          type = it.type,
          connectionType = RfiFieldType.OFFICIAL_RESPONSE_ACTOR.type
        )
      } ?: emptyList()

  // Rows are ordered by field: assignees, co-reviewers, watchers, architects, then official
  // response actors. For example, two assignees and one watcher give three rows, with the two
  // assignee rows first.
  return assignees + coReviewers + watchers + architects + officialResponseActors
}

fun List<RfiV3Json>.getRfisFromSyncResponse(): Iterable<RfiV3> = lazyMap { it.toRfi() }

/**
 * Flattens the nested permittedActions into top-level fields of RfiV3. When updateRfi is null,
 * permittedAttributes and both permitted-status fields are null and useCustomAttributes is false.
 * Null customAttributes and locations become empty lists. locationDescription is stored as
 * location, and locations is stored as lbsIds.
 */
fun RfiV3Json.toRfi(): RfiV3 =
  RfiV3(
    uid = this.uid,
    answeredAt = answeredAt,
    answeredBy = answeredBy,
    canCreateComment = permittedActions.createComment,
    canCreateResponse = permittedActions.createResponse,
    canCreateResponseOnBehalf = permittedActions.createResponseOnBehalf,
    clientCreatedAt = clientCreatedAt,
    clientUpdatedAt = clientUpdatedAt,
    closedById = closedBy,
    constructionManagerId = constructionManagerId,
    costImpact = costImpact,
    createdAt = createdAt,
    createdBy = createdBy,
    createdByRole = createdByRole,
    createDocumentReference = permittedActions.createDocumentReference,
    customAttributes = customAttributes ?: emptyList(),
    customIdentifier = customIdentifier,
    dueDate = dueDate,
    location = locationDescription,
    managerId = managerId,
    officialResponse = officialResponse,
    officialResponseStatus = officialResponseStatus,
    openedAt = openedAt,
    openedBy = openedBy,
    permittedAttributes = permittedActions.updateRfi?.permittedAttributes?.asDatabase(),
    permittedStatusesWfUs = permittedActions.updateRfi?.permittedStatuses?.wfUS,
    permittedStatusesWfEu = permittedActions.updateRfi?.permittedStatuses?.wfEU,
    priority = priority,
    question = this.question,
    reference = reference,
    removeDocumentReference = permittedActions.removeDocumentReference,
    respondedAt = respondedAt,
    respondedBy = respondedBy,
    rfiTypeId = rfiTypeId,
    scheduleImpact = scheduleImpact,
    status = status,
    suggestedAnswer = this.suggestedAnswer,
    title = title,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    useCustomAttributes = permittedActions.updateRfi?.useCustomAttributes ?: false,
    workflowStateId = workflowStateId,
    workflowType = workflowType,
    closedAt = closedAt,
    lbsIds = locations ?: emptyList(),
    maxAssignees = maxAssignees
  )
