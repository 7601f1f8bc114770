/*
 * Row model for the annotation_layers table, tying a layer title to a project uid and an
 * annotation uid under an auto-increment _id. toContentValues turns an instance into values for a
 * write, and fromCursor builds a new instance from the cursor's current row. The companion holds
 * the SQL for the table and its three indices. fromCursor ignores the receiver's fields, so any
 * instance, EMPTY included, can serve as the reader.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.core.interfaces.entity.AnnotationLayerEntity

/**
 * DMODEL object for Annotation Layers.
 */
class AnnotationLayer (override val projectUid: String, override val annotationUid: String, override val title: String, override val id: Int): AnnotationLayerEntity, PGDB.Data<AnnotationLayer> {

    /**
     * An id of -1 marks a layer that has not been stored yet.
     */
    constructor(projectUid: String, annotationUid: String, title: String) : this(projectUid, annotationUid, title, -1)

    override fun getTableName(): String = TABLE
    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("project_uid", projectUid)
            put("ann_uid", annotationUid)
            put("title", title)
            // Leaving _id out for -1 lets SQLite assign the key, while a layer read back with id 7
            // writes _id = 7 along with its three text columns.
            if (id != -1)
                put("_id", id)
        }
    }

    override fun getPrimaryKey(): String = "_id"
    override fun getMatchValue(): String = id.toString()

    override fun getColumns(): Array<out String> = COLUMNS

    override fun fromCursor(cursor: Cursor): AnnotationLayer {
        // The cursor must include all four COLUMNS, because getColumnIndex gives -1 for a missing
        // column and the following get call then fails.
        val projectUid = cursor.getString(cursor.getColumnIndex("project_uid"))
        val annotationUid = cursor.getString(cursor.getColumnIndex("ann_uid"))
        val title = cursor.getString(cursor.getColumnIndex("title"))
        return AnnotationLayer(projectUid, annotationUid, title, cursor.getInt(cursor.getColumnIndex("_id")))
    }

    override fun getContentUri(): Uri = CONTENT_URI

    companion object {
        const val TABLE = "annotation_layers"
        @JvmField
        val CONTENT_URI = ProviderTable.ANNOTATION_LAYER.contentUri

        @JvmField
        val EMPTY = AnnotationLayer("","","")

        @JvmField
        val COLUMNS = arrayOf(
                "project_uid",
                "ann_uid",
                "title",
                "_id")

        /**
         * ON DELETE CASCADE removes a project's or annotation's layers along with it, provided
         * SQLite foreign-key enforcement is on.
         */
        @JvmField
        val CREATE_TABLE = String.format(
                "CREATE TABLE IF NOT EXISTS %1\$s ("
                        + "%2\$s TEXT NOT NULL REFERENCES %3\$s (%4\$s) ON DELETE CASCADE ON UPDATE NO ACTION, "
                        + "%5\$s TEXT NOT NULL REFERENCES %6\$s (%7\$s) ON DELETE CASCADE ON UPDATE NO ACTION, "
                        + "%8\$s TEXT NOT NULL, "
                        + "%9\$s INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ");",
                TABLE,
                "project_uid", "projects", "uid",
                "ann_uid", "annotations", "uid",
                "title",
                "_id")

        /**
         * Each statement builds its index name from the table and the column, e.g.
         * annotation_layers_project_uid_idx.
         */
        @JvmField
        val CREATE_INDICES = arrayOf(
                String.format("CREATE INDEX IF NOT EXISTS `%1\$s_%2\$s_idx` ON `%1\$s` (`%2\$s`);", TABLE, "project_uid"),
                String.format("CREATE INDEX IF NOT EXISTS `%1\$s_%2\$s_idx` ON `%1\$s` (`%2\$s`);", TABLE, "ann_uid"),
                String.format("CREATE INDEX IF NOT EXISTS `%1\$s_%2\$s_idx` ON `%1\$s` (`%2\$s`);", TABLE, "title"))
    }

}
