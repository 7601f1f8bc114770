/*
 * Maps one row of the sheets table to a Sheet value made only of read-only properties, and maps
 * that value back to a row. It also supplies what the PGDB.Data contract, the Linkable
 * jump-to-target contract and the file and resource-fetch helpers need. fromCursor reads the
 * current row by column name into a new Sheet. toContentValues writes the same thirteen properties
 * back under those same column names. Every instance gets its table name, key, projection and
 * content URI from the shared constants in the companion object.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.components.sheets.SizeF
import com.ixlebex.android.core.getInstantFromStringOrNull
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid

import java.time.Instant
import java.util.Objects

/**
 * historySetUid and versionSetUid may be null, but both must be set before identifiable() is
 * called.
 */
class Sheet(
    override val uid: String,
    val projectUid: String,
    val historySetUid: String?,
    val versionSetUid: String?,
    val name: String?,
    val description: String,
    val versionName: String?,
    val width: Int,
    val height: Int,
    val pugUrl: String,
    val createdAt: Instant?,
    val updatedAt: Instant?,
    val hasDocuments: Boolean
) : PGDB.Data<Sheet>, BaseColumns, Linkable {

    /**
     * Returns null for a null cursor or one with no columns; otherwise it reads the cursor's
     * current row, so the caller must already have moved the cursor onto a row.
     */
    override fun fromCursor(cursor: Cursor?): Sheet? {
        if (cursor != null && cursor.columnCount > 0) {
            // Any nonzero has_documents value becomes true, e.g. 1 or 2. The two timestamps are
            // read from their text columns through getInstantFromStringOrNull.
            return Sheet(
                uid = cursor.getString(cursor.getColumnIndex("uid")),
                projectUid = cursor.getString(cursor.getColumnIndex("project_uid")),
                historySetUid = cursor.getString(cursor.getColumnIndex("history_set_uid")),
                versionSetUid = cursor.getString(cursor.getColumnIndex("version_set_uid")),
                name = cursor.getString(cursor.getColumnIndex("title")),
                description = cursor.getString(cursor.getColumnIndex("description")),
                versionName = cursor.getString(cursor.getColumnIndex("version")),
                width = cursor.getInt(cursor.getColumnIndex("width")),
                height = cursor.getInt(cursor.getColumnIndex("height")),
                pugUrl = cursor.getString(cursor.getColumnIndex("pug_url")),
                createdAt = cursor.getInstantFromStringOrNull("created_at"),
                updatedAt = cursor.getInstantFromStringOrNull("updated_on"),
                hasDocuments = cursor.getInt(cursor.getColumnIndex("has_documents")) != 0
            )
        }
        return null
    }

    /**
     * Writes the thirteen properties under the column names fromCursor reads, so a Sheet and its
     * row use one naming; a null Kotlin value is stored as SQL NULL.
     */
    override fun toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("uid", uid)
        contentValues.put("project_uid", projectUid)
        contentValues.put("title", name)
        contentValues.put("description", description)
        contentValues.put("version", versionName)
        contentValues.put("width", width)
        contentValues.put("height", height)
        contentValues.put("version_set_uid", versionSetUid)
        contentValues.put("history_set_uid", historySetUid)
        contentValues.put("pug_url", pugUrl)
        // Instants are stored as ISO-8601 text from Instant.toString(); a null timestamp is stored
        // as NULL.
        contentValues.put("created_at", createdAt?.toString())
        contentValues.put("updated_on", updatedAt?.toString())
        // SQLite has no boolean column type, so the flag is stored as 1 or 0, which the nonzero
        // test in fromCursor reads back.
        contentValues.put("has_documents", if (hasDocuments) 1 else 0)
        return contentValues
    }

    override fun getTableName() = TABLE
    /**
     * Rows are matched on uid, and getMatchValue supplies this sheet's uid as the value for that
     * key.
     */
    override fun getPrimaryKey() = "uid"
    override fun getColumns() = COLUMNS
    override fun getMatchValue() = uid
    override fun getContentUri(): Uri = CONTENT_URI

    fun getSourceFileItem(): FileItem = FileItem.newSheetItem(projectUid, uid)

    fun getThumbFileItem(): FileItem = FileItem.newSheetThumbItem(projectUid, uid)

    /**
     * Both fetcher-argument builders resolve the application object from the given context and
     * pass this whole Sheet to the factory.
     */
    fun getSourceResourceFetcherArgs(context: Context): ResourceFetcher.Args.PG =
            ResourceFetcherArgsFactory.createSheetArgs(IxleBexApp.getApp(context), this)

    fun getThumbResourceFetcherArgs(context: Context): ResourceFetcher.Args.PG =
            ResourceFetcherArgsFactory.createSheetThumbArgs(IxleBexApp.getApp(context), this)

    /**
     * Converts the integer dimensions to floats, e.g. width 1200 and height 800 give SizeF(1200f,
     * 800f); EMPTY gives 0f by 0f.
     */
    val size: SizeF get() = SizeF(width.toFloat(), height.toFloat())

    override fun getJumpToStringResId(): Int {
        return R.string.jump_to_sheet
    }

    /**
     * A sheet without a name yields an empty string rather than null.
     */
    override fun getTargetName(resources: Resources): String =
        name ?: ""

    /**
     * The legacy list holds only the current target name, so the two lookups give the same text.
     */
    override fun getLegacyTargetNames(resources: Resources): List<String> =
        listOf(getTargetName(resources))

    /**
     * The !! operators throw NullPointerException when either history or version-set uid is null,
     * which includes EMPTY. Otherwise each raw string is wrapped in its typed uid class.
     */
    fun identifiable(): SheetIdentifiable {
        return SheetIdentifiable.Impl(
            SheetUid(uid),
            ProjectUid(projectUid),
            SheetHistoryUid(historySetUid!!),
            VersionSetUid(versionSetUid!!)
        )
    }

    /**
     * Compares all thirteen constructor properties; the exact-class check rejects any object whose
     * class is not Sheet.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || Sheet::class.java != o.javaClass) return false
        val sheet = o as Sheet
        return width == sheet.width && height == sheet.height && hasDocuments == sheet.hasDocuments && uid == sheet.uid && projectUid == sheet.projectUid && historySetUid == sheet.historySetUid && versionSetUid == sheet.versionSetUid && name == sheet.name && description == sheet.description && versionName == sheet.versionName && pugUrl == sheet.pugUrl && createdAt == sheet.createdAt && updatedAt == sheet.updatedAt
    }

    /**
     * Hashes the same thirteen properties that equals compares, so equal sheets give equal hash
     * codes.
     */
    override fun hashCode() = Objects.hash(
        uid,
        projectUid,
        historySetUid,
        versionSetUid,
        name,
        description,
        versionName,
        width,
        height,
        pugUrl,
        createdAt,
        updatedAt,
        hasDocuments
    )

    companion object {
        const val TABLE = "sheets"
        // Placeholder with null history and version uids, null name and timestamps, zero size and
        // no documents.
        @JvmField
        val EMPTY = Sheet(
            uid = "",
            projectUid = "",
            historySetUid = null,
            versionSetUid = null,
            name = null,
            description = "",
            versionName = null,
            width = 0,
            height = 0,
            pugUrl = "",
            createdAt = null,
            updatedAt = null,
            hasDocuments = false
        )

        @JvmField
        val CONTENT_URI = ProviderTable.SHEETS.getContentUri()

        // Projection of seventeen columns; fromCursor reads thirteen of them and does not read the
        // four count_ columns.
        @JvmField
        val COLUMNS = arrayOf(
            "uid",
            "project_uid",
            "history_set_uid",
            "version_set_uid",
            "title",
            "description",
            "version",
            "width",
            "height",
            "pug_url",
            "created_at",
            "updated_on",
            "count_master_anns",
            "count_personal_anns",
            "count_punches",
            "count_versions",
            "has_documents"
        )
    }

}
