/*
 * Builds the summary data for the form screens directly in SQL: counts and last-activity dates per
 * template, template permission flags, recent drafts, a status label for one form, and filterable
 * or searchable lists of templates and instances. Results map into partial classes rather than
 * entities. The at-a-glance queries share one subquery that joins instances to form_permission,
 * and the permission queries share one UNION over form_identifier. The filterable lists share one
 * join that hides discarded instances and templates that are not active. Overloads of the same
 * name add a status, folder, viewable-template list or location list to the base filter.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.android.room.partials.FieldReportInstanceFilterable
import com.ixlebex.android.room.partials.FieldReportTypeAtAGlance
import com.ixlebex.android.room.partials.FieldReportTypeFilterable
import com.ixlebex.android.room.partials.FieldReportTypePermissionOnly
import com.ixlebex.android.room.partials.FormIdentifierData
import com.ixlebex.android.room.partials.FormItemData

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface FormsPlaceholderDao {
    /**
     * Each active template of the project yields one row even when it has no instances, because
     * COUNT over the left-joined NULLs is 0 and the date falls back to 0. DISTINCT is needed
     * because the form_permission join repeats an instance once per permission row. The date is
     * the larger of the latest report_date and the latest created_at; for example, maxima of 100
     * and 150 give 150.
     */
    @Query(
        """
        SELECT ft.uid as type_uid,
               ft.title as type_title,
               COALESCE(COUNT(DISTINCT f.uid), 0) as at_a_glance_instance_count,
               COALESCE(MAX(COALESCE(MAX(f.report_date), 0), COALESCE(MAX(f.created_at), 0)), 0) as at_a_glance_last_activity_date
        FROM field_report_type ft
        LEFT JOIN (
            SELECT fr.*, fp.user_uid
            FROM field_report_instance fr
            LEFT JOIN form_permission fp ON (fr.report_type_uid = fp.type_uid AND fr.uid = fp.instance_uid)
            WHERE fr.project_uid = :projectUid
               AND fr.status IN ('draft', 'active', 'pending_publish', 'submitted', 'closed')
        ) f ON f.report_type_uid = ft.uid
        WHERE ft.project_uid = :projectUid AND ft.status = 'active' GROUP BY type_uid;
    """
    )
    fun getAllFieldReportTypeAtAGlanceByProjectUid(projectUid: String): Flowable<List<FieldReportTypeAtAGlance>>

    /**
     * Because f.status is tested in the outer WHERE, a template with no instance in that status
     * gets no row, unlike with the overload without status; the counts and dates then cover only
     * instances in that status.
     */
    @Query(
    """
        SELECT ft.uid as type_uid,
               ft.title as type_title,
               COALESCE(COUNT(DISTINCT f.uid), 0) as at_a_glance_instance_count,
               COALESCE(MAX(COALESCE(MAX(f.report_date), 0), COALESCE(MAX(f.created_at), 0)), 0) as at_a_glance_last_activity_date
        FROM field_report_type ft
        LEFT JOIN (
            SELECT fr.*, fp.user_uid
            FROM field_report_instance fr
            LEFT JOIN form_permission fp ON (fr.report_type_uid = fp.type_uid AND fr.uid = fp.instance_uid)
            WHERE fr.project_uid = :projectUid
               AND fr.status IN ('draft', 'active', 'pending_publish', 'submitted', 'closed')
        ) f ON f.report_type_uid = ft.uid
        WHERE ft.project_uid = :projectUid AND ft.status = 'active' and f.status = :status GROUP BY type_uid;
    """
    )
    fun getAllFieldReportTypeAtAGlanceByProjectUid(
        projectUid: String,
        status: String,
    ): Flowable<List<FieldReportTypeAtAGlance>>

    /**
     * The three UNION branches take the manager, editor and viewer rows. UNION drops duplicate
     * rows, so a template listed under several permissions appears once when its title, folder and
     * status agree. permission is 1 when a field_report_type row with that uid exists in the
     * project; otherwise the LEFT JOIN leaves ft.uid NULL and permission is 0. The call blocks the
     * calling thread.
     */
    @Query(
        """
             SELECT all_stuff.uid, all_stuff.title, all_stuff.folder_uid,
            CASE WHEN all_stuff.uid = ft.uid THEN 1
            ELSE 0
            END AS permission
            FROM (
                SELECT id.uid, id.title, id.folder_uid, id.status
                FROM form_identifier id
                WHERE id.project_uid = :projectUid AND id.permission = 'manager' AND id.type = 'field_report_type'

                UNION

                SELECT id.uid, id.title, id.folder_uid, id.status
                FROM form_identifier id
                WHERE id.project_uid = :projectUid AND id.permission = 'editor' AND id.type = 'field_report_type'

                UNION

                SELECT id.uid, id.title, id.folder_uid, id.status
                FROM form_identifier id
                WHERE id.project_uid = :projectUid AND id.permission = 'viewer' AND id.type = 'field_report_type'
                ) all_stuff
            LEFT JOIN field_report_type ft on ft.uid = all_stuff.uid and ft.project_uid = :projectUid
            WHERE all_stuff.status IN (:statusList)
            ORDER BY all_stuff.title
    """
    )
    fun getAllFieldReportTypePermissionOnly(
        projectUid: String,
        statusList: List<String>,
    ): List<FieldReportTypePermissionOnly>

    /**
     * Folder-scoped form of the status overload; a template with no instance in that status is
     * dropped.
     */
    @Query(
        """
        SELECT ft.uid as type_uid,
               ft.title as type_title,
               COALESCE(COUNT(DISTINCT f.uid), 0) as at_a_glance_instance_count,
               COALESCE(MAX(COALESCE(MAX(f.report_date), 0), COALESCE(MAX(f.created_at), 0)), 0) as at_a_glance_last_activity_date
        FROM field_report_type ft
        LEFT JOIN (
            SELECT fr.*, fp.user_uid
            FROM field_report_instance fr
            LEFT JOIN form_permission fp ON (fr.report_type_uid = fp.type_uid AND fr.uid = fp.instance_uid)
            WHERE fr.project_uid = :projectUid
               AND fr.status IN ('draft', 'active', 'pending_publish', 'submitted', 'closed')
        ) f ON f.report_type_uid = ft.uid
        WHERE ft.project_uid = :projectUid AND ft.folder_uid = :folderUid AND ft.status = 'active' and f.status = :status GROUP BY type_uid;
    """
    )
    fun getFieldReportTypeAtAGlanceByFolder(
        projectUid: String,
        folderUid: String,
        status: String,
    ): Flowable<List<FieldReportTypeAtAGlance>>

    /**
     * Folder-scoped form of the base at-a-glance query, so every active template in the folder
     * gets a row, with 0 values when it has no instances.
     */
    @Query(
        """
        SELECT ft.uid as type_uid,
               ft.title as type_title,
               COALESCE(COUNT(DISTINCT f.uid), 0) as at_a_glance_instance_count,
               COALESCE(MAX(COALESCE(MAX(f.report_date), 0), COALESCE(MAX(f.created_at), 0)), 0) as at_a_glance_last_activity_date
        FROM field_report_type ft
        LEFT JOIN (
            SELECT fr.*, fp.user_uid
            FROM field_report_instance fr
            LEFT JOIN form_permission fp ON (fr.report_type_uid = fp.type_uid AND fr.uid = fp.instance_uid)
            WHERE fr.project_uid = :projectUid
               AND fr.status IN ('draft', 'active', 'pending_publish', 'submitted', 'closed')
        ) f ON f.report_type_uid = ft.uid
        WHERE ft.project_uid = :projectUid AND ft.folder_uid = :folderUid AND ft.status = 'active' GROUP BY type_uid;
    """
    )
    fun getFieldReportTypeAtAGlanceByFolder(projectUid: String, folderUid: String): Flowable<List<FieldReportTypeAtAGlance>>

    /**
     * Uses the same UNION and permission flag as getAllFieldReportTypePermissionOnly, narrowed to
     * one template uid, so only rows for that uid come back.
     */
    @Query(
    """
        SELECT all_stuff.uid, all_stuff.title, all_stuff.folder_uid,
        CASE WHEN all_stuff.uid = ft.uid THEN 1
        ELSE 0
        END AS permission
        FROM (
            SELECT id.uid, id.title, id.folder_uid, id.status
            FROM form_identifier id
            WHERE id.project_uid = :projectUid AND id.permission = 'manager' AND id.type = 'field_report_type'

            UNION

            SELECT id.uid, id.title, id.folder_uid, id.status
            FROM form_identifier id
            WHERE id.project_uid = :projectUid AND id.permission = 'editor' AND id.type = 'field_report_type'

            UNION

            SELECT id.uid, id.title, id.folder_uid, id.status
            FROM form_identifier id
            WHERE id.project_uid = :projectUid AND id.permission = 'viewer' AND id.type = 'field_report_type'
            ) all_stuff
        LEFT JOIN field_report_type ft on ft.uid = all_stuff.uid and ft.project_uid = :projectUid
        WHERE all_stuff.status IN (:statusList) AND all_stuff.uid = :fieldReportTypeUid
        ORDER BY all_stuff.title
    """
    )
    fun getFieldReportTypePermissionOnly(
        projectUid: String,
        fieldReportTypeUid: String,
        statusList: List<String>,
    ): List<FieldReportTypePermissionOnly>

    /**
     * Keeps the user's assigned instances that are drafts, or that are 'submitted' or 'active' and
     * belong to a template the user manages or to a form listed in formUidsWithSectionsAssigned.
     * Results are newest created_at first, capped at limit. The LEFT JOIN keeps instances whose
     * template row is missing, with null template columns. An empty list switches off only its own
     * branch, so with both lists empty only drafts remain.
     */
    @Query(
        """
        SELECT frt.title as title, fr.uid as instance_uid, frt.uid as type_uid, frt.* FROM field_report_instance fr
        LEFT JOIN field_report_type frt ON fr.report_type_uid = frt.uid AND fr.project_uid = frt.project_uid
        WHERE fr.project_uid = :projectUid AND fr.assignee_uid = :userUid AND
          ( fr.status = 'draft'
              OR ((fr.report_type_uid IN (:listTemplateTypeUidCurrentUserIsManager)
              OR fr.uid IN (:formUidsWithSectionsAssigned))
              AND fr.status IN ('submitted', 'active')))
        ORDER BY fr.created_at DESC LIMIT :limit;
    """
    )
    fun observeMyRecentDrafts(
        projectUid: String,
        userUid: String,
        limit: Int,
        status: String,
        formUidsWithSectionsAssigned: List<String>,
        listTemplateTypeUidCurrentUserIsManager: List<String>,
    ): Flowable<List<FieldReportInstanceAtAGlance>>


    /**
     * Without parentheses AND binds before OR, so the filter reads: drafts, or listed forms that
     * are 'submitted' or 'active', always limited to the assignees in listAssigneeUid. An empty
     * listAssigneeUid returns nothing.
     */
    @Query(
        """
        SELECT frt.title as title, fr.uid as instance_uid, frt.uid as type_uid, frt.* FROM field_report_instance fr
        LEFT JOIN field_report_type frt ON fr.report_type_uid = frt.uid AND fr.project_uid = frt.project_uid
        WHERE fr.project_uid = :projectUid AND fr.assignee_uid IN (:listAssigneeUid) AND
          ( fr.status IN ('draft')
               OR fr.uid IN (:formUidsWithSectionsAssigned)
              AND fr.status IN ('submitted', 'active'))
        ORDER BY fr.created_at DESC LIMIT :limit;
    """
    )
    fun observeMyRecentDraftsGroupPermissions(
        projectUid: String,
        userUid: String,
        listAssigneeUid: List<String>,
        limit: Int,
        status: String,
        formUidsWithSectionsAssigned: List<String>,
    ): Flowable<List<FieldReportInstanceAtAGlance>>

    /**
     * Applies no status filter, so every instance of the project comes back, discarded ones
     * included, newest created_at first.
     */
    @Query(
        """
        SELECT frt.title as title, fr.uid as instance_uid, frt.uid as type_uid, frt.* FROM field_report_instance fr
        LEFT JOIN field_report_type frt ON fr.report_type_uid = frt.uid AND fr.project_uid = frt.project_uid
        WHERE fr.project_uid = :projectUid
        ORDER BY fr.created_at DESC;
    """
    )
    fun observeAllForms(
        projectUid: String,
    ): Flowable<List<FieldReportInstanceAtAGlance>>

    /**
     * Joins the field_report_type identifiers whose type_uid is instanceUid to the instance with
     * that uid, and labels each pair with scenario_type. The CASE takes the first WHEN that holds,
     * so a missing instance gives 'unaccessible' before any other test. The Maybe completes empty
     * when no identifier matches.
     */
    @Query(
        """
         SELECT DISTINCT
              form_identifier.uid,
              form_identifier.title,
              form_identifier.unique_number,
              form_identifier.title,
                CASE
                    WHEN fr.status is NULL OR fieldrt_status != 'active' THEN 'unaccessible'
                    WHEN fr.status = 'closed' THEN 'closed'
                    WHEN fr.status = 'archived' THEN 'archived'
                    WHEN fr.status = 'active' THEN 'current'
                    WHEN fr.status = fr.editing_user_uid THEN 'myfocus'
                    WHEN fr.status = fr.review_status THEN 'review'
                    WHEN (fr.editing_user_uid IS NULL OR fr.editing_user_uid = '') THEN 'available'
                    WHEN (fr.editing_user_uid IS NOT NULL AND fr.editing_user_uid != '' ) THEN 'issue'
                    ELSE 'notfound'
                END AS scenario_type
            FROM form_identifier
            LEFT JOIN field_report_instance as fr ON (fr.uid = form_identifier.type_uid and form_identifier.type = 'field_report_type')
            WHERE form_identifier.type = 'field_report_type'  AND form_identifier.type_uid = :instanceUid
    """
    )
    fun getFormIdentifierDataByInstanceUid(instanceUid: String): Maybe<FormIdentifierData>

    /**
     * Returns one row per stored value of the instance, each tagged with its section uid. The
     * section join is INNER and keyed on the value row's columns, so an instance with no value
     * rows yields an empty list despite the LEFT JOIN. An instance whose template is not active
     * also yields nothing.
     */
    @Query(
        """
        SELECT
            fr.report_type_uid,
            fr.uid,
            fr.project_uid,
            fr.status,
            fr.report_num,
            fd.value as data_value,
            fd.row_uid,
            fd.value_num,
            fd.value_text,
            fd.coordinates_text,
            ss.uid as section_uid
        FROM field_report_instance fr
        INNER JOIN field_report_type ft
            ON fr.report_type_uid = ft.uid AND ft.status = 'active'
        LEFT JOIN pgf_values_row fd
            on fd.form_uid = fr.uid
        INNER JOIN pgf_section ss
            ON ss.form_uid = fd.form_uid
            AND ss.uid = fd.section_uid
        WHERE fr.uid = :instanceUid
    """
    )
    fun getFormItemDataByInstanceUid(instanceUid: String): Flowable<List<FormItemData>>

    /**
     * Blocking; returns the uids of the template's instances in 'in_review' or 'closed', and an
     * empty list means there are none.
     */
    @Query(
        """
        SELECT fr.uid
        FROM field_report_instance fr
        WHERE
            fr.report_type_uid = :fieldReportTypeUid AND
            (fr.status = 'in_review' OR
                fr.status = 'closed')
    """
    )
    fun hasInReviewOrClosed(fieldReportTypeUid: String): List<String>

    @Query(
        """
        SELECT *
        FROM field_report_type
        WHERE project_uid = :projectUid AND status = 'active'
        ORDER BY title
    """
    )
    fun allFieldReportTypeFilterable(projectUid: String): Flowable<List<FieldReportTypeFilterable>>

    /**
     * SQLite's LIKE ignores ASCII case and treats % and _ in searchQuery as wildcards, so "a_c"
     * also matches "abc"; an empty query matches every title.
     */
    @Query(
        """
        SELECT *
        FROM field_report_type
        WHERE project_uid = :projectUid AND status = 'active'
            AND title LIKE '%' || :searchQuery || '%'
        ORDER BY title
    """
    )
    fun searchFieldReportTypeFilterable(projectUid: String, searchQuery: String): Flowable<List<FieldReportTypeFilterable>>

    /**
     * Returns instances of every status except 'discarded' whose template is active, latest
     * report_date first, with the template title added as type_title.
     */
    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
        ORDER BY fri.report_date DESC
    """
    )
    fun allFormsFilterable(projectUid: String): Flowable<List<FieldReportInstanceFilterable>>

    /**
     * Adds a filter on viewable templates; an empty listViewableTypeUid returns no rows.
     */
    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
            AND fri.report_type_uid IN (:listViewableTypeUid)
        ORDER BY fri.report_date DESC
    """
    )
    fun allFormsFilterable(
        projectUid: String,
        listViewableTypeUid: List<String>,
    ): Flowable<List<FieldReportInstanceFilterable>>

    /**
     * Applies the same LIKE rules as searchFieldReportTypeFilterable, but to the instance title
     * rather than the template title.
     */
    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
            AND fri.title LIKE '%' || :searchQuery || '%'
        ORDER BY fri.report_date DESC
    """
    )
    fun searchFormsFilterable(projectUid: String, searchQuery: String): Flowable<List<FieldReportInstanceFilterable>>

    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
            AND fri.report_type_uid IN (:listViewableTypeUid)
            AND fri.title LIKE '%' || :searchQuery || '%'
        ORDER BY fri.report_date DESC
    """
    )
    fun searchFormsFilterable(
        projectUid: String,
        listViewableTypeUid: List<String>,
        searchQuery: String,
    ): Flowable<List<FieldReportInstanceFilterable>>

    // Matches forms by title or by any of the searched locations
    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
            AND (fri.title LIKE '%' || :searchQuery || '%'
                OR fri.uid IN (
                    SELECT loc.field_report_instance_uid FROM field_report_location loc
                    WHERE loc.native_uid IN (:searchedLocationIds)
                ))
        ORDER BY fri.report_date DESC
    """
    )
    /**
     * An empty searchedLocationIds disables only the location branch and leaves the title match.
     * An instance appears once even when several of its locations match, because IN only tests
     * membership.
     */
    fun searchAndAtLocationFormsFilterable(
        projectUid: String,
        searchQuery: String,
        searchedLocationIds: List<String>,
    ): Flowable<List<FieldReportInstanceFilterable>>

    /**
     * Adds the viewable-template filter, so a form at a searched location still needs its template
     * in listViewableTypeUid.
     */
    @Query(
        """
        SELECT fri.*, ft.title as type_title
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status != 'discarded'
            AND fri.report_type_uid IN (:listViewableTypeUid)
            AND (fri.title LIKE '%' || :searchQuery || '%'
                OR fri.uid IN (
                    SELECT loc.field_report_instance_uid FROM field_report_location loc
                    WHERE loc.native_uid IN (:searchedLocationIds)
                ))
        ORDER BY fri.report_date DESC
    """
    )
    fun searchAndAtLocationFormsFilterable(
        projectUid: String,
        listViewableTypeUid: List<String>,
        searchQuery: String,
        searchedLocationIds: List<String>,
    ): Flowable<List<FieldReportInstanceFilterable>>
}
