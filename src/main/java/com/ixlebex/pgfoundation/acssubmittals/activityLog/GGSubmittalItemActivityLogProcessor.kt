/*
 * Converts flattened submittal activity JSON into display-ready ActivityLogEntry items, with at
 * most one entry per block. processActivityLog walks the blocks in order and dispatches on block
 * type to an entry builder. Builders turn property changes into ActivityLogAttribute values
 * through the get...Attribute helpers and choose titles through platformTranslator, using keys
 * from activityLogTranslations. The generic path maps changes by property name, picking an older
 * or newer mapping by the block's date, and then merges repeated added or removed attachments into
 * one attribute. SubmittalCurrentData supplies current type, response and attachment data, so
 * logged IDs show present names and download status. IDs come from block date, type, change index
 * and property, and the instance holds no per-call state.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.StepJson.Companion.formattedNumber
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.activityLog.ActivityLogEntry
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.feature_settings.CustomIdSequenceType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemFieldNames
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemTransitions
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalState
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.sync.types.schedule.ScheduleCommentHelper
import com.ixlebex.pgfoundation.utility.PlatformTranslator

/**
 * Cutoff timestamp in epoch milliseconds. Blocks dated strictly before it are mapped by
 * getOldActivityLogAttributesFromChanges; blocks at or after it are mapped by
 * getActivityLogAttributesFromChanges.
 */
private const val CRW_RELEASE_DATE_MILLIES = 1658620801000L
private const val LOG_TAG = "Submittals"

/**
 * Processes raw activity log JSON to UI-friendly items.
 */
internal class GGSubmittalItemActivityLogProcessor(
    private val platformTranslator: PlatformTranslator,
    private val activityLogTranslations: GGSubmittalsActivityLogTranslations,
    private val itemUid: GGSubmittalItemUid
) {
    /**
     * Snapshot of the submittal's present state, used to resolve IDs found in the log. Types and
     * responses are looked up by ID to show their current names, and attachments by attachment ID
     * to attach a download status. A missing key is tolerated: each lookup falls back to the value
     * recorded in the JSON, or to null.
     */
    data class SubmittalCurrentData(
        val types: Map<String, GGSubmittalCustomTypeModel> = mapOf(),
        val submittalItem: GGSubmittalV2ItemDetailsModel?,
        val responses: Map<String, GGSubmittalCustomResponseModel> = mapOf(),
        val attachments: Map<String, GGSubmittalV2AttachmentModel> = mapOf()
    )

    /**
     * Field name translations keyed by change property.
     */
    private val activityItemFieldTranslations = mapOf(
        GGSubmittalActivityItemFieldNames.STATUS_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_status_id,
        GGSubmittalActivityItemFieldNames.TITLE.value to activityLogTranslations.acs_submittals_activity_log_field_name_title,
        GGSubmittalActivityItemFieldNames.DESCRIPTION.value to activityLogTranslations.acs_submittals_activity_log_field_name_description,
        GGSubmittalActivityItemFieldNames.TYPE_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_type_id,
        GGSubmittalActivityItemFieldNames.PRIORITY.value to activityLogTranslations.acs_submittals_activity_log_field_name_priority,
        GGSubmittalActivityItemFieldNames.ASSIGNED_TO.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.MANAGER.value to activityLogTranslations.acs_submittals_activity_log_field_name_manager,
        GGSubmittalActivityItemFieldNames.SUBCONTRACTOR.value to activityLogTranslations.acs_submittals_activity_log_field_name_subcontractor,
        GGSubmittalActivityItemFieldNames.DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_due_date,
        GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_date,
        GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_approval_date,
        GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_on_job_date,
        GGSubmittalActivityItemFieldNames.LEAD_TIME.value to activityLogTranslations.acs_submittals_activity_log_field_name_lead_time,
        GGSubmittalActivityItemFieldNames.SPEC.value to activityLogTranslations.acs_submittals_activity_log_field_name_spec,
        GGSubmittalActivityItemFieldNames.SUBSECTION.value to activityLogTranslations.acs_submittals_activity_log_field_name_subsection,
        GGSubmittalActivityItemFieldNames.PACKAGE.value to activityLogTranslations.acs_submittals_activity_log_field_name_package,
        GGSubmittalActivityItemFieldNames.REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_reviewer,
        GGSubmittalActivityItemFieldNames.CC_LIST.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.WATCHERS.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.CO_REVIEWERS.value to activityLogTranslations.acs_submittals_activity_log_field_name_co_reviewers,
        GGSubmittalActivityItemFieldNames.CO_REVIEWERS_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_co_reviewers,
        GGSubmittalActivityItemFieldNames.BALL_IN_COURT.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.BALL_IN_COURT_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.RESPONSE.value to activityLogTranslations.acs_submittals_activity_log_field_name_response,
        GGSubmittalActivityItemFieldNames.MAIL_NOTE.value to activityLogTranslations.acs_submittals_activity_log_field_name_mail_note,
        GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value to activityLogTranslations.acs_submittals_activity_log_field_name_send_to_submitter,
        GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_submitter_due_date,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_submitter,
        GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_manager_due_date,
        GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_send_to_reviewer,
        GGSubmittalActivityItemFieldNames.REVIEWER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_reviewer_due_date,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_reviewer,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_review,
        GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_published_date,
        GGSubmittalActivityItemFieldNames.ATTACHMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_attachment,
        GGSubmittalActivityItemFieldNames.COMMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_comment,
        GGSubmittalActivityItemFieldNames.RESPONSE_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_response_id,
        GGSubmittalActivityItemFieldNames.RESPONSE_COMMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_response_comment,
        GGSubmittalActivityItemFieldNames.CUSTOM_IDENTIFIER.value to activityLogTranslations.acs_submittals_activity_log_field_name_number
    )

    /**
     * Field name translations used for changes that belong to a review step.
     */
    private val activityReviewStepItemFieldTranslations = mapOf(
        GGSubmittalActivityItemFieldNames.STATUS_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_status_id,
        GGSubmittalActivityItemFieldNames.TITLE.value to activityLogTranslations.acs_submittals_activity_log_field_name_title,
        GGSubmittalActivityItemFieldNames.DESCRIPTION.value to activityLogTranslations.acs_submittals_activity_log_field_name_description,
        GGSubmittalActivityItemFieldNames.TYPE_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_type_id,
        GGSubmittalActivityItemFieldNames.PRIORITY.value to activityLogTranslations.acs_submittals_activity_log_field_name_priority,
        GGSubmittalActivityItemFieldNames.ASSIGNED_TO.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.MANAGER.value to activityLogTranslations.acs_submittals_activity_log_field_name_manager,
        GGSubmittalActivityItemFieldNames.SUBCONTRACTOR.value to activityLogTranslations.acs_submittals_activity_log_field_name_subcontractor,
        GGSubmittalActivityItemFieldNames.DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_review_due_date,
        GGSubmittalActivityItemFieldNames.STARTED_AT.value to activityLogTranslations.acs_submittals_activity_log_field_name_sent_for_review,
        GGSubmittalActivityItemFieldNames.COMPLETED_AT.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_review,
        GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_date,
        GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_approval_date,
        GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_required_on_job_date,
        GGSubmittalActivityItemFieldNames.LEAD_TIME.value to activityLogTranslations.acs_submittals_activity_log_field_name_lead_time,
        GGSubmittalActivityItemFieldNames.SPEC.value to activityLogTranslations.acs_submittals_activity_log_field_name_spec,
        GGSubmittalActivityItemFieldNames.SUBSECTION.value to activityLogTranslations.acs_submittals_activity_log_field_name_subsection,
        GGSubmittalActivityItemFieldNames.PACKAGE.value to activityLogTranslations.acs_submittals_activity_log_field_name_package,
        GGSubmittalActivityItemFieldNames.REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_reviewer,
        GGSubmittalActivityItemFieldNames.CC_LIST.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.WATCHERS.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_watchers,
        GGSubmittalActivityItemFieldNames.CO_REVIEWERS.value to activityLogTranslations.acs_submittals_activity_log_field_name_co_reviewers,
        GGSubmittalActivityItemFieldNames.CO_REVIEWERS_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_co_reviewers,
        GGSubmittalActivityItemFieldNames.BALL_IN_COURT.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.BALL_IN_COURT_MOD.value to activityLogTranslations.acs_submittals_activity_log_field_name_assigned_to,
        GGSubmittalActivityItemFieldNames.RESPONSE.value to activityLogTranslations.acs_submittals_activity_log_field_name_response,
        GGSubmittalActivityItemFieldNames.MAIL_NOTE.value to activityLogTranslations.acs_submittals_activity_log_field_name_mail_note,
        GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value to activityLogTranslations.acs_submittals_activity_log_field_name_send_to_submitter,
        GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_submitter_due_date,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_submitter,
        GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_manager_due_date,
        GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_send_to_reviewer,
        GGSubmittalActivityItemFieldNames.REVIEWER_DUE_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_reviewer_due_date,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_reviewer,
        GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value to activityLogTranslations.acs_submittals_activity_log_field_name_received_from_review,
        GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value to activityLogTranslations.acs_submittals_activity_log_field_name_published_date,
        GGSubmittalActivityItemFieldNames.ATTACHMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_attachment,
        GGSubmittalActivityItemFieldNames.COMMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_comment,
        GGSubmittalActivityItemFieldNames.RESPONSE_ID.value to activityLogTranslations.acs_submittals_activity_log_field_name_response_id,
        GGSubmittalActivityItemFieldNames.RESPONSE_COMMENT.value to activityLogTranslations.acs_submittals_activity_log_field_name_response_comment,
        GGSubmittalActivityItemFieldNames.CUSTOM_IDENTIFIER.value to activityLogTranslations.acs_submittals_activity_log_field_name_number
    )

    /**
     * Returns entries in the same order as activityJson, with at most one per block. Blocks whose
     * builder returns null are left out, so the result can be shorter than the input. Examples of
     * such blocks are a malformed revision, an unsupported reference, or changes that map to no
     * attribute. For instance, a CHANGE block with no changes followed by a CHANGE_REVISION block
     * whose first after value is StringValue("B") yields a single new-revision entry with a badge
     * built from "B".
     */
    fun processActivityLog(activityJson: List<GGSubmittalActivityResponseJson.FlattenedActivitiesJson>, submittalCurrentData: SubmittalCurrentData): List<ActivityLogEntry> {
        val activityLogEntry = mutableListOf<ActivityLogEntry>()
        activityJson.forEach { activityBlock ->
            if (activityBlock.changes.isEmpty()) {
                // Skipping empty blocks here matters: the revision, reference and single-step
                // builders read changes[0] directly and would throw on an empty list.
                return@forEach
            }
            // Any type without its own branch goes to the generic path, which maps every change
            // and titles the entry in getOtherChangeActivityLogEntry. This includes CREATE, CHANGE
            // and TRANSITION.
            val activityBlockEntry = when (activityBlock.type) {
                GGSubmittalActivityItemType.CHANGE_REVISION -> getRevisionActivityLogEntry(activityBlock)
                GGSubmittalActivityItemType.ADD_ATTACHMENT, GGSubmittalActivityItemType.REMOVE_ATTACHMENT -> getAttachmentActivityLogEntry(activityBlock, submittalCurrentData)
                GGSubmittalActivityItemType.OFFICIAL_RESPONSE -> getOfficialResponseActivityLogEntry(activityBlock, submittalCurrentData)
                GGSubmittalActivityItemType.REVIEW_RESPONSE -> getReviewResponseActivityLogEntry(activityBlock, submittalCurrentData)
                GGSubmittalActivityItemType.FINAL_RESPONSE -> getFinalResponseActivityLogEntry(activityBlock, submittalCurrentData)
                GGSubmittalActivityItemType.ADD_REFERENCE, GGSubmittalActivityItemType.REMOVE_REFERENCE -> getReferenceActivityLogEntry(activityBlock)
                GGSubmittalActivityItemType.CHANGE_STEP -> getStepActivityLogEntry(activityBlock, submittalCurrentData)
                GGSubmittalActivityItemType.CHANGE_TASK -> getTaskActivityLogEntry(activityBlock)
                else -> getOtherChangeActivityLogEntry(activityBlock, getActivityLogAttributes(activityBlock, submittalCurrentData))
            }
            // A null result is simply not added; no placeholder entry is emitted.
            activityBlockEntry?.let { activityLogEntry.add(it) }
        }
        return activityLogEntry
    }

    /**
     * Builds a new-revision entry whose badge is the revision text from the first change's after
     * value. For example, after = StringValue("3") fills the revision badge template with "3". Any
     * other value type, or a null value, is logged as a warning and returns null, so the block is
     * dropped. The attribute list stays empty because the title and badge carry all the
     * information.
     */
    private fun getRevisionActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogEntry.Item? {
        val revisionChange = activityBlock.changes[0].after
        if (revisionChange is GGSubmittalActivityResponseJson.ChangeJson.StringValue &&
            revisionChange.value != null
        ) {
            // The author is mapped by actor type. If that type is not user, company or role,
            // toActivityActor returns null and toActivityActorUser treats the author as a plain
            // user, so every entry built here has a non-null user.
            return ActivityLogEntry.Item(
                id = getActivityBlockId(activityBlock),
                user = toActivityActor(activityBlock.user)
                    ?: toActivityActorUser(activityBlock.user),
                dateTime = activityBlock.date,
                name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_title_new_revision),
                attributes = listOf(),
                badge = platformTranslator.translate(
                    activityLogTranslations.acs_submittals_activity_log_revision_badge,
                    revisionChange.value
                )
            )
        } else {
            // The block's toString is embedded in the warning text.
            Logging.log(LogLevel.WARN, tag = "Submittals", message = "activity log: bad revision in activity block: $activityBlock")
        }
        return null
    }
    /**
     * The title is a quantity string. Its key is chosen by block type (removed for
     * REMOVE_ATTACHMENT, added otherwise), and it is pluralised on the number of changes, which is
     * also the format argument. Three changes therefore select the plural form filled with 3. All
     * changes go to getAttachmentAttribute as one list, so every attachment in the block lands in
     * a single attribute whose ID is built from change 0.
     */
    private fun getAttachmentActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogEntry.Item {
        val title = platformTranslator.translateQuantity(
            if (activityBlock.type == GGSubmittalActivityItemType.REMOVE_ATTACHMENT) {
                activityLogTranslations.acs_submittals_activity_log_title_attachments_removed
            } else {
                activityLogTranslations.acs_submittals_activity_log_title_attachments_added
            },
            activityBlock.changes.size,
            activityBlock.changes.size
        )
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = title,
            attributes = listOfNotNull(
                getAttachmentAttribute(
                    changes = activityBlock.changes,
                    changeIndex = 0,
                    activityBlock = activityBlock,
                    submittalCurrentData = submittalCurrentData
                )
            ),
            badge = null
        )
    }

    /**
     * Official and final responses share one layout: the response value, an optional comment and
     * attachments, all from getResponseAttributes, with ID indexes starting at 0. SHOW makes the
     * UI print each attribute's name next to its value instead of leaving it to AUTO.
     */
    private fun getOfficialResponseActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogEntry.Item {
        val attributes = getResponseAttributes(
            activityBlock = activityBlock,
            submittalCurrentData = submittalCurrentData,
            firstChangeIndex = 0
        )
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_title_official_response),
            attributes = attributes,
            badge = null,
            attributeNameDisplay = ActivityLogEntry.AttributeNameDisplayStrategy.SHOW
        )
    }

    /**
     * Same layout as the official response, but prefixed with a bold review-step heading. The
     * response attributes start their ID indexes at 1, so the heading's index 0 does not collide
     * with them. The step comes from the first change that carries one; if no change does,
     * formattedNumber is called on null.
     */
    private fun getReviewResponseActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogEntry.Item {
        val attributes = mutableListOf<ActivityLogAttribute>()
        val step = activityBlock.changes.find { it.step != null }?.step
        // The heading is a TextFixed with an empty name and no old value. The whole text is bolded
        // with a mark from 0 to its length, so a 14-character heading gets Bold(0, 14).
        attributes.add(
            ActivityLogAttribute.TextFixed(
                id = getChangeId(activityBlock, 0),
                name = "",
                oldValue = null,
                newValue = platformTranslator.translate(
                    activityLogTranslations.acs_submittals_activity_log_field_name_review_step,
                    (step).formattedNumber()
                ).let { ActivityLogAttribute.StyledString(it, listOf(ActivityLogAttribute.StyleMark.Bold(0, it.length))) }
            )
        )
        // Appended after the heading, so the heading always comes first in the attribute list.
        attributes.addAll(
            getResponseAttributes(
                activityBlock = activityBlock,
                submittalCurrentData = submittalCurrentData,
                firstChangeIndex = 1
            )
        )
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_title_review_response),
            attributes = attributes,
            badge = null,
            attributeNameDisplay = ActivityLogEntry.AttributeNameDisplayStrategy.SHOW
        )
    }

    /**
     * Identical in structure to the official response entry; only the title key differs.
     */
    private fun getFinalResponseActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogEntry.Item {
        val attributes = getResponseAttributes(
            activityBlock = activityBlock,
            submittalCurrentData = submittalCurrentData,
            firstChangeIndex = 0
        )
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_title_final_response),
            attributes = attributes,
            badge = null,
            attributeNameDisplay = ActivityLogEntry.AttributeNameDisplayStrategy.SHOW
        )
    }

    /**
     * Builds an entry for a link to another entity being added or removed. Only the first change
     * is read, and its after value must be a Reference or the block is dropped. Additions carry a
     * pair of entities, and the one that is not this submittal is chosen; removals carry a single
     * entity. The chosen entity must match one of nine accepted domain and type combinations,
     * otherwise null is returned.
     */
    private fun getReferenceActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogEntry.Item? {
        val change = activityBlock.changes[0].after

        if (change !is GGSubmittalActivityResponseJson.ChangeJson.Reference) {
            // Any non-Reference value here, including null, drops the block.
            return null
        }
        // add is false for REMOVE_REFERENCE, the only other type routed to this builder.
        val add = activityBlock.type == GGSubmittalActivityItemType.ADD_REFERENCE

        val reference = (if (add) {
            val entity1 = change.entities?.first
            val entity2 = change.entities?.second

            when {
                // A pair missing either side yields null, and the trailing ?: return null then
                // drops the block.
                entity1 == null || entity2 == null -> null
                // The first entity is this submittal itself, so the referenced one is the second
                entity1.domain == RelationshipDomain.SUBMITTALS &&
                    entity1.type == RelationshipEntityType.SUBMITTAL &&
                    entity1.id == itemUid.uidString -> entity2
                else -> entity1
            }
        } else {
            // Removals use the single entity as given, without checking whether it is this
            // submittal.
            change.entity
        }) ?: return null

        // Accepts only matching domain and type pairs. For example, domain DOCUMENTS with type
        // DOCUMENT_LINEAGE passes, while DOCUMENTS with any other type yields null and the entry
        // is dropped.
        val referenceEntityType = (if (
            reference.domain == RelationshipDomain.ASSETS && RelationshipEntityType.ASSET == reference.type ||
            reference.domain == RelationshipDomain.DOCUMENTS && RelationshipEntityType.DOCUMENT_LINEAGE == reference.type ||
            reference.domain == RelationshipDomain.FORMS && RelationshipEntityType.FORM == reference.type ||
            reference.domain == RelationshipDomain.ISSUES && RelationshipEntityType.ISSUE == reference.type ||
            reference.domain == RelationshipDomain.PHOTOS && RelationshipEntityType.PHOTO == reference.type ||
            reference.domain == RelationshipDomain.RFIS && RelationshipEntityType.RFI == reference.type ||
            reference.domain == RelationshipDomain.SHEETS && RelationshipEntityType.SHEET_LINEAGE == reference.type ||
            reference.domain == RelationshipDomain.SUBMITTALS && RelationshipEntityType.SUBMITTAL == reference.type ||
            reference.domain == RelationshipDomain.SCHEDULE && RelationshipEntityType.SCHEDULE_ACTIVITY == reference.type
        ) {
            // The accepted type is reused both to pick the title and as the attribute's
            // referencedType.
            reference.type
        } else null) ?: return null

        // The same reference title serves as both the entry name and the attribute name.
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user) ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = activityLogTranslations.getReferenceTitle(referenceEntityType, add, platformTranslator),
            attributes = listOf(
                ActivityLogAttribute.Reference(
                    id = getChangeId(activityBlock, 0),
                    name = activityLogTranslations.getReferenceTitle(referenceEntityType, add, platformTranslator),
                    referencedType = referenceEntityType,
                    referencedId = reference.id
                )
            ),
            badge = null
        )
    }

    /**
     * Handles changes to a review step. Only date-related properties are kept, and if none produce
     * an attribute the block is dropped. When the block has more than one change (counting changes
     * the filter removed), the generic entry builder is used with the filtered attributes. With
     * exactly one change, the title combines the step number with the field name. DUE_DATE is
     * named as the review due date; other properties use translateChangeProperty, which picks
     * step-specific names when the change has a step.
     */
    private fun getStepActivityLogEntry(
        activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson,
        submittalCurrentData: SubmittalCurrentData
    ): ActivityLogEntry.Item? {
        val stepAttributes = getStepActivityLogAttributes(activityBlock = activityBlock, submittalCurrentData)
        if (stepAttributes.isEmpty()) {
            return null
        } else if (activityBlock.changes.size > 1) {
            return getOtherChangeActivityLogEntry(activityBlock, stepAttributes)
        }
        // Reached only for single-change blocks, so changes[0] is the change that produced the
        // attributes.
        val title = platformTranslator.translate(
            activityLogTranslations.acs_submittals_activity_log_title_step_update,
            (activityBlock.changes[0].step).formattedNumber(),
            if (activityBlock.changes[0].property == GGSubmittalActivityItemFieldNames.DUE_DATE.value) {
                platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_review_due_date)
            } else {
                translateChangeProperty(activityBlock.changes[0])
            }
        )
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = title,
            attributes = stepAttributes.map { it.first },
            badge = null
        )
    }

    /**
     * Generic entry builder that returns null when there are no attributes. Otherwise it picks the
     * title in one of three ways. TRANSITION blocks are titled from the transition ID. Other
     * blocks with several attributes get the created title (CREATE) or the updated title. A single
     * attribute gets a title worded from its field name and from whether its value was added,
     * removed or changed. The badge stays at its default null.
     */
    private fun getOtherChangeActivityLogEntry(
        activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson,
        activityLogAttributes: List<Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>>
    ): ActivityLogEntry.Item? {
        if (activityLogAttributes.isEmpty()) {
            return null
        }
        // useActivityLabel only drives attributeNameDisplay: transitions switch it to SHOW so
        // attribute names stay visible, and every other path uses AUTO.
        var useActivityLabel = true
        val title = if (activityBlock.type == GGSubmittalActivityItemType.TRANSITION) {
            useActivityLabel = false
            // The transition is read from the change whose property is the transition field. If
            // that change is absent or its value is not a Transition, the ID is null and the title
            // ends up empty.
            val transitionIdJson = activityBlock.changes.find { it.property == GGSubmittalActivityItemFieldNames.TRANSITION.value }
                ?.after as? GGSubmittalActivityResponseJson.ChangeJson.Transition
            // Several transition IDs share one title. For example, every *_VOID ID uses the
            // to-VOID title, and REV_MGR1 reuses the REV_MGR2 title.
            val activityLabelId = when (transitionIdJson?.id) {
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR2_SBC1,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_SBC1,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC1_SBC1 -> activityLogTranslations.acs_submittals_activity_log_title_transition_MGR2_SBC1
                // For the SBC2 to SBC1 and MGR1 to SBC1 IDs, the transition name decides. The
                // exact, case-sensitive name "Create new Revision" reuses the MGR2 to SBC1 title;
                // any other name uses the ID's own title.
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC2_SBC1 -> if (transitionIdJson?.name == "Create new Revision") {
                    activityLogTranslations.acs_submittals_activity_log_title_transition_MGR2_SBC1
                } else {
                    activityLogTranslations.acs_submittals_activity_log_title_transition_SBC2_SBC1
                }
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_DRAFT_SBC1 -> activityLogTranslations.acs_submittals_activity_log_title_transition_DRAFT_SBC1
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR1_REV -> activityLogTranslations.acs_submittals_activity_log_title_transition_MGR1_REV
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR1_SBC1 -> if (transitionIdJson?.name == "Create new Revision") {
                    activityLogTranslations.acs_submittals_activity_log_title_transition_MGR2_SBC1
                } else {
                    activityLogTranslations.acs_submittals_activity_log_title_transition_MGR1_SBC1
                }
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR2_REV -> activityLogTranslations.acs_submittals_activity_log_title_transition_MGR2_REV
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_MGR2,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_MGR1 -> activityLogTranslations.acs_submittals_activity_log_title_transition_REV_MGR2
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR2_SBC2,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR1_SBC2,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_SBC2,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC1_SBC2 -> activityLogTranslations.acs_submittals_activity_log_title_transition_MGR2_SBC2
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC2_MGR2,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC2_MGR1 -> activityLogTranslations.acs_submittals_activity_log_title_transition_SBC2_MGR2
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC2_REV -> activityLogTranslations.acs_submittals_activity_log_title_transition_SBC2_REV
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC1_MGR1 -> activityLogTranslations.acs_submittals_activity_log_title_transition_SBC1_MGR1
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC1_VOID,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_SBC2_VOID,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR1_VOID,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_MGR2_VOID,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_VOID,
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_DRAFT_VOID -> activityLogTranslations.acs_submittals_activity_log_title_transition_to_VOID
                // REV to REV is split by name. "Return to previous review step" gives the
                // previous-step title; every other name, including null, gives the next-step
                // title.
                GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_REV -> when (transitionIdJson?.name) {
                    "Move to next review step" -> activityLogTranslations.acs_submittals_activity_log_title_transition_next_step

                    "Return to previous review step" -> activityLogTranslations.acs_submittals_activity_log_title_transition_previous_step

                    else -> activityLogTranslations.acs_submittals_activity_log_title_transition_next_step
                }
                // UNKNOWN or a missing transition yields no key. This becomes an empty title
                // below; the entry itself is kept.
                GGSubmittalActivityItemTransitions.UNKNOWN, null -> null
            }
            activityLabelId?.let {
                platformTranslator.translate(it)
            } ?: ""
        } else {
            // Several attributes get a generic title no matter which fields changed.
            if (activityLogAttributes.size > 1) {
                val updateTitleId = when (activityBlock.type) {
                    GGSubmittalActivityItemType.CREATE -> activityLogTranslations.acs_submittals_activity_log_title_item_created

                    else -> activityLogTranslations.acs_submittals_activity_log_title_item_updated
                }
                platformTranslator.translate(updateTitleId)
            } else {
                // From here there is exactly one attribute, and its source change (the pair's
                // second element) decides the wording. dateField selects the date variants of the
                // added and updated templates for six date-stamp properties.
                val fieldName = activityLogAttributes[0].first.name
                val dateField = activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value

                // Branch order matters. A received-from-review change with an empty previous value
                // is titled with just the field name before the generic added branch can claim it.
                if (activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value && activityLogAttributes[0].second.before.isNullOrEmpty()) {
                    // Without a previous value the plain field name is used as the title
                    fieldName
                } else if (activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.CO_REVIEWERS_MOD.value ||
                    activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value
                ) {
                    // List-modification properties (watchers, co-reviewers, CC list) always use
                    // the plural updated wording, whatever their before and after values.
                    platformTranslator.translate(
                        activityLogTranslations.acs_submittals_activity_log_title_item_property_updated_plural,
                        fieldName
                    )
                } else if (activityLogAttributes[0].second.property == GGSubmittalActivityItemFieldNames.BALL_IN_COURT_MOD.value) {
                    // Ball-in-court changes are titled by step number instead of field name.
                    platformTranslator.translate(
                        activityLogTranslations.acs_submittals_activity_log_title_step_reviewers_updated,
                        (activityLogAttributes[0].second.step).formattedNumber()
                    )
                } else if (activityLogAttributes[0].second.before.isNullOrEmpty() && !activityLogAttributes[0].second.after.isNullOrEmpty()) {
                    // An empty before with a non-empty after reads as added; the next branch
                    // handles the reverse case as removed.
                    platformTranslator.translate(
                        if (dateField) activityLogTranslations.acs_submittals_activity_log_title_item_property_added_date else activityLogTranslations.acs_submittals_activity_log_title_item_property_added,
                        fieldName
                    )
                } else if (!activityLogAttributes[0].second.before.isNullOrEmpty() && activityLogAttributes[0].second.after.isNullOrEmpty()) {
                    platformTranslator.translate(
                        activityLogTranslations.acs_submittals_activity_log_title_item_property_removed,
                        fieldName
                    )
                } else {
                    // Reached when both sides are non-empty or both are empty, so a change between
                    // two empty values still reads as updated.
                    platformTranslator.translate(
                        if (dateField) activityLogTranslations.acs_submittals_activity_log_title_item_property_updated_date else activityLogTranslations.acs_submittals_activity_log_title_item_property_updated,
                        fieldName
                    )
                }
            }
        }

        // The entry keeps the default null badge.
        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user)
                ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = title,
            attributes = activityLogAttributes.map { it.first },
            attributeNameDisplay = if (useActivityLabel) ActivityLogEntry.AttributeNameDisplayStrategy.AUTO else ActivityLogEntry.AttributeNameDisplayStrategy.SHOW
        )
    }

    /**
     * Builds a task entry from the first change whose property is STARTED_AT or COMPLETED_AT;
     * without one, the block is dropped. The title combines that change's step number with a
     * sent-to-reviewer or returned-from-review label. The attributes are a date for that change,
     * renamed to received or returned, and a reviewer built from the change's task assignee. Other
     * changes in the block are ignored.
     */
    private fun getTaskActivityLogEntry(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogEntry.Item? {
        val parentChange = activityBlock.changes.firstOrNull {
            it.property == GGSubmittalActivityItemFieldNames.STARTED_AT.value ||
                it.property == GGSubmittalActivityItemFieldNames.COMPLETED_AT.value
        } ?: return null

        val stepNumber = (parentChange.step).formattedNumber()
        val targetStatus = platformTranslator.translate(
            if (parentChange.property == GGSubmittalActivityItemFieldNames.STARTED_AT.value) {
                activityLogTranslations.acs_submittals_activity_log_field_name_send_to_reviewer
            } else {
                activityLogTranslations.acs_submittals_activity_log_field_name_returned_from_review
            }
        )
        val title = platformTranslator.translate(
            activityLogTranslations.acs_submittals_activity_log_title_task_date_update,
            stepNumber,
            targetStatus
        )
        val attributes = mutableListOf<ActivityLogAttribute>()
        // Index 0 is used for the ID even when the matching change is not first. Passing change
        // makes the ID's property part come from this change rather than from changes[0].
        attributes.add(
            getAbsoluteDateAttribute(
                change = parentChange,
                changeIndex = 0,
                activityBlock = activityBlock,
                overrideName = platformTranslator.translate(
                    if (parentChange.property == GGSubmittalActivityItemFieldNames.STARTED_AT.value) {
                        activityLogTranslations.acs_submittals_activity_log_task_received
                    } else {
                        activityLogTranslations.acs_submittals_activity_log_task_returned
                    }
                )
            )
        )

        // The explicit propertyName keeps getChangeId from reading changes[1], so this works when
        // the block holds a single change. The result is the block ID followed by
        // "_1_propertyNameReviewer".
        val reviewerUserId = getChangeId(
            activityBlock = activityBlock,
            changeIndex = 1,
            propertyName = "propertyNameReviewer"
        )
        val reviewerName = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_reviewer)

        // A missing task, a missing assignee or an unknown actor type leaves the reviewer list
        // empty, but the reviewer attribute is still added.
        val reviewer = parentChange.task?.assignedTo?.let { toActivityActor(it) }

        attributes.add(
            ActivityLogAttribute.User(
                reviewerUserId,
                reviewerName,
                if (reviewer != null) listOf(ActivityLogAttribute.User.UserInfo(reviewer)) else listOf(),
                listOf()
            )
        )

        return ActivityLogEntry.Item(
            id = getActivityBlockId(activityBlock),
            user = toActivityActor(activityBlock.user) ?: toActivityActorUser(activityBlock.user),
            dateTime = activityBlock.date,
            name = title,
            attributes = attributes,
            badge = null
        )
    }

    /**
     * Chooses the property mapping by block date. Before the cutoff, the old mapping is used: it
     * also maps ASSIGNED_TO, REVIEWER and CO_REVIEWERS_MOD, treats SEND_TO_REVIEWER as an absolute
     * date and REVIEWER_DUE_DATE as a relative one. From the cutoff on, the newer mapping is used,
     * which instead adds BALL_IN_COURT_MOD, STARTED_AT and COMPLETED_AT. A block dated exactly at
     * the cutoff uses the newer mapping.
     */
    private fun getActivityLogAttributes(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): List<Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>> {
        if (activityBlock.date.unixMillis() < CRW_RELEASE_DATE_MILLIES) {
            return getOldActivityLogAttributesFromChanges(activityBlock, activityBlock.changes, submittalCurrentData)
        }
        return getActivityLogAttributesFromChanges(activityBlock, activityBlock.changes, submittalCurrentData)
    }

    /**
     * Keeps fourteen date-related properties, then maps them with the newer mapping.
     * SEND_TO_REVIEWER and REVIEWER_DUE_DATE pass this filter but have no branch in that mapping,
     * so they produce no attribute.
     */
    private fun getStepActivityLogAttributes(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): List<Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>> {
        val stepAttributeChanges = activityBlock.changes.filter {
            it.property == GGSubmittalActivityItemFieldNames.DUE_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value ||
                it.property == GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value ||
                it.property == GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value ||
                it.property == GGSubmittalActivityItemFieldNames.REVIEWER_DUE_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value ||
                it.property == GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value ||
                it.property == GGSubmittalActivityItemFieldNames.STARTED_AT.value ||
                it.property == GGSubmittalActivityItemFieldNames.COMPLETED_AT.value
        }

        return getActivityLogAttributesFromChanges(activityBlock, stepAttributeChanges, submittalCurrentData)
    }

    /**
     * Maps each change to an attribute by property name and drops properties without a branch.
     * Each attribute stays paired with its source change, so titles can later inspect before and
     * after values. changeIndex is the position in the list passed in and becomes part of the
     * attribute ID. Afterwards, two or more added attachments, and likewise two or more removed
     * ones, are merged into a single attribute each.
     */
    private fun getActivityLogAttributesFromChanges(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, changes: List<GGSubmittalActivityResponseJson.ActivityChangeJson>, submittalCurrentData: SubmittalCurrentData): List<Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>> {
        var activityLogAttributeChanges = changes.mapIndexedNotNull { changeIndex: Int, change: GGSubmittalActivityResponseJson.ActivityChangeJson ->
            val attribute = when (change.property) {
                GGSubmittalActivityItemFieldNames.MANAGER.value,
                GGSubmittalActivityItemFieldNames.SUBCONTRACTOR.value -> {
                    getSingleUserAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value,
                GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value-> {
                    getUserListAttribute(change, changeIndex, activityBlock)
                }
                // Ball-in-court lists are recognised only in this newer mapping.
                GGSubmittalActivityItemFieldNames.BALL_IN_COURT_MOD.value -> {
                    getBallInCourtAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.STATUS_ID.value -> {
                    getStatusAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value,
                GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value,
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value,
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value,
                GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value,
                GGSubmittalActivityItemFieldNames.STARTED_AT.value,
                GGSubmittalActivityItemFieldNames.COMPLETED_AT.value -> {
                    // Absolute dates are fixed timestamps converted with unixMillis, while the
                    // relative dates in the next branch are converted with toUtcMillis.
                    getAbsoluteDateAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.DUE_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value,
                GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value,
                GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value -> {
                    getRelativeDateAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.TITLE.value,
                GGSubmittalActivityItemFieldNames.SUBSECTION.value,
                GGSubmittalActivityItemFieldNames.PRIORITY.value,
                GGSubmittalActivityItemFieldNames.MAIL_NOTE.value -> {
                    // Short text fields show both old and new values.
                    getTextFixedAtrribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.DESCRIPTION.value -> {
                    // Description shows only its new value, as expandable text.
                    getTextExpandableAtrribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.PACKAGE.value -> {
                    getPackageAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.SPEC.value -> {
                    getSpecAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.LEAD_TIME.value -> {
                    getLeadTimeAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.TYPE_ID.value -> {
                    // Type needs the current data to show present type names.
                    getTypeAttribute(change, changeIndex, activityBlock, submittalCurrentData)
                }
                GGSubmittalActivityItemFieldNames.ATTACHMENT.value -> {
                    // Each attachment change is wrapped in a one-element list, giving one
                    // Attachment attribute per change; the merge step below combines them.
                    getAttachmentAttribute(listOf(change), changeIndex, activityBlock, submittalCurrentData)
                }
                GGSubmittalActivityItemFieldNames.COMMENT.value -> {
                    getCommentAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.CUSTOM_IDENTIFIER.value -> {
                    getCustomIdentifierAttribute(change, changeIndex, activityBlock)
                }
                else -> null
            }

            // Properties without a branch produce null here, and mapIndexedNotNull drops them.
            attribute?.let { Pair(it, change) }
        }

        // Same tests as the attachment filter objects, but typed for pairs whose second element is
        // the source change.
        val addedAttachmentsFilter: (Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>) -> Boolean = {
            (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == false
        }
        val removedAttachmentsFilter: (Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>) -> Boolean = {
            (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == true
        }

        // Add combained attribute for each type of attachment operation, if there is more than one.
        val addedAttachments = activityLogAttributeChanges.filter { addedAttachmentsFilter(it) }
        val removedAttachments = activityLogAttributeChanges.filter { removedAttachmentsFilter(it) }

        // A merge happens only with two or more matches, so a single attachment keeps its own
        // attribute. The merged attribute reuses the first match's ID and name and collects the
        // first AttachmentInfo of each match. For example, three added attachments a, b and c
        // become one attribute listing [a, b, c].
        val addedAttachmentsAttribute = if (addedAttachments.size > 1) {
            val firstAdded = addedAttachments.first()
            ActivityLogAttribute.Attachment(firstAdded.first.id, firstAdded.first.name, addedAttachments.map { (it.first as ActivityLogAttribute.Attachment).attachments.first() }, false)
        } else null

        val removedAttachmentsAttribute = if (removedAttachments.size > 1) {
            val firstRemoved = removedAttachments.first()
            ActivityLogAttribute.Attachment(firstRemoved.first.id, firstRemoved.first.name, removedAttachments.map { (it.first as ActivityLogAttribute.Attachment).attachments.first() }, true)
        } else null

        if (addedAttachmentsAttribute != null || removedAttachmentsAttribute != null) {
            // The merged attribute replaces the first match at its original index, and all other
            // matches are removed, so the order of surrounding attributes is kept. For example,
            // [title, att1, status, att2] becomes [title, merged(att1, att2), status].
            val newChangesWithCombinedAttachments = activityLogAttributeChanges.toMutableList()
            if (addedAttachmentsAttribute != null) {
                // This index is taken from the unedited list, which still matches the copy because
                // nothing has been removed yet.
                val firstAddedIndex = activityLogAttributeChanges.indexOfFirst { addedAttachmentsFilter(it) }
                val firstAdded = newChangesWithCombinedAttachments.removeAt(firstAddedIndex)
                newChangesWithCombinedAttachments.removeAll { addedAttachmentsFilter(it) }
                // The pair keeps the first match's change, so title logic sees that change's
                // before and after values.
                newChangesWithCombinedAttachments.add(firstAddedIndex, Pair(addedAttachmentsAttribute, firstAdded.second))
            }

            if (removedAttachmentsAttribute != null) {
                // Searched in the already-edited list, because the added merge may have shifted
                // positions.
                val firstRemovedIndex = newChangesWithCombinedAttachments.indexOfFirst { removedAttachmentsFilter(it) }
                val firstRemoved = newChangesWithCombinedAttachments.removeAt(firstRemovedIndex)
                newChangesWithCombinedAttachments.removeAll { removedAttachmentsFilter(it) }
                newChangesWithCombinedAttachments.add(firstRemovedIndex, Pair(removedAttachmentsAttribute, firstRemoved.second))
            }
            activityLogAttributeChanges = newChangesWithCombinedAttachments
        }

        return activityLogAttributeChanges
    }

    /**
     * Pre-cutoff counterpart of getActivityLogAttributesFromChanges. It differs only in which user
     * and date properties it recognises; the attachment merge that follows is the same.
     */
    private fun getOldActivityLogAttributesFromChanges(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, changes: List<GGSubmittalActivityResponseJson.ActivityChangeJson>, submittalCurrentData: SubmittalCurrentData): List<Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>> {
        var activityLogAttributeChanges = changes.mapIndexedNotNull { changeIndex: Int, change: GGSubmittalActivityResponseJson.ActivityChangeJson ->
            val attribute = when (change.property) {
                // ASSIGNED_TO and REVIEWER are single-user fields only in this mapping.
                GGSubmittalActivityItemFieldNames.ASSIGNED_TO.value,
                GGSubmittalActivityItemFieldNames.MANAGER.value,
                GGSubmittalActivityItemFieldNames.SUBCONTRACTOR.value,
                GGSubmittalActivityItemFieldNames.REVIEWER.value -> {
                    getSingleUserAttribute(change, changeIndex, activityBlock)
                }
                // CO_REVIEWERS_MOD is mapped only here, and ball-in-court lists are not recognised
                // in this mapping.
                GGSubmittalActivityItemFieldNames.CO_REVIEWERS_MOD.value,
                GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value,
                GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value -> {
                    getUserListAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.STATUS_ID.value -> {
                    getStatusAttribute(change, changeIndex, activityBlock)
                }
                // SEND_TO_REVIEWER counts as an absolute date here. STARTED_AT and COMPLETED_AT
                // have no branch in this mapping.
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value,
                GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value,
                GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value,
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value,
                GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value,
                GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value -> {
                    getAbsoluteDateAttribute(change, changeIndex, activityBlock)
                }
                // REVIEWER_DUE_DATE is a relative date only in this mapping.
                GGSubmittalActivityItemFieldNames.DUE_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value,
                GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value,
                GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value,
                GGSubmittalActivityItemFieldNames.REVIEWER_DUE_DATE.value,
                GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value -> {
                    getRelativeDateAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.TITLE.value,
                GGSubmittalActivityItemFieldNames.SUBSECTION.value,
                GGSubmittalActivityItemFieldNames.PRIORITY.value,
                GGSubmittalActivityItemFieldNames.MAIL_NOTE.value -> {
                    getTextFixedAtrribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.DESCRIPTION.value -> {
                    getTextExpandableAtrribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.PACKAGE.value -> {
                    getPackageAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.SPEC.value -> {
                    getSpecAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.LEAD_TIME.value -> {
                    getLeadTimeAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.TYPE_ID.value -> {
                    getTypeAttribute(change, changeIndex, activityBlock, submittalCurrentData)
                }
                GGSubmittalActivityItemFieldNames.ATTACHMENT.value -> {
                    getAttachmentAttribute(listOf(change), changeIndex, activityBlock, submittalCurrentData)
                }
                GGSubmittalActivityItemFieldNames.COMMENT.value -> {
                    getCommentAttribute(change, changeIndex, activityBlock)
                }
                GGSubmittalActivityItemFieldNames.CUSTOM_IDENTIFIER.value -> {
                    getCustomIdentifierAttribute(change, changeIndex, activityBlock)
                }
                else -> null
            }

            attribute?.let { Pair(it, change) }
        }

        val addedAttachmentsFilter: (Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>) -> Boolean = {
            (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == false
        }
        val removedAttachmentsFilter: (Pair<ActivityLogAttribute, GGSubmittalActivityResponseJson.ActivityChangeJson>) -> Boolean = {
            (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == true
        }

        // Add combained attribute for each type of attachment operation, if there is more than one.
        val addedAttachments = activityLogAttributeChanges.filter { addedAttachmentsFilter(it) }
        val removedAttachments = activityLogAttributeChanges.filter { removedAttachmentsFilter(it) }

        val addedAttachmentsAttribute = if (addedAttachments.size > 1) {
            val firstAdded = addedAttachments.first()
            ActivityLogAttribute.Attachment(firstAdded.first.id, firstAdded.first.name, addedAttachments.map { (it.first as ActivityLogAttribute.Attachment).attachments.first() }, false)
        } else null

        val removedAttachmentsAttribute = if (removedAttachments.size > 1) {
            val firstRemoved = removedAttachments.first()
            ActivityLogAttribute.Attachment(firstRemoved.first.id, firstRemoved.first.name, removedAttachments.map { (it.first as ActivityLogAttribute.Attachment).attachments.first() }, true)
        } else null

        if (addedAttachmentsAttribute != null || removedAttachmentsAttribute != null) {
            val newChangesWithCombinedAttachments = activityLogAttributeChanges.toMutableList()
            if (addedAttachmentsAttribute != null) {
                val firstAddedIndex = activityLogAttributeChanges.indexOfFirst { addedAttachmentsFilter(it) }
                val firstAdded = newChangesWithCombinedAttachments.removeAt(firstAddedIndex)
                newChangesWithCombinedAttachments.removeAll { addedAttachmentsFilter(it) }
                newChangesWithCombinedAttachments.add(firstAddedIndex, Pair(addedAttachmentsAttribute, firstAdded.second))
            }

            if (removedAttachmentsAttribute != null) {
                val firstRemovedIndex = newChangesWithCombinedAttachments.indexOfFirst { removedAttachmentsFilter(it) }
                val firstRemoved = newChangesWithCombinedAttachments.removeAt(firstRemovedIndex)
                newChangesWithCombinedAttachments.removeAll { removedAttachmentsFilter(it) }
                newChangesWithCombinedAttachments.add(firstRemovedIndex, Pair(removedAttachmentsAttribute, firstRemoved.second))
            }
            activityLogAttributeChanges = newChangesWithCombinedAttachments
        }

        return activityLogAttributeChanges
    }

    /**
     * Collects up to three attributes in a fixed order: response value, response comment, then
     * attachments. Their ID indexes are firstChangeIndex, plus 1 and plus 2, wherever the changes
     * actually sit in the block. Each part is skipped when its source is missing. The value needs
     * both a response ID and a response value change. The comment needs a non-null string.
     * Attachments need at least one attachment change.
     */
    private fun getResponseAttributes(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData, firstChangeIndex: Int): List<ActivityLogAttribute> {
        val attributes = mutableListOf<ActivityLogAttribute>()
        val responseValueAttribute = getOfficialResponseAttribute(activityBlock, submittalCurrentData, firstChangeIndex)
        responseValueAttribute?.let { attributes.add(it) }
        // Only the first response-comment change is used; any later ones are ignored.
        val commentChange = activityBlock.changes.firstOrNull { it.property == GGSubmittalActivityItemFieldNames.RESPONSE_COMMENT.value }
        (commentChange?.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value?.let {
            val commentAttribute = ActivityLogAttribute.TextExpandable(
                id = getChangeId(activityBlock, firstChangeIndex + 1),
                name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_response_comment),
                newValue = it
            )
            attributes.add(commentAttribute)
        }

        // All ATTACHMENT changes in the block are passed together, so they form one attribute,
        // marked added or removed according to the first of them.
        val attachmentAttribute: ActivityLogAttribute? = getAttachmentAttribute(
            changes = activityBlock.changes.filter { it.property == GGSubmittalActivityItemFieldNames.ATTACHMENT.value },
            changeIndex = firstChangeIndex + 2,
            activityBlock = activityBlock,
            submittalCurrentData = submittalCurrentData
        )

        attachmentAttribute?.let { attributes.add(it) }

        return attributes
    }

    /**
     * Before and after each become zero or one user. A value that is not an ActorJson, or an actor
     * of unknown type, shows as no user. The attribute lists the new users first and the old users
     * second.
     */
    private fun getSingleUserAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val beforeUser = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.ActorJson)?.let { toActivityActor(it) }
        val afterUser = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.ActorJson)?.let { toActivityActor(it) }
        return ActivityLogAttribute.User(
            getChangeId(activityBlock, changeIndex),
            translateChangeProperty(change),
            afterUser?.let { listOf(ActivityLogAttribute.User.UserInfo(it)) } ?: listOf(),
            beforeUser?.let { listOf(ActivityLogAttribute.User.UserInfo(it)) } ?: listOf()
        )
    }
    /**
     * Like the single-user case but over actor arrays. Actors of unknown type are dropped one by
     * one, so [user, unknown-type actor] becomes a single user.
     */
    private fun getUserListAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val beforeUsers = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson)?.actors?.mapNotNull { toActivityActor(it) }
        val afterUsers = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson)?.actors?.mapNotNull { toActivityActor(it) }
        return ActivityLogAttribute.User(
            getChangeId(activityBlock, changeIndex),
            translateChangeProperty(change),
            afterUsers?.map { ActivityLogAttribute.User.UserInfo(it) } ?: listOf(),
            beforeUsers?.map { ActivityLogAttribute.User.UserInfo(it) } ?: listOf()
        )
    }
    /**
     * Shows the before value only for CHANGE blocks; any other block type presents ball in court
     * as a fresh assignment with an empty old list. Each side is sorted with required actors
     * first, then mapped, and each user keeps its isRequired flag.
     */
    private fun getBallInCourtAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        fun sortedUsers(json: GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson?): List<ActivityLogAttribute.User.UserInfo> {
            // sortedWith is stable, so actors keep their JSON order within the required and
            // non-required groups. Comparing o2 against o1 reverses the Boolean order so that true
            // sorts first. For example, [A(false), B(true), C(null)] becomes [B, A, C].
            return json?.actors?.sortedWith { o1, o2 ->
                // Required actors are listed first
                compareValues(o2.isRequired == true, o1.isRequired == true)
            }?.mapNotNull { actorJson ->
                toActivityActor(actorJson)?.let {
                    ActivityLogAttribute.User.UserInfo(it, actorJson.isRequired ?: false)
                }
            } ?: emptyList()
        }

        val beforeBallInCourt = if (activityBlock.type == GGSubmittalActivityItemType.CHANGE) {
            change.before as? GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson
        } else null

        val afterBallInCourt = change.after as? GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson

        val beforeUsersSorted = sortedUsers(beforeBallInCourt)
        val afterUsersSorted = sortedUsers(afterBallInCourt)

        return ActivityLogAttribute.User(
            getChangeId(activityBlock, changeIndex),
            translateChangeProperty(change),
            afterUsersSorted,
            beforeUsersSorted
        )
    }
    /**
     * Combines this status change with the block's separate STATE_ID change. The status gives the
     * badge text and colour, and the state gives optional substatus text. An attribute is produced
     * only when both the new state and the new status resolve; otherwise a warning is logged and
     * null drops the status from the entry. The old side appears only if both old values resolve
     * as well.
     */
    private fun getStatusAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute? {
        val stateChange = activityBlock.changes.find { it.property == GGSubmittalActivityItemFieldNames.STATE_ID.value }
        val beforeStateResult = (stateChange?.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value?.let { GGSubmittalState.findByValue(it) }
        val afterStateResult = (stateChange?.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value?.let { GGSubmittalState.findByValue(it) }
        val beforeGgSubmittalStatus = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value?.let { GGSubmittalStatus.findByValue(it) }
        val afterGgSubmittalStatus = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value?.let { GGSubmittalStatus.findByValue(it) }

        // Secondary text always uses the neutral colour.
        val textColor = ActivityLogAttribute.Status.SecondaryTextColor.Neutral

        return if (afterStateResult != null && afterGgSubmittalStatus != null) {
            val after = ActivityLogAttribute.Status.StatusParams(
                primaryText = getDisplayText(afterGgSubmittalStatus),
                secondaryText = afterStateResult.asSubstatusText(),
                badgeColor = afterGgSubmittalStatus.getDisplayColor(),
                secondaryTextColor = textColor
            )
            ActivityLogAttribute.Status(
                id = getChangeId(activityBlock, changeIndex),
                name = translateChangeProperty(change),
                oldValue = if (beforeGgSubmittalStatus != null && beforeStateResult != null) {
                    ActivityLogAttribute.Status.StatusParams(
                        primaryText = getDisplayText(beforeGgSubmittalStatus),
                        secondaryText = beforeStateResult.asSubstatusText(),
                        badgeColor = beforeGgSubmittalStatus.getDisplayColor(),
                        secondaryTextColor = textColor
                    )
                } else null,
                newValue = after
            )
        } else {
            Logging.log(LogLevel.WARN, tag = "Submittals", message = "activity log: bad status in activity block: $activityBlock")
            return null
        }
    }

    /**
     * Relative dates are converted with toUtcMillis. A before or after that is not a
     * RelativeDateValue, or holds no value, becomes null.
     */
    private fun getRelativeDateAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val oldDate = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.RelativeDateValue)?.value?.toUtcMillis()
        val newDate = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.RelativeDateValue)?.value?.toUtcMillis()
        return ActivityLogAttribute.Date(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = oldDate,
            newValue = newDate
        )
    }

    /**
     * Absolute dates are converted with unixMillis. Unlike the other helpers, this one passes
     * change to getChangeId, so the ID's property comes from this change rather than from
     * changes[changeIndex]. overrideName replaces the translated field name, as the task entry
     * does.
     */
    private fun getAbsoluteDateAttribute(
        change: GGSubmittalActivityResponseJson.ActivityChangeJson,
        changeIndex: Int,
        activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson,
        overrideName: String? = null
    ): ActivityLogAttribute {
        val oldDate = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.AbsoluteDateValue)?.value?.unixMillis()
        val newDate = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.AbsoluteDateValue)?.value?.unixMillis()
        return ActivityLogAttribute.Date(
            id = getChangeId(activityBlock, changeIndex, change = change),
            name = overrideName ?: translateChangeProperty(change),
            oldValue = oldDate,
            newValue = newDate
        )
    }

    /**
     * A missing old value stays null, but a missing new value is shown as the translated
     * unspecified text, so a cleared field still shows a visible new value.
     */
    private fun getTextFixedAtrribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value,
            newValue = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value
                ?: platformTranslator.translate(activityLogTranslations.unspecified)
        )
    }
    /**
     * Only the new value is kept; expandable text attributes carry no old value.
     */
    private fun getTextExpandableAtrribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        return ActivityLogAttribute.TextExpandable(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            newValue = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value
        )
    }

    /**
     * Each side is either the translated package-deleted text, when isDeleted is true, or text
     * from GGSubmittalsPackageFormatter. A missing spec or title becomes an empty string, and a
     * missing or non-numeric identifier becomes 0. For example, spec "05", identifier "7" and
     * title "Steel" give "05-007 Steel".
     */
    private fun getPackageAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val oldPackage = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.PackageJson)?.let { pckg ->
            if (pckg.isDeleted == true) {
                platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_package_deleted)
            } else {
                GGSubmittalsPackageFormatter.packageTextFrom(
                    pckg.specIdentifier ?: "",
                    pckg.identifier?.toIntOrNull() ?: 0,
                    pckg.title ?: ""
                )
            }
        }
        val newPackage = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.PackageJson)?.let { pckg ->
            if (pckg.isDeleted == true) {
                platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_package_deleted)
            } else {
                GGSubmittalsPackageFormatter.packageTextFrom(
                    pckg.specIdentifier ?: "",
                    pckg.identifier?.toIntOrNull() ?: 0,
                    pckg.title ?: ""
                )
            }
        }
        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = oldPackage,
            newValue = newPackage
        )
    }

    /**
     * Both sides are rendered with the spec section template from identifier and title. The name
     * is always the translated spec field name rather than translateChangeProperty, so step-scoped
     * and item changes get the same label.
     */
    private fun getSpecAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val beforeData = change.before as? GGSubmittalActivityResponseJson.ChangeJson.Spec
        val afterData = change.after as? GGSubmittalActivityResponseJson.ChangeJson.Spec
        val specBefore = beforeData?.let {
            platformTranslator.translate(
                activityLogTranslations.acs_submittals_activity_log_spec_section_name_template,
                it.identifier,
                it.title
            )
        }

        val specAfter = afterData?.let {
            platformTranslator.translate(
                activityLogTranslations.acs_submittals_activity_log_spec_section_name_template,
                it.identifier,
                it.title
            )
        }

        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_spec),
            oldValue = specBefore,
            newValue = specAfter
        )
    }

    /**
     * Lead time arrives as text, and blank or missing text becomes null. The text is parsed only
     * to choose the plural form, while the original text is what gets displayed. "10" selects
     * quantity 10; a non-numeric value falls back to quantity 2 and is shown unchanged.
     */
    private fun getLeadTimeAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val leadTimeBefore = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value
        val leadTimeAfter = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value

        val oldLeadTimeValue = if (!leadTimeBefore.isNullOrBlank()) {
            platformTranslator.translateQuantity(activityLogTranslations.acs_submittals_activity_log_lead_time_days, leadTimeBefore.toIntOrNull() ?: 2, leadTimeBefore)
        } else {
            null
        }

        val newLeadTimeValue = if (!leadTimeAfter.isNullOrBlank()) {
            platformTranslator.translateQuantity(activityLogTranslations.acs_submittals_activity_log_lead_time_days, leadTimeAfter.toIntOrNull() ?: 2, leadTimeAfter)
        } else null

        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = oldLeadTimeValue,
            newValue = newLeadTimeValue
        )
    }

    /**
     * Type IDs come from this change, but type names come from the separate TYPE_VALUE change in
     * the block. Each side prefers the current name from submittalCurrentData.types. When the
     * current name differs from the recorded one, the formerly template shows both. For example,
     * current "Shop Drawings" with recorded "Drawings" is shown through that template with both
     * names.
     */
    private fun getTypeAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogAttribute {
        val oldTypeId = (change.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value
        val newTypeId = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value

        val newTypeValueJson = activityBlock.changes.find { it.property == GGSubmittalActivityItemFieldNames.TYPE_VALUE.value }
        val oldTypeValueJson = newTypeValueJson?.before as? GGSubmittalActivityResponseJson.ChangeJson.StringValue
        // newTypeValue is the name recorded before the change; below it is compared with the
        // current name for oldTypeId.
        val newTypeValue = oldTypeValueJson?.value

        val newTypeValueAfter = newTypeValueJson?.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue
        val newTypeValueValueAfter = newTypeValueAfter?.value

        // The old side is null unless both the old ID and the recorded old name are present.
        val oldTypeValue = if (oldTypeId != null && newTypeValue != null) {
            val typeBefore = submittalCurrentData.types[oldTypeId]
            val oldTypeValue = typeBefore?.value ?: newTypeValue
            if (oldTypeValue == newTypeValue) {
                oldTypeValue
            } else {
                platformTranslator.translate(
                    activityLogTranslations.acs_submittals_activity_log_type_with_formerly,
                    oldTypeValue,
                    newTypeValue
                )
            }
        } else {
            null
        }

        // A missing new ID or recorded new name gives the translated unspecified text rather than
        // null.
        val newTypeValueResult = if (newTypeId != null && newTypeValueValueAfter != null) {
            val newType = submittalCurrentData.types[newTypeId]
            val newTypeValue = newType?.value ?: newTypeValueValueAfter
            if (newTypeValue != newTypeValueValueAfter) {
                platformTranslator.translate(
                    activityLogTranslations.acs_submittals_activity_log_type_with_formerly,
                    newTypeValue,
                    newTypeValueValueAfter
                )
            } else newTypeValue
        } else {
            platformTranslator.translate(activityLogTranslations.unspecified)
        }
        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = oldTypeValue,
            newValue = newTypeValueResult
        )
    }

    /**
     * Returns null for an empty list. The first change alone decides whether this is a removal. If
     * its before is non-null, every change is read from before; otherwise every change is read
     * from after. Values that are not AttachmentJson are skipped. Download status is looked up by
     * attachment ID in the current data and is null when the ID is unknown.
     */
    private fun getAttachmentAttribute(changes: List<GGSubmittalActivityResponseJson.ActivityChangeJson>, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData): ActivityLogAttribute? {
        if (changes.isEmpty()) {
            return null
        }
        val before = changes[0].before != null
        return ActivityLogAttribute.Attachment(
            id = getChangeId(activityBlock, changeIndex),
            name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_attachment),
            attachments = changes.mapNotNull {
                val attachmentId = ((if (before) it.before else it.after) as? GGSubmittalActivityResponseJson.ChangeJson.AttachmentJson)
                attachmentId?.let { stringValueAttachment ->
                    ActivityLogAttribute.Attachment.AttachmentInfo(
                        stringValueAttachment.name,
                        stringValueAttachment.id,
                        submittalCurrentData.attachments[stringValueAttachment.id]?.downloadStatus
                    )
                }
            },
            isRemoved = before
        )
    }
    private fun getCommentAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        val title = (change.after as? GGSubmittalActivityResponseJson.ChangeJson.Comment)?.body?.let {
            val commentFields = ScheduleCommentHelper.parseMentionToParts(it)
            val bodyBuilder = StringBuilder()
            val styleMarks = mutableListOf<ActivityLogAttribute.StyleMark>()
            for (field in commentFields) {
                // The start offset is taken before appending, so each mark covers exactly the
                // appended part.
                val stylePosition = bodyBuilder.length
                bodyBuilder.append(field.value)

                if (field.isMention) {
                    styleMarks.add(
                        ActivityLogAttribute.StyleMark.Bold(stylePosition, bodyBuilder.length)
                    )
                }
            }
            ActivityLogAttribute.StyledString(bodyBuilder.toString(), styleMarks)
        }
        return ActivityLogAttribute.TextExpandable(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            newValue = title
        )
    }

    /**
     * Renders each side by sequence type. SPEC includes the spec identifier; GLOBAL and UNKNOWN
     * show only the number. A null number uses the matching unspecified template. A side that is
     * not a CustomIdentifier becomes null.
     */
    private fun getCustomIdentifierAttribute(change: GGSubmittalActivityResponseJson.ActivityChangeJson, changeIndex: Int, activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): ActivityLogAttribute {
        fun customIdDisplayText(json: GGSubmittalActivityResponseJson.ChangeJson.CustomIdentifier): String {
            val identifier = json.value
            val sequenceType = CustomIdSequenceType.fromString(json.sequenceType)
            return when (sequenceType) {
                CustomIdSequenceType.SPEC -> {
                    if (identifier != null) {
                        platformTranslator.translate(
                            activityLogTranslations.acs_submittals_custom_number_with_spec,
                            json.specIdentifier,
                            identifier
                        )
                    } else {
                        platformTranslator.translate(
                            activityLogTranslations.acs_submittals_custom_number_with_spec_unspecified,
                            json.specIdentifier
                        )
                    }
                }
                CustomIdSequenceType.GLOBAL, CustomIdSequenceType.UNKNOWN -> {
                    if (identifier != null) {
                        platformTranslator.translate(
                            activityLogTranslations.acs_submittals_custom_number_global,
                            identifier
                        )
                    } else {
                        platformTranslator.translate(activityLogTranslations.acs_submittals_custom_number_global_unspecified)
                    }
                }
            }
        }

        val oldValue = change.before as? GGSubmittalActivityResponseJson.ChangeJson.CustomIdentifier
        val newValue = change.after as? GGSubmittalActivityResponseJson.ChangeJson.CustomIdentifier

        return ActivityLogAttribute.TextFixed(
            id = getChangeId(activityBlock, changeIndex),
            name = translateChangeProperty(change),
            oldValue = oldValue?.let { customIdDisplayText(it) },
            newValue = newValue?.let { customIdDisplayText(it) }
        )
    }
    /**
     * Requires both a RESPONSE_ID change and a RESPONSE_VALUE change with string after values;
     * otherwise it returns null. The text is the current response name from submittalCurrentData,
     * or the logged value when the ID is unknown. When the two differ, a formerly suffix with the
     * logged value is appended. A known response with isApproval set colours only the name, not
     * the suffix: green for true, red for false.
     */
    private fun getOfficialResponseAttribute(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson, submittalCurrentData: SubmittalCurrentData, changeIndex: Int): ActivityLogAttribute.TextFixed? {
        val responseOrgId = activityBlock.changes.find { it.property == GGSubmittalActivityItemFieldNames.RESPONSE_ID.value }
        val responseOrgIdNewValue = (responseOrgId?.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value

        val responseValueJson = activityBlock.changes.find { it.property == GGSubmittalActivityItemFieldNames.RESPONSE_VALUE.value }
        val responseValueNewValue = (responseValueJson?.after as? GGSubmittalActivityResponseJson.ChangeJson.StringValue)?.value

        val attribute = if (responseOrgIdNewValue != null && responseValueNewValue != null) {
            val newResponse = submittalCurrentData.responses[responseOrgIdNewValue]
            val newResponseValue = newResponse?.value ?: responseValueNewValue
            val styleMarks = mutableListOf<ActivityLogAttribute.StyleMark>()
            val valueWithStyles = StringBuilder().apply {
                append(newResponseValue)
                val response = submittalCurrentData.responses[responseOrgIdNewValue]
                if (response != null) {
                    val isApproval = response.isApproval
                    if (isApproval != null) {
                        // The span covers the name only. For example, a current name "Approved"
                        // gets Color(0, 8, GREEN_700).
                        styleMarks.add(
                            ActivityLogAttribute.StyleMark.Color(
                                start = 0,
                                end = newResponseValue.length,
                                color = if (isApproval) ActivityLogAttribute.StyleMark.Color.ColorName.GREEN_700 else ActivityLogAttribute.StyleMark.Color.ColorName.RED_700
                            )
                        )
                    }
                }

                if (newResponseValue != responseValueNewValue) {
                    append(
                        platformTranslator.translate(
                            activityLogTranslations.acs_submittals_activity_log_response_formerly,
                            responseValueNewValue
                        )
                    )
                }
            }
            ActivityLogAttribute.TextFixed(
                id = getChangeId(activityBlock, changeIndex),
                name = platformTranslator.translate(activityLogTranslations.acs_submittals_activity_log_field_name_response_id),
                oldValue = null,
                newValue = ActivityLogAttribute.StyledString(valueWithStyles.toString(), styleMarks)
            )
        } else null
        return attribute
    }
    /**
     * Concatenates the block's date string and type value with no separator, so two blocks with
     * the same date and type get the same ID.
     */
    private fun getActivityBlockId(activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson): String {
        return "${activityBlock.date.databaseString()}${activityBlock.type.value}"
    }

    // Constructs a unique human readable ID for use in UI elements to uniquely identify elements in a list of activity log items
    private fun getChangeId(
        activityBlock: GGSubmittalActivityResponseJson.FlattenedActivitiesJson,
        changeIndex: Int,
        change: GGSubmittalActivityResponseJson.ActivityChangeJson? = null,
        propertyName: String? = null
    ): String {
        // The layout is blockId_index_property. The property comes from propertyName if given,
        // else from change, else from changes[changeIndex] of the block. Callers that pass neither
        // must supply an index that is valid for activityBlock.changes.
        return "${getActivityBlockId(activityBlock)}_${changeIndex}_${if (propertyName != null) { propertyName } else {(change ?: activityBlock.changes[changeIndex]).property}}"
    }

    /**
     * Changes with a step use the review-step table, which for example names DUE_DATE as the
     * review due date and has entries for STARTED_AT and COMPLETED_AT. Other changes use the item
     * table. An unknown property falls back to its raw property string.
     */
    private fun translateChangeProperty(change: GGSubmittalActivityResponseJson.ActivityChangeJson): String {
        if (change.step != null) {
            return activityReviewStepItemFieldTranslations[change.property]?.let { platformTranslator.translate(it) } ?: change.property
        } else {
            return activityItemFieldTranslations[change.property]?.let { platformTranslator.translate(it) } ?: change.property
        }
    }

    /**
     * Builds a USER actor without checking the JSON type. It is used for user-typed actors and as
     * the fallback for block authors.
     */
    private fun toActivityActorUser(actorJson: GGSubmittalActivityResponseJson.ChangeJson.ActorJson): ActivityLogActor {
        return ActivityLogActor(
            name = actorJson.humanReadableName,
            oxygenUid = actorJson.oxygenId,
            type = ActivityLogActor.ActorType.USER
        )
    }

    /**
     * Matches the actor type after lowercase(), so "User" and "USER" both give USER. Any other
     * type returns null, which callers treat as no actor.
     */
    private fun toActivityActor(actorJson: GGSubmittalActivityResponseJson.ChangeJson.ActorJson): ActivityLogActor? {
        return when (actorJson.type.lowercase()) {
            "user" -> toActivityActorUser(actorJson)
            "company" -> ActivityLogActor(
                name = actorJson.humanReadableName,
                oxygenUid = actorJson.oxygenId,
                type = ActivityLogActor.ActorType.COMPANY
            )
            "role" -> ActivityLogActor(
                name = actorJson.humanReadableName,
                oxygenUid = actorJson.oxygenId,
                type = ActivityLogActor.ActorType.ROLE
            )
            else -> null
        }
    }

    /**
     * A null change value counts as empty; otherwise the value's own isEmpty() decides.
     */
    private fun GGSubmittalActivityResponseJson.ChangeJson?.isNullOrEmpty(): Boolean {
        return this == null || this.isEmpty()
    }

    /**
     * The when is exhaustive over statuses, so adding a status forces a colour choice here. CLOSED
     * and EMPTY share Charcoal200.
     */
    private fun GGSubmittalStatus.getDisplayColor(): ActivityLogAttribute.Status.BadgeColor {
        return when (this) {
            GGSubmittalStatus.REQUIRED -> ActivityLogAttribute.Status.BadgeColor.Blue500
            GGSubmittalStatus.OPEN -> ActivityLogAttribute.Status.BadgeColor.Yellow500
            GGSubmittalStatus.CLOSED -> ActivityLogAttribute.Status.BadgeColor.Charcoal200
            GGSubmittalStatus.VOID -> ActivityLogAttribute.Status.BadgeColor.Charcoal500
            GGSubmittalStatus.EMPTY -> ActivityLogAttribute.Status.BadgeColor.Charcoal200
            GGSubmittalStatus.DRAFT -> ActivityLogAttribute.Status.BadgeColor.Charcoal900
        }
    }

    /**
     * Each status maps to one translated label; OPEN uses the adjective form.
     */
    private fun getDisplayText(status: GGSubmittalStatus): String {
        val translationId = when (status) {
            GGSubmittalStatus.REQUIRED -> activityLogTranslations.acs_submittals_status_required
            GGSubmittalStatus.OPEN -> activityLogTranslations.acs_submittals_status_open_adjective
            GGSubmittalStatus.CLOSED -> activityLogTranslations.acs_submittals_status_closed
            GGSubmittalStatus.VOID -> activityLogTranslations.acs_submittals_status_status_void
            GGSubmittalStatus.EMPTY -> activityLogTranslations.acs_submittals_status_empty
            GGSubmittalStatus.DRAFT -> activityLogTranslations.acs_submittals_status_draft
        }
        return platformTranslator.translate(translationId)
    }

    /**
     * Returns null for states not displayed as a substatus, leaving the badge without secondary
     * text. Otherwise each state maps to its translated label.
     */
    private fun GGSubmittalState.asSubstatusText(): String? {
        return if (this.isDisplayedAsSubstatus()) {
            platformTranslator.translate(when (this) {
                GGSubmittalState.DRAFT -> activityLogTranslations.acs_submittals_state_draft
                GGSubmittalState.SBC1 -> activityLogTranslations.acs_submittals_state_waiting_for_submission
                GGSubmittalState.MGR1 -> activityLogTranslations.acs_submittals_state_submitted
                GGSubmittalState.REV -> activityLogTranslations.acs_submittals_state_in_review
                GGSubmittalState.MGR2 -> activityLogTranslations.acs_submittals_state_reviewed
                GGSubmittalState.SBC2 -> activityLogTranslations.acs_submittals_state_closed_and_distributed
                GGSubmittalState.VOID -> activityLogTranslations.acs_submittals_state_void
            })
        } else null
    }
}
