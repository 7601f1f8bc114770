/*
 * Maps rows of a read-only SQLite view into sheet data objects. The view joins each sheet with its
 * history set, its version set and, optionally, its last-viewed record. A Cursor positioned on a
 * view row is turned into an instance by the secondary constructor, which fromCursor calls.
 * Instances are never written back, because toContentValues throws. From an instance, callers can
 * build a SheetListItem, file items and thumbnail fetch args, all keyed by projectUid and uid.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.core.getInstantFromStringOrNull
import com.ixlebex.android.core.getString
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import java.time.Instant

data class FilterSheetView(
        override val uid: String,
        val projectUid: String,
        val title: String,
        val description: String,
        val versionName: String,
        val historySetUid: String,
        val historySortName: String,
        val countPublishedAnnotations: Int,
        val countUnpublishedAnnotations: Int,
        val countPunchAnnotations: Int,
        val countVersions: Int,
        val hasDocuments: Boolean,
        val aiaKey: String?,
        val isFavorite: Boolean,
        val pugUrl: String,
        val versionSetDate: Instant,
        val versionSetName: String
) : PGDB.Data<FilterSheetView>, BaseColumns, Linkable {

    /**
     * Each column is looked up by its name, so the order of COLUMNS doesn't matter here. A null in
     * any column behind !! throws. A null description becomes "" and a null aia_key stays null.
     * has_documents and favorite are true for any nonzero value: 2 gives true and 0 gives false.
     * count_master_anns fills the published count and count_personal_anns fills the unpublished
     * count. If the version_date helper returns null, the !! throws.
     */
    constructor(cursor: Cursor) : this(
            cursor.getString(cursor.getColumnIndex("uid"))!!,
            cursor.getString(cursor.getColumnIndex("project_uid"))!!,
            cursor.getString(cursor.getColumnIndex("title"))!!,
            cursor.getString(cursor.getColumnIndex("description")) ?: "",
            cursor.getString(cursor.getColumnIndex("version"))!!,
            cursor.getString(cursor.getColumnIndex("history_set_uid"))!!,
            cursor.getString(cursor.getColumnIndex("history_sort_name"))!!,
            cursor.getInt(cursor.getColumnIndex("count_master_anns")),
            cursor.getInt(cursor.getColumnIndex("count_personal_anns")),
            cursor.getInt(cursor.getColumnIndex("count_punches")),
            cursor.getInt(cursor.getColumnIndex("count_versions")),
            cursor.getInt(cursor.getColumnIndex("has_documents")) != 0,
            cursor.getString(cursor.getColumnIndex("aia_key")),
            cursor.getInt(cursor.getColumnIndex("favorite")) != 0,
            cursor.getString(cursor.getColumnIndex("pug_url"))!!,
            cursor.getInstantFromStringOrNull("version_date")!!,
            cursor.getString("name")
    )

    /**
     * This always throws, so inserts and updates must target the underlying tables, not this view.
     */
    override fun toContentValues(): ContentValues {
        throw IllegalStateException("Do perform toContentValues with db view")
    }

    override fun getTableName(): String = VIEW

    /**
     * Rows are matched on the uid column against this instance's uid.
     */
    override fun getPrimaryKey(): String = "uid"

    override fun getMatchValue(): String = uid

    override fun getColumns(): Array<String> = COLUMNS

    /**
     * The result depends only on the cursor, so any instance, such as EMPTY, can serve as the
     * factory.
     */
    override fun fromCursor(cursor: Cursor): FilterSheetView {
        return FilterSheetView(cursor)
    }

    /**
     * The source and thumbnail items use the same projectUid and uid pair and differ only in the
     * factory method called.
     */
    fun getSourceFileItem() = FileItem.newSheetItem(projectUid, uid)
    fun getThumbnailFileItem() = FileItem.newSheetThumbItem(projectUid, uid)
    fun getThumbResourceFetcherArgs(app: IxleBexApp): ResourceFetcher.Args = ResourceFetcherArgsFactory.createSheetThumbArgs(app, this)

    override fun getContentUri(): Uri = ProviderTable.FILTER_SHEETS_VIEW.contentUri

    override fun getTargetName(resources: Resources): String {
        return title
    }

    /**
     * The list always holds exactly one element, the current title.
     */
    override fun getLegacyTargetNames(resources: Resources): List<String> {
        return listOf(getTargetName(resources))
    }

    override fun getJumpToStringResId(): Int {
        return R.string.jump_to_sheet
    }
    /**
     * Arguments are positional, so their order must match SheetListItem's constructor.
     * countPunchAnnotations, versionSetDate and versionSetName are not passed on. The resource
     * args wrap projectUid and uid in their typed forms together with title and pugUrl. The two
     * trailing arguments are always false.
     */
    fun toSheetListItem(): SheetListItem =
            SheetListItem(
                    uid,
                    projectUid,
                    historySetUid,
                    title,
                    description,
                    historySortName,
                    hasDocuments,
                    countVersions,
                    versionName,
                    countPublishedAnnotations,
                    countUnpublishedAnnotations,
                    isFavorite,
                    aiaKey,
                    SheetResourceArgsModel.PG(ProjectUid(projectUid), SheetUid(uid), title, pugUrl),
                    false,
                    false
            )


    companion object {
        const val VIEW = "view_filter_sheets"

        // Every string is blank, every count is zero, both flags are false and the date is
        // Instant.EPOCH. aiaKey is "" here rather than null.
        @JvmField
        val EMPTY = FilterSheetView("", "", "", "", "", "", "", 0, 0,0,0, false, "", false, "", Instant.EPOCH, "")

        // This is the projection used for queries. It includes version_set_uid and last_viewed,
        // which the cursor constructor does not read.
        @JvmField
         val COLUMNS: Array<String>  = arrayOf(
                "uid",
                "project_uid",
                "title",
                "description",
                "version",
                "history_set_uid",
                "version_set_uid",
                "last_viewed",
                "name",
                "version_date",
                "history_sort_name",
                "count_master_anns",
                "count_personal_anns",
                "count_punches",
                "count_versions",
                "has_documents",
                "favorite",
                "aia_key",
                "pug_url"
        )

        // The inner JOINs drop any sheet that has no matching history set or version row in the
        // same project. The LEFT JOIN keeps sheets that have never been viewed, and last_viewed is
        // NULL for them. Aliases rename columns to the names the constructor reads; for example,
        // sheet_history_sets.nat_sort_name becomes history_sort_name.
        const val CREATE_VIEW =
                "CREATE VIEW $VIEW " +
                        "AS SELECT " +
                        "sheets.uid uid, " +
                        "sheets.project_uid project_uid, " +
                        "sheets.title title," +
                        "sheets.description description," +
                        "sheets.version version," +
                        "sheets.history_set_uid history_set_uid," +
                        "sheets.version_set_uid version_set_uid," +
                        "sheet_last_viewed.last_viewed last_viewed," +
                        "sheet_history_sets.nat_sort_name history_sort_name," +
                        "sheet_versions.name name," +
                        "sheet_versions.version_date version_date," +
                        "sheets.count_master_anns count_master_anns," +
                        "sheets.count_personal_anns count_personal_anns," +
                        "sheets.count_punches count_punches," +
                        "sheets.count_versions count_versions," +
                        "sheets.has_documents has_documents," +
                        "sheet_history_sets.favorite favorite," +
                        "sheet_history_sets.aia_key  aia_key, " +
                        "sheets.pug_url pug_url " +
                        "FROM " +
                        "sheets " +
                        "JOIN sheet_history_sets ON(" +
                        "sheets.project_uid = sheet_history_sets.project_uid " +
                        "AND sheets.history_set_uid = sheet_history_sets.uid" +
                        ") " +
                        "JOIN sheet_versions ON (" +
                        "sheets.project_uid = sheet_versions.project_uid " +
                        "AND sheets.version_set_uid = sheet_versions.uid" +
                        ") " +
                        "LEFT JOIN sheet_last_viewed ON (" +
                        "sheets.project_uid = sheet_last_viewed.project_uid " +
                        "AND sheets.uid = sheet_last_viewed.sheet_uid" +
                        ")"
    }
}
