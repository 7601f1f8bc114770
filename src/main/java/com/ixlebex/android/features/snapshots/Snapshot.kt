/*
 * Models a saved snapshot of a rectangular sheet region and converts it between a JSON shape
 * (SnapshotJson), a database row (ContentValues in, Cursor out), an Android Parcel, and display
 * text or resource-fetch arguments. The viewport is held as four doubles, x, y, width and height,
 * and every form carries them in that order. urls is stored as a JSON string in both the row and
 * the parcel. Timestamps travel as epoch milliseconds. Each writer and its reader, toContentValues
 * with fromCursor and writeToParcel with the Parcel constructor, must agree on fields and order.
 */
package com.ixlebex.android.features.snapshots

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.sheets.SheetViewport
import com.ixlebex.android.core.interfaces.Captioned
import com.ixlebex.android.core.interfaces.RfiReferencedItem
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.json.JsonHelper
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.UUID
import timber.log.Timber

/**
 * uid and both timestamps default to a fresh random UUID and the current instant, so only the
 * project, sheet and user ids are required.
 */
data class Snapshot(
    override val uid: String = UUID.randomUUID().toString(),
    val projectUid: String,
    val sheetUid: String,
    val userId: String,
    var title: String? = null,
    override val userCreatedAt: Instant = Instant.now(),
    override val createdAt: Instant = Instant.now(),
    val urls: Map<String, String>? = null,
    val x: Double = 0.0,
    val y: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
    @get:JvmName("isDeleted")
    var isDeleted: Boolean = false
) : PGDB.Data<Snapshot>, RfiReferencedItem, Captioned {

    /**
     * Viewport indices 0 to 3 become x, y, width and height, so a list with fewer than four
     * entries throws. Snapshots built from JSON always start not deleted.
     */
    constructor(snapshotJson: SnapshotJson) : this(
        snapshotJson.uid,
        snapshotJson.projectUid,
        snapshotJson.sheetUid,
        snapshotJson.userId,
        snapshotJson.title,
        snapshotJson.userCreatedAt,
        snapshotJson.createdAt,
        snapshotJson.urls,
        snapshotJson.viewport[0].toDouble(),
        snapshotJson.viewport[1].toDouble(),
        snapshotJson.viewport[2].toDouble(),
        snapshotJson.viewport[3].toDouble(),
        false
    )

    /**
     * Reads must follow the exact order of writeToParcel. The four ids are asserted non-null and
     * throw if a null was written. urls is parsed back from its JSON string into a
     * String-to-String map.
     */
    private constructor(parcel: Parcel) : this(
        uid = parcel.readString()!!,
        projectUid = parcel.readString()!!,
        sheetUid = parcel.readString()!!,
        userId = parcel.readString()!!,
        title = parcel.readString(),
        x = parcel.readDouble(),
        y = parcel.readDouble(),
        width = parcel.readDouble(),
        height = parcel.readDouble(),
        userCreatedAt = Instant.ofEpochMilli(parcel.readLong()),
        createdAt = Instant.ofEpochMilli(parcel.readLong()),
        urls = JsonHelper.getMapper().readValue(parcel.readString(),
                JsonHelper.getMapper().typeFactory.constructMapType(Map::class.java, String::class.java, String::class.java)),
        isDeleted = parcel.readByte() != 0.toByte()
    )

    /**
     * Turns origin plus extent into edge coordinates. For example, x=10, width=5, y=2, height=3
     * gives left 10, top 2, right 15, bottom 5.
     */
    val sheetViewport: SheetViewport
        get() = SheetViewport(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())

    /**
     * Falls back to createdAt when userCreatedAt is at or before epoch 0, for example a row that
     * stored 0.
     */
    fun getDateCreatedForDisplay(): Instant =
        userCreatedAt.takeIf { it.toEpochMilli() > 0 } ?: createdAt

    fun getSnapshotUrl() = getUrl(URL_SNAPSHOT)

    fun getThumbnailUrl() = getUrl(URL_THUMB)

    override val sourceFileItem: FileItem
        get() = FileItem.newSnapshotItem(projectUid, uid)

    override val thumbFileItem: FileItem
        get() = FileItem.newSnapshotThumbItem(projectUid, uid)

    override fun getContentUri(): Uri = CONTENT_URI

    override fun getTableName() = TABLE

    override fun getPrimaryKey() = "uid"

    override fun getMatchValue() = uid

    override fun getColumns() = COLUMNS

    /**
     * The four viewport values go to start_x, start_y, end_x and end_y in that order, and
     * fromCursor reads them back from the same columns.
     */
    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("uid", uid)
        cv.put("project_uid", projectUid)
        cv.put("sheet_uid", sheetUid)
        cv.put("user_id", userId)
        cv.put("title", title)
        cv.put("start_x", x)
        cv.put("start_y", y)
        cv.put("end_x", width)
        cv.put("end_y", height)
        cv.put("user_created_at", userCreatedAt.toEpochMilli())
        cv.put("created_at", createdAt.toEpochMilli())
        // If serialization throws, the exception is only logged and the urls key is left out of
        // the values.
        try {
            cv.put("urls", JsonHelper.getMapper().writeValueAsString(urls))
        } catch (e: JsonProcessingException) {
            Timber.i(e)
        }

        // deleted is stored as 1 or 0, and fromCursor treats only the value 1 as deleted.
        cv.put("deleted", if (isDeleted) IS_DELETED else 0)
        return cv
    }

    /**
     * A null cursor yields null. Otherwise the cursor's current row is read, so the caller must
     * have positioned it first.
     */
    override fun fromCursor(c: Cursor?): Snapshot? {
        return c?.run {
            Snapshot(
                    uid = getString(getColumnIndex("uid")),
                    projectUid = getString(getColumnIndex("project_uid")),
                    sheetUid = getString(getColumnIndex("sheet_uid")),
                    userId = getString(getColumnIndex("user_id")),
                    title = getString(getColumnIndex("title")),
                    x = getDouble(getColumnIndex("start_x")),
                    y = getDouble(getColumnIndex("start_y")),
                    width = getDouble(getColumnIndex("end_x")),
                    height = getDouble(getColumnIndex("end_y")),
                    userCreatedAt = Instant.ofEpochMilli(getLong(getColumnIndex("user_created_at"))),
                    createdAt = Instant.ofEpochMilli(getLong(getColumnIndex("created_at"))),
                    urls = JsonHelper.getMapper().readValue(getString(getColumnIndex("urls")),
                            JsonHelper.getMapper().typeFactory.constructMapType(Map::class.java, String::class.java, String::class.java)),
                    isDeleted = IS_DELETED == getInt(getColumnIndex("deleted"))
            )
        }
    }

    fun getSourceResourceFetcherArgs(context: Context): ResourceFetcher.Args.PG {
        return ResourceFetcherArgsFactory.createSnapshotArgs(IxleBexApp.getApp(context), this)
    }

    fun getThumbResourceFetcherArgs(context: Context): ResourceFetcher.Args.PG {
        return ResourceFetcherArgsFactory.createSnapshotThumbArgs(IxleBexApp.getApp(context), this)
    }

    /**
     * Tries userCreatedAt, then createdAt, each only if positive. If both are 0, the result is an
     * empty string.
     */
    fun getDateCreatedString(dateFormat: SimpleDateFormat): String {
        return (userCreatedAt.takeIf { it.toEpochMilli() > 0 }
                ?: createdAt.takeIf { it.toEpochMilli() > 0 })
                ?.let { dateFormat.format(it.toEpochMilli()) } ?: ""
    }

    /**
     * A non-empty title wins. Otherwise the cached sheet's name is used, and a sheet with a null
     * name gives an empty string rather than the untitled text. The untitled resource is used only
     * when the sheet is not found in the cache.
     */
    override fun getDisplayTitle(context: Context): String {
        return title?.takeIf { !TextUtils.isEmpty(title) }
                ?: CacheHelper.getSheet(sheetUid, context)?.let { it.name ?: "" }
                ?: context.getString(R.string.snapshot_untitled)
    }

    private fun getUrl(key: String) = urls?.get(key)

    /**
     * A null title becomes an empty string. The viewport list uses the same x, y, width, height
     * order that the JSON constructor reads by index.
     */
    fun toSnapshotJson(): SnapshotJson {
        val viewport = arrayListOf(x, y, width, height)
        return SnapshotJson(
                uid,
                projectUid,
                sheetUid,
                userId,
                title ?: "",
                urls,
                createdAt,
                userCreatedAt,
                viewport
        )
    }

    /**
     * Field order here defines the parcel layout read by the private constructor, so any change
     * must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uid)
            writeString(projectUid)
            writeString(sheetUid)
            writeString(userId)
            writeString(title)
            writeDouble(x)
            writeDouble(y)
            writeDouble(width)
            writeDouble(height)
            writeLong(userCreatedAt.toEpochMilli())
            writeLong(createdAt.toEpochMilli())
            try {
                writeString(JsonHelper.getMapper().writeValueAsString(urls))
            } catch (e: JsonProcessingException) {
                Timber.i(e)
            }

            writeByte(if (isDeleted) IS_DELETED.toByte() else 0.toByte())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TABLE = "snapshots"

        /**
         * Points at the provider table for snapshots and is returned by getContentUri for provider
         * operations.
         */
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.SNAPSHOTS.contentUri

        /**
         * Listed in the same order as CREATE_TABLE. It includes _id, which fromCursor never reads.
         */
        @JvmField
        val COLUMNS = arrayOf("uid", "project_uid", "sheet_uid", "user_id", "title", "start_x", "start_y", "end_x", "end_y", "user_created_at", "created_at", "urls", "deleted", "_id")

        /**
         * uid is unique and non-null, while _id is the autoincrementing row key. project_uid and
         * sheet_uid reference the projects and sheets tables.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                "uid TEXT UNIQUE NOT NULL, " +
                "project_uid TEXT NOT NULL REFERENCES projects (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                "sheet_uid TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                "user_id TEXT NOT NULL, " +
                "title TEXT, " +
                "start_x INTEGER NOT NULL, " +
                "start_y INTEGER NOT NULL, " +
                "end_x INTEGER NOT NULL, " +
                "end_y INTEGER NOT NULL, " +
                "user_created_at INTEGER, " +
                "created_at INTEGER, " +
                "urls STRING, " +
                "deleted INTEGER NOT NULL DEFAULT 0, " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ");"

        /**
         * Built once when the class is loaded, so its uid and timestamps are fixed for the life of
         * the process and shared by every use.
         */
        @JvmField
        val EMPTY = Snapshot(projectUid = "", sheetUid = "", userId = "")

        private const val IS_DELETED = 1
        private const val URL_SNAPSHOT = "snapshot"
        private const val URL_THUMB = "thumbnail"

        // needed for parcelable
        @JvmField
        val CREATOR = object : Parcelable.Creator<Snapshot> {
            override fun createFromParcel(parcel: Parcel): Snapshot {
                return Snapshot(parcel)
            }

            override fun newArray(size: Int): Array<Snapshot?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Produces the two keys that getSnapshotUrl and getThumbnailUrl look up, so a map built
         * elsewhere without these keys makes both getters return null.
         */
        fun makeUrlMap(snapshot: String, thumb: String): Map<String, String> {
            return mapOf(Pair(URL_SNAPSHOT, snapshot), Pair(URL_THUMB, thumb))
        }
    }
}
