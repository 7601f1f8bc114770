/*
 * Represents one row of the view_sheet_annotation SQL view, which joins each annotation with its
 * issue, RFI and project rows. fromCursor keeps only the annotation JSON and three issue fields.
 * parseDisplayAnnotation later combines them into a DisplayAnnotation through AnnotationFactory.
 * The companion object holds the view's name, projection and content URI, plus the CREATE VIEW
 * statement built from the shared join and filter clauses.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.annotations.AnnotationFactory
import com.ixlebex.android.annotations.display.DisplayAnnotation

data class SheetAnnotationView(
        val annotationJson: String,
        private val issueStatus: String? = null,
        private val issueCategoryAcronym: String? = null,
        private val issueCreatedBy: String? = null
) : PGDB.Data<SheetAnnotationView> {

    override fun getTableName() = VIEW

    /**
     * The row comes from a view, so a request to write it back is refused with
     * IllegalStateException.
     */
    override fun toContentValues(): ContentValues {
        throw IllegalStateException("Do perform toContentValues with db view")
    }

    override fun getPrimaryKey() = "uid"

    override fun getColumns(): Array<String?> = COLUMNS

    /**
     * Reads only the json, status, category_acronym and issue_created_by columns. The issue fields
     * are null for an annotation with no matching issue, because the view joins issues with a LEFT
     * JOIN.
     */
    override fun fromCursor(cursor: Cursor): SheetAnnotationView =
        SheetAnnotationView(cursor.getString(cursor.getColumnIndex("json")),
                cursor.getString(cursor.getColumnIndex("status")),
                cursor.getString(cursor.getColumnIndex("category_acronym")), cursor.getString(cursor.getColumnIndex("issue_created_by")))
    /**
     * Throws NullPointerException when AnnotationFactory.fromJson returns null for annotationJson.
     * Otherwise the parsed annotation is combined with the issue status, category acronym and
     * issue creator.
     */
    fun parseDisplayAnnotation(): DisplayAnnotation =
        AnnotationFactory.fromJson(annotationJson)!!.let {
            AnnotationFactory.getDisplayAnnotation(it, issueStatus, issueCategoryAcronym, issueCreatedBy)
        }

    /**
     * No match value is given, in line with view rows not being written through toContentValues.
     */
    override fun getMatchValue(): String? = null
    override fun getContentUri() = CONTENT_URI

    companion object {
        @JvmField
        val EMPTY = SheetAnnotationView("{}")
        val CONTENT_URI: Uri = ProviderTable.SHEET_ANNOTATION_VIEW.getContentUri()
        val COLUMNS: Array<String?> = arrayOf(
            "uid",
            "sheet_uid",
            "project_uid",
            "visibility",
            "color",
            "json",
            "created_by",
            "type",
            "issue_uid",
            "category_acronym",
            "status",
            "issue_list_uid",
            "issue_created_by"
        )
        const val VIEW = "view_sheet_annotation"
        /**
         * These LEFT JOINs keep an annotation even without a linked RFI or matching project,
         * leaving those columns NULL, so the where clause tests rfi_v2.uid IS NOT NULL to require
         * a real link. For example, an 'rfi2' annotation in a project with rfi_mode 2 but no
         * matching rfi_v2 row is dropped, while an annotation of any other mode passes through
         * ELSE 1.
         */
        const val ANNOTATIONS_QUERY_FROM_CLAUSE_FOR_RFIS = """
                LEFT JOIN rfi_v2 ON annotations.linked_to = rfi_v2.uid
                LEFT JOIN projects ON annotations.project_uid = projects.uid
            """
        // Keeps RFI annotations only when they match the project's RFI mode
        const val ANNOTATIONS_QUERY_WHERE_CLAUSE_FOR_RFIS = """
                CASE
                    WHEN annotations.mode = 'rfi2' THEN
                        projects.rfi_mode = 2 AND
                        rfi_v2.uid IS NOT NULL
                    WHEN annotations.mode = 'rfi' THEN
                        projects.rfi_mode = 1
                    ELSE 1
                END
            """
        /**
         * Each selected column is aliased to a name in COLUMNS. issues.created_by becomes
         * issue_created_by so it does not clash with the annotation's own created_by. The VIEW
         * name and both RFI clause constants are inlined into this constant string at compile
         * time.
         */
        const val CREATE_VIEW = """
               CREATE VIEW $VIEW AS SELECT
                    annotations.uid AS uid,
                    annotations.sheet_uid AS sheet_uid,
                    annotations.project_uid AS project_uid,
                    annotations.visibility AS visibility,
                    annotations.color AS color,
                    annotations.json AS json,
                    annotations.created_by AS created_by,
                    annotations.type AS type,
                    annotations.issue_uid AS issue_uid,
                    issues.category_acronym AS category_acronym,
                    issues.status AS status,
                    issues.issue_list_uid AS issue_list_uid,
                    issues.created_by AS issue_created_by
                FROM
                    annotations
                    LEFT JOIN issues ON annotations.issue_uid = issues.uid
                    $ANNOTATIONS_QUERY_FROM_CLAUSE_FOR_RFIS
                WHERE
                    $ANNOTATIONS_QUERY_WHERE_CLAUSE_FOR_RFIS
            """
    }
}
