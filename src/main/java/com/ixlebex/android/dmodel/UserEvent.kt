/*
 * Represents a per-project user event stored in the user_events table, built either from a
 * UserEventJson or from a cursor row. On write, the event payload is serialized to JSON text. On
 * read, it is deserialized into the class that typeToEventDataClass maps from the row's type, and
 * types without an entry come back with null eventData. The mutable seen and notified flags change
 * through saveSeen and saveNotified, which rewrite the whole row matched by uid through a
 * CrudMapper built on EMPTY. EMPTY is a NullUserEvent whose save methods only log an error instead
 * of writing.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.controllers.userevents.UserEventException
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.datetime.DateJson
import com.ixlebex.android.io.json.userevents.EventDataJson
import com.ixlebex.android.io.json.userevents.IssueAssignedEventDataJson
import com.ixlebex.android.io.json.userevents.IssueCommentEventDataJson
import com.ixlebex.android.io.json.userevents.IssueFollowedEventDataJson
import com.ixlebex.android.io.json.userevents.IssueStampAddedEvent
import com.ixlebex.android.io.json.userevents.IssueStampRemovedEvent
import com.ixlebex.android.io.json.userevents.IssueStatusChangedEventDataJson
import com.ixlebex.android.io.json.userevents.JoinProjectGroupEvent
import com.ixlebex.android.io.json.userevents.LeaveProjectGroupEvent
import com.ixlebex.android.io.json.userevents.MentionCreatedEventDataJson
import com.ixlebex.android.io.json.userevents.UploadGroupPublishedEventDataJson
import com.ixlebex.android.io.json.userevents.UserEventJson

import timber.log.Timber

open class UserEvent(val uid: String,
                     val projectUid: String,
                     val version: String?,
                     val createdAt: DateJson? = null,
                     val sequence: Long,
                     val type: String,
                     val eventData: EventDataJson?): PGDB.Data<UserEvent> {

    /**
     * Mirrors the seen column; it can be set from outside, but only saveSeen persists a change.
     */
    var seen: Boolean = false
    get() = field

    /**
     * Code outside this class reads it through wasNotified and changes it through saveNotified,
     * while fromCursor sets it directly from the stored row.
     */
    private var notified = false
    private set

    /**
     * The payload comes from userEventJson.eventData(), so its concrete class is whatever that
     * call returns; typeToEventDataClass is not consulted on this path.
     */
    constructor(userEventJson: UserEventJson) : this(userEventJson.uid,
            userEventJson.projectUid,
            userEventJson.version,
            userEventJson.createdAt,
            userEventJson.sequence,
            userEventJson.type,
            userEventJson.eventData())

    override fun getTableName(): String {
        return TABLE
    }

    /**
     * If Jackson fails to serialize eventData, the error is logged and null is returned instead of
     * any values, so a null result means no row data was built.
     */
    override fun toContentValues(): ContentValues? {
        try{

            val values = FluentContentValues()
                .put("uid", uid)
                .put("project_uid", projectUid)
                .put("version", version)
                .put("sequence", sequence)
                .put("type", type)
                .put("event_data", JsonHelper.getMapper().writeValueAsString(eventData))
                .put("notified", notified)
                .put("seen", seen)


            // created_at is added only when present, as epoch milliseconds; fromCursor treats any
            // value of 0 or less as absent.
            if (createdAt != null) {
                values.put("created_at", createdAt.timeInMillis)
            }

            return values.contentValues()
        } catch (e: JsonProcessingException){
            Timber.e(e)
            return null
        }
    }

    /**
     * Rows are keyed by uid alone, which CREATE_TABLE declares UNIQUE.
     */
    override fun getPrimaryKey(): String {
        return "uid"
    }

    override fun getMatchValue(): String {
        return uid
    }

    override fun getColumns(): Array<String> {
        return COLUMNS
    }

    /**
     * Columns are read by name, and the receiver's fields are ignored, so EMPTY can act as the
     * factory for rows.
     */
    override fun fromCursor(cursor: Cursor): UserEvent {
        //uid
        val proposalUid = cursor.getString(cursor.getColumnIndex("uid"))
        //created at
        var createdAt: DateJson? = null
        // A NULL created_at reads as 0 from getLong and so leaves createdAt null, the same as a
        // row written without one.
        val createdAtValue = cursor.getLong(cursor.getColumnIndex("created_at"))
        if (createdAtValue > 0) {
            createdAt = DateJson(createdAtValue)
        }
        //event data
        var eventData: EventDataJson? = null
        val type = cursor.getString(cursor.getColumnIndex("type"))
        // A type missing from typeToEventDataClass, or a null type, skips deserialization and
        // leaves eventData null even when event_data holds JSON. For a mapped type, JSON that does
        // not fit the class makes readValue throw, since this method catches nothing.
        val eventDataClass = typeToEventDataClass[type]
        if (eventDataClass != null) {
            val eventDataJson = cursor.getString(cursor.getColumnIndex("event_data"))
            eventData = JsonHelper.getMapper().readValue(eventDataJson, eventDataClass)
        }

        val projectUid = cursor.getString(cursor.getColumnIndex("project_uid"))
        val version = cursor.getString(cursor.getColumnIndex("version"))
        val sequence = cursor.getLong(cursor.getColumnIndex("sequence"))

        // uid and type are asserted non-null, so a row with NULL in either throws. The flags are
        // set afterwards; a NULL notified or seen reads as 0 and therefore as false.
        val userEvent = UserEvent(proposalUid!!, projectUid, version, createdAt, sequence, type!!, eventData)
        //notified
        userEvent.notified = cursor.getInt(cursor.getColumnIndex("notified")) != 0
        //seen
        userEvent.seen = cursor.getInt(cursor.getColumnIndex("seen")) != 0

        return userEvent
    }

    override fun getContentUri(): Uri {
        return CONTENT_URI
    }

    /**
     * Sets the flag in memory, then rewrites the full row. The method is open so that
     * NullUserEvent can replace it with a log-only version.
     */
    open fun saveSeen(context: Context, seen: Boolean) {
        this.seen = seen
        updateDb(context)

    }

    fun wasNotified(): Boolean {
        return notified
    }

    /**
     * Works the same way as saveSeen, for the notified flag.
     */
    open fun saveNotified(context: Context, notified: Boolean) {
        this.notified = notified
        updateDb(context)
    }

    /**
     * Builds a new CrudMapper on EMPTY for each call and updates the row whose uid matches,
     * writing every column from toContentValues, not only the flag that changed.
     */
    private fun updateDb(context: Context) {
        val mapper = CrudMapper(context, EMPTY)
        mapper.update(SqlQuery.withWhere(BasicSelection.`is`("uid", uid)), toContentValues())
    }

    fun uid(): String {
        return uid
    }

    fun projectUid(): String {
        return projectUid
    }

    fun version(): String? {
        return version
    }

    fun sequence(): Long {
        return sequence
    }

    fun createdAt(): DateJson? {
        return createdAt
    }

    fun eventData(): EventDataJson? {
        return eventData
    }

    /**
     * An empty EventDataJson subclass, used as NullUserEvent's non-null payload.
     */
    class DummyEventDataJson : EventDataJson()

    /**
     * A null object with empty strings, sequence 0 and type "". Both save methods are overridden
     * to log a UserEventException, so its saves never reach updateDb.
     */
    private class NullUserEvent : com.ixlebex.android.dmodel.UserEvent("", "", "", null, 0, "", com.ixlebex.android.dmodel.UserEvent.DummyEventDataJson()) {
        override fun saveSeen(context: Context, seen: Boolean) {
            Timber.e(UserEventException("Attempt to saveSeen on a NullUserEvent"))
        }

        override fun saveNotified(context: Context, notified: Boolean) {
            Timber.e(UserEventException("Attempt to saveNotified on a NullUserEvent"))
        }
    }


    companion object {

        const val TABLE = "user_events"
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.USER_EVENTS.contentUri

        @JvmField
        val EMPTY: UserEvent = NullUserEvent()

        /**
         * The projection must include every column name that fromCursor reads, or getColumnIndex
         * lookups there fail.
         */
        val COLUMNS = arrayOf(
                "uid",
                "project_uid",
                "version",
                "created_at",
                "sequence",
                "type",
                "event_data",
                "notified",
                "seen")

        /**
         * Only uid is unique, and only uid and event_data are NOT NULL. The notified and seen
         * flags live in INT columns that may be NULL, which fromCursor reads as false.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                "uid" + " TEXT UNIQUE NOT NULL" +
                ", " + "project_uid" + " TEXT" +
                ", " + "version" + " TEXT" +
                ", " + "created_at" + " INT" +
                ", " + "sequence" + " INT" +
                ", " + "type" + " TEXT" +
                ", " + "event_data" + " TEXT NOT NULL" +
                ", " + "notified" + " INT" +
                ", " + "seen" + " INT" +
                ");"

        /**
         * Maps the stored type string to the class that Jackson deserializes event_data into, so a
         * payload is restored from the database only for a type listed here. For example, the type
         * "mention_created" reads back as MentionCreatedEventDataJson.
         */
        val typeToEventDataClass: Map<String, Class<out EventDataJson>> = mapOf(
                "issue_assigned" to IssueAssignedEventDataJson::class.java,
                "issue_followed" to IssueFollowedEventDataJson::class.java,
                "issue_status_changed" to IssueStatusChangedEventDataJson::class.java,
                "added_stamp_to_task" to IssueStampAddedEvent::class.java,
                "removed_stamp_from_task" to IssueStampRemovedEvent::class.java,
                "upload_group_published" to UploadGroupPublishedEventDataJson::class.java,
                "mention_created" to MentionCreatedEventDataJson::class.java,
                "issue_comment_created" to IssueCommentEventDataJson::class.java,
                "added_to_project_group" to JoinProjectGroupEvent::class.java,
                "removed_from_project_group" to LeaveProjectGroupEvent::class.java)
    }

}
