/*
 * Turns local edits to photos, snapshots, RFIs, issues, issue lists, annotations, stamps, field
 * reports and favorite sheet sets into PushItem records and queues them for sync. Each public
 * builder fills a PushItem with a method verb, target uid, project and sometimes sheet uid, an
 * optional URL, a body and a user-facing description. On success it hands the item to add, which
 * stores it through a CrudMapper and then registers a native operation on that project's push
 * queue, carrying the stored row id. Descriptions come from string resources, from the
 * verb-to-label table in the companion, or from sheet titles read synchronously from the Room
 * database. Helpers that derive a description from push.method must run after method is set.
 * Serialization failures are either logged and dropped or thrown to the caller, depending on the
 * builder.
 */
package com.ixlebex.android.push

import android.content.ContentUris
import android.content.Context
import android.text.TextUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.toDisplayString
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.AssetReferenceBundle
import com.ixlebex.android.dmodel.FieldReportPhotoReferenceBundle
import com.ixlebex.android.dmodel.FieldReportReferencesBundle
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.SingleFieldReportReferenceBundle
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toJson
import com.ixlebex.android.extensions.toStampDefaultJson
import com.ixlebex.android.extensions.models.toPushJsonString
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.dmodel.toIssueJson
import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.features.rfiv2.json.RfiV2PushJson
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.helpers.PGUrlHelper
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.issues.CreatePunchAndIssueJson
import com.ixlebex.android.parsers.json.UserOrGroupJson
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.entities.HistorySetEntity
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.operations.ClientPushOperationData
import io.reactivex.Observable
import java.util.HashMap
import timber.log.Timber
import javax.inject.Inject

/**
 * The injected RegionEnvironment is passed to every PGUrlHelper call here, so each URL is built
 * for that environment. appMode is read only once, at construction, to set isAcsUnified.
 * pgDatabase is used only for sheet title lookups.
 */
@EnvironmentScope
class PushItemFactory @Inject constructor(
        @AppContext private val context: Context,
        private val pgFoundationContext: PGFoundationContext,
        private val environment: RegionEnvironment,
        appMode: AppMode,
        private val pgDatabase: PGDatabase) {

    /**
     * Stores PushItems; add relies on insert returning a content Uri whose last segment is the new
     * row id.
     */
    private val pushMapper: CrudMapper<PushItem> = CrudMapper(context, PushItem.EMPTY)
    /**
     * Fixed for the life of the factory. The three field report reference builders use it to
     * choose between the "_gg" string resource and the plain one.
     */
    private val isAcsUnified = appMode.isAcsUnified()

    /**
     * Resolved on first use and then cached. It fills the sheet slot of the create and edit
     * templates in describeAnnotation.
     */
    private val sheet: String by lazy {
            context.resources.getString(R.string.markups_operation_description_sheet) }

    /**
     * A quantity of 1 selects the singular plural form, because each description covers exactly
     * one annotation.
     */
    private val markup: String by lazy {
            context.resources.getQuantityString(
                    R.plurals.plural_markups_operation_description_annotation, 1) }

    /**
     * The URL depends on projectMode plus the project, sheet and photo uids, and the body is the
     * photo's full JSON. The caller's description is kept, because updatePushWithPhoto only builds
     * a template when it is given null.
     */
    fun updatePhoto(operationDescription: String, projectMode: ProjectMode, photo: Photo) {
        val photoJson = photo.toJSON()
        Timber.v("Update photo: $photoJson")
        val push = PushItem()
        push.destUid = photo.uid
        push.url = PGUrlHelper
                .getPhotosUrl(environment, projectMode,
                              photo.projectUid, photo.sheetUid, photo.uid)
        push.method = "update-photo"
        push.body = photoJson
        updatePushWithPhoto(push, photo, operationDescription)
        add(push)
    }

    fun deletePhoto(operationDescription: String, projectMode: ProjectMode, photo: Photo) {
        Timber.v("Remove photo: " + photo.uid)
        val push = PushItem()
        push.destUid = photo.uid
        val deleteUrl = PGUrlHelper.getPhotosUniqueUrl(
            environment, projectMode, photo.projectUid, photo.uid
        )
        // For IXLEBEX projects a delete adds archive=false. archivePhoto sends the same
        // "delete-photo" method without it, so the query parameter is the only difference between
        // the two.
        push.url = if (projectMode == ProjectMode.IXLEBEX) "${deleteUrl}?archive=false" else deleteUrl
        push.method = "delete-photo"
        push.description = operationDescription
        // updatePushWithPhoto writes the same operationDescription again and also fills the
        // project, sheet and target uids from the photo.
        updatePushWithPhoto(push, photo, operationDescription)
        add(push)
    }

    /**
     * No description is passed, so updatePushWithPhoto builds one from "delete-photo", which the
     * verb table maps to push_item_deleting. It sends no body, and the URL never gets the archive
     * query parameter.
     */
    fun archivePhoto(projectMode: ProjectMode, photo: Photo) {
        Timber.v("Archive photo: " + photo.uid)
        val push = PushItem()
        push.destUid = photo.uid
        push.url = PGUrlHelper.getPhotosUniqueUrl(
            environment, projectMode, photo.projectUid, photo.uid
        )
        push.method = "delete-photo"
        updatePushWithPhoto(push, photo)
        add(push)
    }

    /**
     * Serialization runs before any PushItem exists, so a JsonProcessingException reaches the
     * caller and nothing is stored or queued. No URL is set, and the project and target uids come
     * from the referenced photo.
     */
    @Throws(JsonProcessingException::class)
    fun addFieldReportPhotoReference(photoItemArgs: FieldReportPhotoReferenceBundle) {
        val json = photoItemArgs.toJSON()
        with(PushItem()) {
            method = "post_field_report_photo_reference"
            description = if (isAcsUnified) {
                context.getString(R.string.push_item_field_report_photo_adding_gg)
            } else {
                context.getString(R.string.push_item_field_report_photo_adding)
            }
            body = json
            projectUid = photoItemArgs.photo.projectUid
            destUid = photoItemArgs.photo.uid

            add(this)
        }
    }

    /**
     * The number of references is formatted into the description; for example, a bundle with 3
     * references fills the template with 3. The target uid is the field report instance, not any
     * single reference.
     */
    @Throws(JsonProcessingException::class)
    fun addFieldReportReference(referencesBundle: FieldReportReferencesBundle) {
        val json = referencesBundle.toJSON()
        with(PushItem()) {
            method = "post_field_report_reference"
            description = if (isAcsUnified) {
                context.getString(
                    R.string.push_item_field_report_references_adding_template_gg,
                    referencesBundle.references.size
                )
            } else {
                context.getString(
                    R.string.push_item_field_report_references_adding_template,
                    referencesBundle.references.size
                )
            }
            body = json
            projectUid = referencesBundle.projectUid
            destUid = referencesBundle.instanceUid

            add(this)
        }
    }

    @Throws(JsonProcessingException::class)
    fun deleteFieldReportReference(assetReferenceBundle: SingleFieldReportReferenceBundle) {
        val json = assetReferenceBundle.toJSON()
        with(PushItem()) {
            // method must be assigned before the description, because getVerbAsHumanStringRes
            // reads it. "delete_field_report_reference" maps to push_item_deleting, and that label
            // is placed into the delete template.
            method = "delete_field_report_reference"

            description = if (isAcsUnified) {
                context.getString(
                    R.string.push_item_field_report_reference_delete_template_gg,
                    context.resources.getString(getVerbAsHumanStringRes(method))
                )
            } else {
                context.getString(
                    R.string.push_item_field_report_reference_delete_template,
                    context.resources.getString(getVerbAsHumanStringRes(method))
                )
            }
            body = json

            projectUid = assetReferenceBundle.projectUid
            destUid = assetReferenceBundle.assetUid

            add(this)
        }
    }


    /**
     * If conversion or serialization throws a JsonProcessingException, it is logged and the method
     * returns without queuing anything. Unlike updateSnapshot, no URL is set here, but the sheet
     * uid is recorded.
     */
    fun addSnapshot(snapshot: Snapshot) {
        val json: String
        try {
            val snapshotJson = snapshot.toSnapshotJson()
            json = JsonHelper.getMapper().writeValueAsString(snapshotJson)
        } catch (e: JsonProcessingException) {
            Timber.e(e)
            return
        }

        Timber.v("Adding snapshot: $json")
        val push = PushItem()
        push.destUid = snapshot.uid
        push.method = "post-snapshot"
        push.body = json
        push.description = context.getString(R.string.push_item_snapshot_add)
        push.projectUid = snapshot.projectUid
        push.sheetUid = snapshot.sheetUid
        push.destUid = snapshot.uid
        add(push)
    }

    /**
     * Serialization errors are swallowed in the same way as in addSnapshot. The URL is keyed by
     * project and snapshot uid, and the snapshot title goes into the description.
     */
    fun updateSnapshot(snapshot: Snapshot) {
        val json: String
        try {
            val snapshotJson = snapshot.toSnapshotJson()
            json = JsonHelper.getMapper().writeValueAsString(snapshotJson)
        } catch (e: JsonProcessingException) {
            Timber.e(e)
            return
        }

        Timber.v("Update snapshot: $json")
        val push = PushItem()
        push.destUid = snapshot.uid
        push.url = PGUrlHelper.getSnapshotUrl(environment, snapshot.projectUid, snapshot.uid)
        push.method = "update-snapshot"
        push.body = json
        push.projectUid = snapshot.projectUid
        push.description = context.getString(R.string.push_item_snapshot_update_template, snapshot.title)
        add(push)
    }

    /**
     * Takes plain uids and a title, so a caller can delete without a Snapshot object. No body is
     * sent; the URL and target uid identify the snapshot.
     */
    fun deleteSnapshot(uid: String, projectUid: String, title: String) {
        Timber.v("Delete snapshot: $uid")
        val push = PushItem()
        push.destUid = uid
        push.url = PGUrlHelper.getSnapshotUrl(environment, projectUid, uid)
        push.method = "delete-snapshot"
        push.projectUid = projectUid
        push.description = context.getString(R.string.push_item_snapshot_delete_template, title)
        add(push)
    }

    /**
     * Any Throwable from serialization is logged and nothing is queued. A null title becomes an
     * empty string in the description.
     */
    fun createOrUpdateRfiV2(rfi: RfiV2PushJson, rfiV2Uid: String, projectUid: String) {
        val json: String
        try {
            json = JsonHelper.getMapper().writeValueAsString(rfi)
        } catch (t: Throwable) {
            Timber.e(t)
            return
        }

        Timber.v("Create or update rfi v2 $rfiV2Uid body=$json")
        val push = PushItem()
        push.destUid = rfiV2Uid
        push.body = json
        push.method = "create_or_update_rfi_v2"
        push.projectUid = projectUid
        push.description = context.getString(R.string.push_item_rfi_v2_add_update_template,
                rfi.title ?: "")
        add(push)
    }

    /**
     * No body or URL is set; the operation is identified by its method, target uid and project uid
     * only.
     */
    fun deleteRfiV2(projectUid: String, rfiV2Uid: String) {
        val push = PushItem()
        Timber.v("Deleting rfi v2: $rfiV2Uid")
        push.destUid = rfiV2Uid
        push.method = "delete_rfi_v2"
        push.projectUid = projectUid
        push.description = context.getString(R.string.push_item_rfi_v2_delete)
        add(push)
    }

    /**
     * toPushJsonString is not wrapped in a try, so any failure there propagates. TextUtils.isEmpty
     * treats null and "" alike, so either one yields the rfi_untitled label.
     */
    fun addOrUpdateRfi(rfi: Rfi) {
        val json = rfi.toPushJsonString()
        Timber.v("Add rfiDoc: $json")
        val push = PushItem()
        push.destUid = rfi.uid
        push.method = "add-or-update-rfi"
        push.body = json
        push.description = context.getString(R.string.push_item_rfi_add_update_template,
                if (TextUtils.isEmpty(rfi.title))
                    context.resources.getString(R.string.rfi_untitled)
                else
                    rfi.title)
        push.projectUid = rfi.projectUid
        add(push)
    }

    /**
     * The whole RFI JSON is sent, not only the lock flag. The description shows the locked value
     * through its toString text.
     */
    fun updateRfiLockStatus(rfi: Rfi) {
        val json = rfi.toPushJsonString()
        Timber.v("Update rfi lock status: $json")
        val push = PushItem()
        push.destUid = rfi.uid
        push.method = "update-rfi-lock"
        push.body = json
        push.description = context.getString(R.string.push_item_rfi_lock_status_template, rfi.locked.toString())
        push.projectUid = rfi.projectUid
        add(push)
    }

    /**
     * Any exception from toJSON is logged and the reference is dropped. The target uid is the
     * referrer, so the operation is filed under the referring item rather than under the
     * referenced asset.
     */
    fun addRfiReference(assetReference: AssetReferenceBundle) {
        val json: String
        try {
            json = assetReference.toJSON()
        } catch (e: Exception) {
            Timber.e(e, "Error parsing rfi reference bundle: $assetReference")
            return
        }

        Timber.v(TAG, "Add rfi reference: $json")
        val push = PushItem()
        push.destUid = assetReference.referrerUid
        push.method = "add-rfi-reference"
        push.body = json
        push.description = context.getString(R.string.push_item_rfi_reference_add_template, assetReference.assetType.toJson())
        push.projectUid = assetReference.projectUid
        add(push)
    }

    /**
     * Converts the asset type to its JSON string form and delegates, so both overloads queue
     * identical items.
     */
    fun deleteRfiReference(assetReference: AssetReference) {
        deleteRfiReference(assetReference.projectUid, assetReference.referrerUid,
                assetReference.assetType.toJson(), assetReference.assetUid)
    }

    fun deleteRfiReference(projectUid: String, referrerUid: String, assetType: String, assetUid: String) {
        Timber.v("Remove rfi reference: projectUid = $projectUid, referrerUid=$referrerUid, assetType=$assetType, assetUid=$assetUid")
        val push = PushItem()
        push.destUid = referrerUid
        push.method = "delete-rfi-reference"
        // The body is the bare asset uid rather than a JSON document.
        push.body = assetUid
        push.description = context.getString(R.string.push_item_rfi_reference_delete_template, assetType)
        push.projectUid = projectUid
        add(push)
    }

    /**
     * The when covers both ProjectMode values, so adding a mode forces a new case here. No URL is
     * set, and the verb table maps both methods to the "adding" label, although the caller's
     * description is used here.
     */
    fun addProjectPhoto(operationDescription: String, projectMode: ProjectMode, photo: Photo) {
        val json = photo.toJSON()
        Timber.v("Adding project photo: $json")
        val push = PushItem().apply {
            destUid = photo.uid
            method = when(projectMode) {
                ProjectMode.BUILD -> "gg-post-photo"
                ProjectMode.IXLEBEX -> "post-photo"
            }
            body = json
        }

        updatePushWithPhoto(push, photo, operationDescription)
        add(push)
    }

    /**
     * The body nests the punch JSON and the issue JSON inside a CreatePunchAndIssueJson and then
     * serializes the whole thing. getSheetNameById blocks the calling thread on a database read.
     * Any exception, including one raised inside add, is caught and logged, so on failure nothing
     * is queued and the caller is not told.
     */
    fun createPunchAndIssue(punch: Punch, issue: Issue) {
        try {
            val push = PushItem()
            push.destUid = punch.uid
            push.method = "create-punch"
            val punchJson = CreatePunchAndIssueJson()
            punchJson.annotation = punch.toJSON()
            punchJson.issue = issue.toJson()
            val json = JsonHelper.getMapper().writeValueAsString(punchJson)
            push.body = json
            Timber.v("Add punch with issue: ${push.body}")
            push.projectUid = punch.projectUid
            val sheetName = getSheetNameById(punch.sheetUid)
            push.description = context.getString(R.string.create_punch_for_issue_operation, issue.title, sheetName)
            add(push)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unlike createPunchAndIssue, the issue JSON is rebuilt with assignees and followers taken
     * from associations. It is written to a string before it is nested in the outer JSON.
     */
    fun copyPunchAndIssueWithMultiplexAssociations(punch: Punch, issue: Issue, associations: List<UserOrGroupAssociation>) {
        try {
            val mapper = JsonHelper.getMapper()
            val push = PushItem()
            push.destUid = punch.uid
            push.method = "create-punch"
            val punchJson = CreatePunchAndIssueJson()
            punchJson.annotation = punch.toJSON()
            punchJson.issue = JsonHelper.getMapper().writeValueAsString(getIssueJsonStringWithAssigneesAndFollowers(issue, associations))
            val json = mapper.writeValueAsString(punchJson)

            push.body = json
            Timber.v("Add punch with issue: ${push.body}")
            push.projectUid = punch.projectUid
            val sheetName = getSheetNameById(punch.sheetUid)
            push.description = context.getString(R.string.copy_punch_for_issue_operation, issue.title, sheetName)
            add(push)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An empty association list gives empty assignee and follower lists in the issue JSON.
     */
    fun createSheetlessTask(issue: Issue) {
        copySheetlessIssue(issue, emptyList())
    }

    /**
     * The body is the IssueJson itself, with no punch or sheet. As with the punch builders, any
     * exception is logged and nothing is queued.
     */
    fun copySheetlessIssue(issue: Issue, associations: List<UserOrGroupAssociation>) {
        try {
            val mapper = JsonHelper.getMapper()
            val push = PushItem()
            push.destUid = issue.uid
            push.method = "task-creation"
            val json = mapper.writeValueAsString(getIssueJsonStringWithAssigneesAndFollowers(issue, associations))
            push.body = json
            push.projectUid = issue.projectUid
            push.description = context.getString(R.string.push_item_create_task, issue.title)
            add(push)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Splits one association list into two lists, one for each exact type string.
     */
    private fun getIssueJsonStringWithAssigneesAndFollowers(issue: Issue, associations: List<UserOrGroupAssociation>): IssueJson =
            issue.toIssueJson(assignees = getWireAssociates("ASSIGNEE", associations),
                              followers = getWireAssociates("FOLLOWER", associations))

    /**
     * Only the associator's type and uid reach the wire object; every other field of the
     * association is dropped.
     */
    private fun associationToWireObject(association: UserOrGroupAssociation): UserOrGroupJson {
        val wireObject = UserOrGroupJson()
        wireObject.type = association.associatorType
        wireObject.uid = association.associatorUid
        return wireObject
    }

    /**
     * Keeps only associations whose type equals associationType exactly. For example, [ASSIGNEE
     * u1, FOLLOWER g2] with "ASSIGNEE" gives [u1]. An association of any other type appears in
     * neither list.
     */
    private fun getWireAssociates(associationType: String, associations: List<UserOrGroupAssociation>): List<UserOrGroupJson> =
            associations
                    .asSequence()
                    .filter { it.associationType == associationType }
                    .map(this::associationToWireObject)
                    .toList()

    /**
     * projectUid is passed separately because it is not read from the stamp. JSON conversion is
     * not guarded, so failures propagate.
     */
    fun addStampDefault(stamp: StampDefault, projectUid: String) {
        val json = stamp.toStampDefaultJson().toJson()
        Timber.v("Add stampdefault: $json")
        val push = PushItem()
        push.destUid = stamp.uid
        push.method = "add-stamp"
        push.body = json
        push.description = context.getString(R.string.push_item_stamp_add_template, stamp.title)
        push.projectUid = projectUid
        add(push)
    }

    fun updateStampDefault(stamp: StampDefault, projectUid: String) {
        val json = stamp.toStampDefaultJson().toJson()
        Timber.v("Update stamp default: $json")
        val push = PushItem()
        push.destUid = stamp.uid
        push.method = "update-stamp"
        push.body = json
        push.description = context.getString(R.string.push_item_stamp_updating_template, stamp.title)
        push.projectUid = projectUid
        add(push)
    }

    /**
     * Unlike the other delete builders, this one sends the full stamp JSON as its body.
     */
    fun deleteStampDefault(stamp: StampDefault, projectUid: String) {
        val json = stamp.toStampDefaultJson().toJson()
        Timber.v("Delete stamp default: $json")
        val push = PushItem()
        push.destUid = stamp.uid
        push.method = "delete-stamp"
        push.description = context.getString(R.string.push_item_stamp_delete_template, stamp.title)
        push.projectUid = projectUid
        push.body = json
        add(push)
    }

    /**
     * Only the keys in values are sent, serialized with getNullMapper, the same mapper
     * pushFieldReportFields uses for its partial map. A JsonProcessingException is not caught
     * here. A null title is still passed to the template.
     */
    fun updateIssue(projectUid: String, uid: String, title: String?, values: Map<String, Any?>) {
        val json = JsonHelper.getNullMapper().writeValueAsString(values)
        Timber.v("Update issue: $json")
        val push = PushItem()
        push.destUid = uid
        push.url = PGUrlHelper.getIssueUrl(environment, projectUid, uid)
        push.method = "update-issue"
        push.body = json
        push.projectUid = projectUid
        push.description = context.getString(R.string.push_item_update_task, title)
        add(push)
    }

    /**
     * A null list leaves that key out of the body, while an empty list still sends the key with
     * []. Each check overwrites the description, so when both lists are given the combined text
     * wins. If both are null, the body is "{}" and no description is set here.
     */
    fun setIssueAssigneesAndFollowers(projectUid: String, taskUid: String, taskTitle: String?,
                                      assignees: List<ProjectUserOrGroup>? = null,
                                      followers: List<ProjectUserOrGroup>? = null) {

        try {
            val map = HashMap<String, Any>()
            val push = PushItem()
            push.destUid = taskUid
            push.url = PGUrlHelper.getIssueUrl(environment, projectUid, taskUid)
            push.method = "update-issue"
            push.projectUid = projectUid

            if (assignees != null) {
                push.description = context.getString(R.string.push_item_set_task_assignees, taskTitle)
                map["assignees"] = getUserOrGroupCollection(assignees)
            }
            if (followers != null) {
                push.description = context.getString(R.string.push_item_set_task_followers, taskTitle)
                map["followers"] = getUserOrGroupCollection(followers)
            }
            if (assignees != null && followers != null) {
                push.description = context.getString(R.string.push_item_set_task_assignees_and_followers, taskTitle)
            }

            val json = JsonHelper.getMapper().writeValueAsString(map)
            push.body = json
            add(push)
        } catch (e: JsonProcessingException) {
            Timber.e(e)
        }
    }

    /**
     * Passing null for assignees keeps them out of the body, so only followers change.
     */
    fun setIssueFollowers(projectUid: String, taskUid: String, taskTitle: String?, followers: List<ProjectUserOrGroup>) {
        setIssueAssigneesAndFollowers(projectUid, taskUid, taskTitle, null, followers)
    }

    /**
     * Runs synchronously through blockingGet, turning each entry into a map with "type" and "uid"
     * keys. An empty input gives an empty list.
     */
    private fun getUserOrGroupCollection(unions: Iterable<ProjectUserOrGroup>): List<Map<String, String>> {
        return Observable.fromIterable(unions)
                .map { f ->
                    val userOrGroup = HashMap<String, String>()
                    userOrGroup.put("type", f.type)
                    userOrGroup.put("uid", f.uid)
                    userOrGroup
                }
                .toList()
                .blockingGet()
    }

    /**
     * A null or empty title selects the no-title description instead of formatting the title in.
     */
    fun deleteIssue(projectUid: String, issueUid: String, issueTitle: String? = null) {
        Timber.v("Delete issue: Uid $issueUid")
        val push = PushItem()
        push.destUid = issueUid
        push.url = PGUrlHelper.getIssueUrl(environment, projectUid, issueUid)
        push.method = "delete-issue"
        push.projectUid = projectUid
        push.description = if (!TextUtils.isEmpty(issueTitle)) {
            context.getString(R.string.push_item_delete_task, issueTitle)
        } else {
            context.getString(R.string.push_item_delete_task_no_title)
        }
        add(push)
    }

    /**
     * The body wraps the single annotation in a JSON array. updatePushWithAnnotation must run
     * after method is set, because the description is chosen from the method.
     */
    fun addAnnotation(annotation: Annotation) {
        Timber.v("Adding annotation: ${annotation.type}")
        val push = PushItem()
        push.destUid = annotation.uid
        push.url = PGUrlHelper.getAnnotationsUrl(environment, annotation.projectUid, annotation.sheetUid)
        push.method = "post-annotation"
        push.body = "[${annotation.toJSON()}]"
        updatePushWithAnnotation(push, annotation)
        add(push)
    }

    fun updateAnnotation(annotation: Annotation) {
        Timber.v("Updating Annotation: ${annotation.type}")
        val push = PushItem()
        push.destUid = annotation.uid
        push.url = PGUrlHelper.getAnnotationsUrl(environment, annotation.projectUid, annotation.sheetUid)
        push.method = "update-annotation"
        push.body = "[${annotation.toJSON()}]"
        updatePushWithAnnotation(push, annotation)
        add(push)
    }

    /**
     * No body is sent. The delete URL is keyed by project and annotation uid and has no sheet in
     * its path, unlike the post and update URLs.
     */
    fun removeAnnotation(ann: Annotation) {
        Timber.v("Removing Annotation: " + ann.type)
        val push = PushItem()
        push.destUid = ann.uid
        push.url = PGUrlHelper.getAnnotationDeleteUrl(environment, ann.projectUid, ann.uid)
        push.method = "delete-annotation"
        updatePushWithAnnotation(push, ann)
        add(push)
    }

    /**
     * The method here is "post-issue", and the URL is keyed by the list uid.
     */
    fun addIssueList(issueList: IssueList) {
        Timber.v("Add issue list: $issueList")
        val push = PushItem()
        push.destUid = issueList.uid
        push.url = PGUrlHelper.getIssueListUrl(environment, issueList.projectUid, issueList.uid)
        push.method = "post-issue"
        push.projectUid = issueList.projectUid
        push.description = context.getString(R.string.push_item_add_task_list, issueList.name)
        val json = issueList.toJson()
        push.body = json
        add(push)
    }

    fun deleteIssueList(issueList: IssueList) {
        Timber.v("Delete issue list: $issueList")
        val push = PushItem()
        push.destUid = issueList.uid
        push.url = PGUrlHelper.getIssueListUrl(environment, issueList.projectUid, issueList.uid)
        push.method = "delete-issue-list"
        push.projectUid = issueList.projectUid
        push.description = context.getString(R.string.push_item_delete_task_list, issueList.name)
        add(push)
    }

    fun updateIssueList(issueList: IssueList) {
        Timber.v("Update issue list: $issueList")
        val push = PushItem()
        push.destUid = issueList.uid
        push.url = PGUrlHelper.getIssueListUrl(environment, issueList.projectUid, issueList.uid)
        push.method = "update-issue-list"
        push.projectUid = issueList.projectUid
        push.description = context.getString(R.string.push_item_update_task_list, issueList.name)
        val json = issueList.toJson()
        push.body = json
        add(push)
    }

    /**
     * The body is the bare email string. No target uid or description is set, so the queue
     * operation receives whatever defaults PushItem holds for them.
     */
    fun inviteUser(projectUid: String, email: String) {
        val push = PushItem()
        push.method = "invite_user"
        push.body = email
        push.projectUid = projectUid
        add(push)
    }

    /**
     * Validation runs first, so an invalid form file throws before anything is stored.
     * isNewInstance takes precedence over isCopied; for example, true and true give
     * "create_new_field_report".
     */
    @Throws(JsonProcessingException::class, PgfException::class)
    fun pushFieldReportInstance(fieldReportInstanceJson: FieldReportInstanceJson,
                                isNewInstance: Boolean,
                                isCopied: Boolean,
                                operationDescription: String): OperationUid {
        Timber.v("Updating ${if (isNewInstance) "new" else "existing"} FieldReportInstance: ${fieldReportInstanceJson.uid}")
        verifyValidPgfUpload(fieldReportInstanceJson)
        val push = PushItem().apply {
            method = when {
                isNewInstance -> "create_new_field_report"
                isCopied -> "copy_field_report"
                else -> "update_field_report"
            }

            var body = JsonHelper.getMapper().writeValueAsString(fieldReportInstanceJson)

            // Serialize a missing location explicitly as null
            if (fieldReportInstanceJson.locationId == null) {
                // Replaces the final closing brace of the serialized object, so {"uid":"a"}
                // becomes {"uid":"a","location_id":null}. This assumes the body is a JSON object.
                body = body.replaceRange(body.length - 1, body.length, ",\"location_id\":null}")
            }

            this.body = body
        }

        return sendFieldReportPushItem(push, fieldReportInstanceJson, operationDescription)
    }

    /**
     * Push only fields of [FieldReportInstanceJson] specified with pushValues map.
     */
    @Throws(JsonProcessingException::class, PgfException::class)
    fun pushFieldReportFields(fieldReportInstanceJson: FieldReportInstanceJson,
                              pushValues: Map<String, Any?>,
                              operationDescription: String): OperationUid {

        // The method is always "update_field_report", whatever pushValues contains. The URL,
        // target, project and description are then filled by sendFieldReportPushItem, as in
        // pushFieldReportInstance.
        Timber.v("Updating fields for FieldReportInstance: ${fieldReportInstanceJson.uid}")
        verifyValidPgfUpload(fieldReportInstanceJson)

        val push = PushItem().apply {
            method = "update_field_report"
            body = JsonHelper.getNullMapper().writeValueAsString(pushValues)
        }

        return sendFieldReportPushItem(push, fieldReportInstanceJson, operationDescription)
    }

    /**
     * With no pgFormFileJson there is nothing to check, and the method returns. Otherwise it
     * passes only if pgfJson is present and the file uid equals its formUid; a null uid, a null
     * pgfJson or a mismatch throws PgfException.
     */
    @Throws(PgfException::class)
    private fun verifyValidPgfUpload(fieldReportInstanceJson: FieldReportInstanceJson) {
        fieldReportInstanceJson.pgFormFileJson?.let {  fileJson ->
            val pgfJson = fileJson.pgfJson

            if (pgfJson != null && fileJson.uid?.let { it == pgfJson.formUid } == true) {
                return
            }

            throw PgfException("Invalid pgFormFileJson")
        }
    }

    /**
     * Fills the fields that both field report push paths share, then queues the item. The returned
     * OperationUid lets callers follow the queued operation.
     */
    private fun sendFieldReportPushItem(pushItem: PushItem,
                                        fieldReportInstanceJson: FieldReportInstanceJson,
                                        operationDescription: String): OperationUid {
        val reportInstanceUrl =
            PGUrlHelper.getFieldReportInstanceUrl(environment,
                                                  fieldReportInstanceJson.projectUid,
                                                  fieldReportInstanceJson.templateTypeUid,
                                                  fieldReportInstanceJson.uid)

        pushItem.apply {
            projectUid = fieldReportInstanceJson.projectUid
            destUid = fieldReportInstanceJson.uid
            url = reportInstanceUrl
            description = operationDescription
        }

        return add(pushItem)
    }

    @Throws(JsonProcessingException::class)
    fun addFieldReportFile(fieldReportInstanceJson: FieldReportInstanceJson, fileUid: String): OperationUid {
        Timber.v("Adding Field Report file: $fileUid")

        // A positive report number is shown as, for example, "#12". A null number or one of 0 or
        // below falls back to the template type name.
        val reportNum = fieldReportInstanceJson.reportNum
        val reportName =
            if (reportNum != null && reportNum > 0) {
                "#$reportNum"
            } else {
                fieldReportInstanceJson.templateTypeName
            }

        val pushDescription =  context.getString(R.string.forms_op_form_update_pdf, reportName)

        // The body is the full instance JSON, while the target uid is the file rather than the
        // report. No URL is set.
        return PushItem().run {
            description = pushDescription
            body = JsonHelper.getMapper().writeValueAsString(fieldReportInstanceJson)
            destUid = fileUid
            projectUid = fieldReportInstanceJson.projectUid
            method = "post_field_report_file"

            add(this)
        }
    }

    /**
     * The same as addFieldReportFile in every field except the method.
     */
    @Throws(JsonProcessingException::class)
    fun registerExistingFieldReportFile(fieldReportInstanceJson: FieldReportInstanceJson, fileUid: String): OperationUid {
        Timber.v("Registering Field Report file: $fileUid")

        val reportNum = fieldReportInstanceJson.reportNum
        val reportName =
                if (reportNum != null && reportNum > 0) {
                    "#$reportNum"
                } else {
                    fieldReportInstanceJson.templateTypeName
                }

        val pushDescription =  context.getString(R.string.forms_op_form_update_pdf, reportName)

        return PushItem().run {
            description = pushDescription
            body = JsonHelper.getMapper().writeValueAsString(fieldReportInstanceJson)
            destUid = fileUid
            projectUid = fieldReportInstanceJson.projectUid
            method = "register_existing_field_report_file"

            add(this)
        }
    }

    /**
     * One toggle covers both directions: true sends "update-sheet-set" and false sends
     * "delete-sheet-set", each with an empty body and the same favorite URL.
     */
    fun setHistorySetIsFavorite(historySet: HistorySetEntity, isFavorite: Boolean) {
        Timber.v("Set history set favorite: $isFavorite")
        val push = PushItem()
        push.destUid = historySet.uid
        push.url = PGUrlHelper.getFavoriteHistorySetURL(environment, historySet.projectUid, historySet.uid)
        push.method = if (isFavorite) "update-sheet-set" else "delete-sheet-set"
        push.body = ""
        push.projectUid = historySet.projectUid
        push.description = if (isFavorite) {
            context.getString(R.string.push_item_add_favorite_sheet, historySet.name)
        } else {
            context.getString(R.string.push_item_remove_favorite_sheet, historySet.name)
        }

        add(push)
    }

    // Add the [item] to push queue.
    fun add(item: PushItem, notifyPgfPushQueue: Boolean = true): OperationUid {
        // The row is inserted first, because the queue operation refers to it only by the id taken
        // from the returned Uri.
        val uri = pushMapper.insert(item)

        // Reads the Uri's last path segment as a long; for example, a Uri ending in /42 gives 42.
        // A non-numeric segment throws NumberFormatException before anything is queued, although
        // the row has already been inserted.
        val id = ContentUris.parseId(uri)
        Timber.i("Added PushItem id=$id item=$item")

        // Wraps the item's project uid in ProjectUid, which selects the project context whose push
        // queue receives the operation.
        val projectUid = ProjectUid(item.projectUid)

        // The row id is passed as a string inside ClientPushOperationData, together with the
        // category, project and method, so the queue can find the stored item again. The
        // description and target uid are passed alongside it.
        return pgFoundationContext.projectContext(projectUid)
                .pushQueue
                .addNativeOperation(item.description,
                                    item.destUid,
                                    ClientPushOperationData(item.toOperationCategory(),
                                                            id.toString(),
                                                            projectUid,
                                                            item.method))
    }

    /**
     * Picks a template from item.method: post-style methods use the create template and
     * "update-annotation" uses the edit template. The delete methods use a shorter template
     * without the sheet, and unknown methods log a warning and fall back to the edit template. The
     * sheet title is looked up even when the delete template leaves it unused.
     */
    private fun describeAnnotation(annotation: Annotation, item: PushItem): String {
        val annotationTitle = getSheetNameById(annotation.sheetUid)
        val annotationDescription = annotation.toDisplayString(context.resources)

        return when (item.method) {
            "post-annotation",
            "post-photo",
            "post-snapshot",
            "post_field_report_reference",
            "post_field_report_photo_reference" ->
                context.getString(R.string.create_object_on_object, annotationDescription, markup, sheet, annotationTitle)

            "update-annotation" ->
                context.getString(R.string.edit_object_on_object, annotationDescription, markup, sheet, annotationTitle)

            "delete-annotation",
            "delete_field_report_reference" ->
                context.getString(R.string.delete_object, annotationDescription, markup)

            else -> {
                Timber.w("Unexpected markup push method " + item.method)
                context.getString(R.string.edit_object_on_object, annotationDescription, markup, sheet, annotationTitle)
            }
        }
    }

    private fun getSheetNameById(sheetUid: String): String {
        // blockingFirst waits on the DAO stream on the caller's thread, so builders that reach
        // this method do a synchronous database read.
        val sheetList = pgDatabase.sheetDao.getSheet(sheetUid).blockingFirst()

        // An empty result or a missing sheet or title gives "", so descriptions still format
        // without a name.
        return sheetList.firstOrNull()?.sheet?.title ?: ""
    }

    /**
     * Sets the description first from the method already on push, then copies the project, sheet
     * and annotation uids. It overwrites any destUid the caller set.
     */
    private fun updatePushWithAnnotation(push: PushItem, ann: Annotation) {
        push.description = describeAnnotation(ann, push)
        push.projectUid = ann.projectUid
        push.sheetUid = ann.sheetUid
        push.destUid = ann.uid
    }

    /**
     * A given description wins. With null, the label comes from push.method, so the method must be
     * set before this call. A null sheet uid is stored as "".
     */
    private fun updatePushWithPhoto(push: PushItem, photo: Photo, operationDescription: String? = null) {
        val description = operationDescription ?: context.getString(
                R.string.push_item_photo_template,
                context.resources.getString(getVerbAsHumanStringRes(push.method)))

        push.description = description
        push.projectUid = photo.projectUid
        push.sheetUid = photo.sheetUid ?: ""
        push.destUid = photo.uid
    }

    /**
     * Methods missing from the table fall back to push_item_updating. For example, "delete-photo"
     * gives push_item_deleting, while "create_or_update_rfi_v2" falls back to updating.
     */
    private fun getVerbAsHumanStringRes(verbString: String): Int =
        VERB_TO_HUMAN.getOrElse(verbString, { R.string.push_item_updating })

    companion object {
        // Used only as the first argument to one Timber.v call in addRfiReference.
        private val TAG: String = PushItemFactory::class.java.simpleName

        // Maps each push method string to a resource id for the verb shown in descriptions. It is
        // read by getVerbAsHumanStringRes, which supplies a default for any missing key.
        private val VERB_TO_HUMAN = HashMap<String, Int>().apply {
            put("post-annotation", R.string.push_item_adding)
            put("post-issue", R.string.push_item_adding)
            put("post-photo", R.string.push_item_adding)
            put("gg-post-photo", R.string.push_item_adding)
            put("post-snapshot", R.string.push_item_adding)

            put("update-photo", R.string.push_item_updating)
            put("update-snapshot", R.string.push_item_updating)
            put("update-photo", R.string.push_item_updating)
            put("update-issue", R.string.push_item_updating)
            put("update-annotation", R.string.push_item_updating)
            put("update-issue-list", R.string.push_item_updating)
            put("update-sheet-set", R.string.push_item_updating)

            put("post_field_report_photo_reference", R.string.push_item_adding)
            put("post_field_report_reference", R.string.push_item_adding)

            put("delete-photo", R.string.push_item_deleting)
            put("delete-snapshot", R.string.push_item_deleting)
            put("delete-issue", R.string.push_item_deleting)
            put("delete-annotation", R.string.push_item_deleting)
            put("delete-issue-list", R.string.push_item_deleting)
            put("delete-sheet-set", R.string.push_item_deleting)
            put("delete_field_report_reference", R.string.push_item_deleting)
        }
    }
}
