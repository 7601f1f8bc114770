/*
 * Converts RFIs between the domain Rfi, the database DbRfi, the push and pull JSON shapes and
 * RfiLink, and saves them locally. Writes go through the content resolver or CrudMapper. create,
 * update and updateRfiLock write the row first and then hand the Rfi to the app's pushItemFactory,
 * while the WithoutPush variants only touch the database. The assignee helpers change the Rfi's
 * assignedToIds list in place and save nothing.
 */
package com.ixlebex.android.extensions.models

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.features.rfi.data.RfiLabel
import com.ixlebex.android.features.rfi.data.RfiLink
import com.ixlebex.android.features.rfi.json.RfiPullJson
import com.ixlebex.android.features.rfi.json.RfiPushJson
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.datetime.DateJson
import java.util.Calendar
import java.util.UUID
import timber.log.Timber

/**
 * Builds an unsaved Rfi with a random UUID, num 0, no title, question or answer, unlocked, created
 * now by userId. Its status is the uid of the first label stored for the project, or null when the
 * query returns null or no rows.
 */
fun formNewRfi(context: Context, projectUid: String, userId: String): Rfi {
    val rfiModels =
        CrudMapper(context, RfiLabel.EMPTY).getAll(SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid)))
    // The project's first label, if any, becomes the initial status; assignees keep their default.
    return Rfi(
        UUID.randomUUID().toString(), projectUid, 0, null, rfiModels?.getOrNull(0)?.uid, null, null,
        false, createdBy = userId, createdAt = Calendar.getInstance(), dueDate = null, sentDate = null
    )
}

fun Rfi.toDbRfi(): DbRfi {
    return DbRfi(
        uid = uid,
        projectUid = projectUid,
        num = num,
        title = title,
        statusId = statusId,
        question = question,
        answer = answer,
        locked = locked,
        assignedToIds = assignedToIds,
        createdBy = createdBy,
        createdAt = createdAt,
        dueDate = dueDate,
        sentDate = sentDate
    )
}

/**
 * Dates are wrapped in DateJson, and absent due or sent dates stay null. Assignees are nested
 * under a "users" key, so ["a","b"] becomes {"users":["a","b"]}.
 */
fun Rfi.toRfiPushJson(): RfiPushJson {
    return RfiPushJson(
        uid = uid,
        projectUid = projectUid,
        num = num,
        title = title,
        statusId = statusId,
        question = question,
        answer = answer,
        locked = locked,
        createdBy = createdBy,
        createdAtJson = DateJson(createdAt),
        dueDateJson = dueDate?.let { due -> DateJson(due) },
        sentDateJson = sentDate?.let { sent -> DateJson(sent) },
        assignedToJson = assignedToIds?.let { assignees -> mapOf(Pair("users", assignees)) }
    )
}

fun Rfi.toRfiLink(): RfiLink {
    return RfiLink(this)
}

fun DbRfi.toRfiLink(): RfiLink {
    return RfiLink(toDomain())
}

/**
 * A null locked becomes false. Assignees are copied into a new mutable list, so later assignee
 * edits on the Rfi do not touch the DbRfi's list. A null list becomes an empty ArrayList.
 */
fun DbRfi.toDomain(): Rfi {
    return Rfi(
        uid = uid,
        projectUid = projectUid,
        num = num,
        title = title,
        statusId = statusId,
        question = question,
        answer = answer,
        locked = locked ?: false,
        assignedToIds = assignedToIds?.toMutableList() ?: arrayListOf(),
        createdBy = createdBy,
        createdAt = createdAt,
        dueDate = dueDate,
        sentDate = sentDate
    )
}

/**
 * On a Jackson processing error, logs the Rfi and returns an empty string instead of throwing.
 */
fun Rfi.toPushJsonString(): String {
    return try {
        val rfiJson = toRfiPushJson()
        JsonHelper.getMapper().writeValueAsString(rfiJson)
    } catch (e: JsonProcessingException) {
        Timber.e(e, "Error converting Rfi to RfiPushJson string: $this")
        ""
    }
}

/**
 * Throws IllegalArgumentException when uid, projectUid, createdBy or createdAt is missing. Missing
 * assignees become an empty list.
 */
fun RfiPullJson.toDomain(): Rfi {
    return Rfi(
        uid = requireNotNull(uid) { "RfiPullJson.uid is null" },
        projectUid = requireNotNull(projectUid) { "RfiPullJson.projectUid is null" },
        num = num,
        title = title,
        statusId = statusId,
        question = question,
        answer = answer,
        locked = locked,
        assignedToIds = assignedToIds ?: arrayListOf(),
        createdBy = requireNotNull(createdBy) { "RfiPullJson.createdBy is null" },
        createdAt = requireNotNull(createdAt) { "RfiPullJson.createdAt is null" },
        dueDate = dueDate,
        sentDate = sentDate
    )
}

/**
 * Applies the same required fields and assignee default as the pull conversion.
 */
fun RfiPushJson.toDomain(): Rfi {
    return Rfi(
        uid = requireNotNull(uid) { "RfiPullJson.uid is null" },
        projectUid = requireNotNull(projectUid) { "RfiPullJson.projectUid is null" },
        num = num,
        title = title,
        statusId = statusId,
        question = question,
        answer = answer,
        locked = locked,
        assignedToIds = assignedToIds ?: arrayListOf(),
        createdBy = requireNotNull(createdBy) { "RfiPullJson.createdBy is null" },
        createdAt = requireNotNull(createdAt) { "RfiPullJson.createdAt is null" },
        dueDate = dueDate,
        sentDate = sentDate
    )
}

/**
 * Inserts a new row at the DbRfi's content URI without checking whether the uid already exists.
 */
fun Rfi.createWithoutPush(context: Context) {
    val dbRfi = toDbRfi()
    val app = IxleBexApp.getApp(context)
    app.contentResolver.insert(dbRfi.contentUri, dbRfi.toContentValues())
}

/**
 * Overwrites the columns of rows whose uid matches this Rfi.
 */
fun Rfi.updateWithoutPush(context: Context) {
    val dbRfi = toDbRfi()
    CrudMapper(context, DbRfi.EMPTY).update(
        SqlQuery.withWhere(BasicSelection.`is`("uid", uid)),
        dbRfi.toContentValues()
    )
}

fun Rfi.update(context: Context) {
    updateWithoutPush(context)
    IxleBexApp.getApp(context).pushItemFactory.addOrUpdateRfi(this)
}

fun Rfi.create(context: Context) {
    createWithoutPush(context)
    IxleBexApp.getApp(context).pushItemFactory.addOrUpdateRfi(this)
}

fun Rfi.updateRfiLock(context: Context) {
    updateWithoutPush(context)
    // Queues a lock-status push rather than the full addOrUpdateRfi push.
    IxleBexApp.getApp(context).pushItemFactory.updateRfiLockStatus(this)
}

/**
 * Removes rows matching this uid from the RFI table and queues no push.
 */
fun Rfi.deleteWithoutPush(context: Context) {
    val basicSelection = BasicSelection.`is`("uid", uid)
    val app = IxleBexApp.getApp(context)
    app.contentResolver.delete(DbRfi.CONTENT_URI, basicSelection.query(), basicSelection.args())
}

fun Rfi.isAssigned(userUid: String): Boolean {
    return assignedToIds.contains(userUid)
}

fun Rfi.addAssignee(userUid: String) {
    // Does not check for duplicates, so adding the same uid twice stores it twice.
    assignedToIds.add(userUid)
}

fun Rfi.removeAssignee(userUid: String) {
    // Removes only the first matching entry.
    assignedToIds.remove(userUid)
}
