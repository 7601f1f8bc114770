/*
 * Room access to field_report_instance, the filled-in forms, read together with their templates in
 * field_report_type. Most readers join each instance to its template and keep a row only when the
 * template is active and the instance status is in a fixed list, so those status lists decide what
 * a caller sees. Reads are mostly Flowables that re-emit when a queried table changes. Plain List
 * and Long returns, and all updates and deletes, run synchronously on the caller's thread. The
 * raw-query method lets callers build filters at run time.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.partials.FieldReportInstanceAll
import com.ixlebex.android.room.partials.FieldReportInstanceRecentlyUsed

import io.reactivex.Flowable

@Dao
interface FieldReportInstanceDao : PGDao<FieldReportInstanceEntity> {
    /**
     * An instance is kept only if its template in the same project is 'active'; statuses outside
     * active, submitted, draft and archived, such as 'discarded', are left out.
     */
    @Query(
        """
        SELECT f.* FROM field_report_instance f
        INNER JOIN field_report_type t ON
        f.report_type_uid = t.uid
        AND f.project_uid = t.project_uid
        AND t.status = 'active'
        WHERE f.project_uid = :projectUid
        AND f.status in ('active', 'submitted', 'draft', 'archived')
        """
    )
    fun fetchByProjectUid(projectUid: String): Flowable<List<FieldReportInstanceEntity>>

    /**
     * Same join as fetchByProjectUid, but 'submitted' is missing from the status list, so only
     * active, draft and archived instances remain.
     */
    @Query(
        """
        SELECT f.* FROM field_report_instance f
        INNER JOIN field_report_type t ON
        f.report_type_uid = t.uid
        AND f.project_uid = t.project_uid
        AND t.status = 'active'
        WHERE f.project_uid = :projectUid
        AND f.status IN ('active', 'draft', 'archived')
        """
    )
    fun fetchByProjectUidNoDiscarded(projectUid: String): Flowable<List<FieldReportInstanceEntity>>

    /**
     * Counts the rows that pass the same join and status filters as fetchSingleInstanceByUid, so 0
     * means the instance is missing, has a status other than active, submitted or draft, or has a
     * template that is not active.
     */
    @Query(
        """
        SELECT COUNT(*) FROM field_report_instance f
        INNER JOIN field_report_type t ON
        f.report_type_uid = t.uid
            AND f.project_uid = t.project_uid
            AND t.status = 'active'
        WHERE f.uid = :instanceUid
        AND f.status in ('active', 'submitted', 'draft')
        """
    )
    fun fetchInstanceSizeByUid(instanceUid: String): Flowable<Long>

    /**
     * A single-object Flowable emits the first matching row and stays silent while no row matches;
     * fetchInstanceByUid runs the same query but emits an empty list instead.
     */
    @Query(
        """
        SELECT f.* FROM field_report_instance f
        INNER JOIN field_report_type t ON
        f.report_type_uid = t.uid
            AND f.project_uid = t.project_uid
            AND t.status = 'active'
        WHERE f.uid = :instanceUid
        AND f.status in ('active', 'submitted', 'draft')
        ORDER BY f.report_date DESC
        """
    )
    fun fetchSingleInstanceByUid(instanceUid: String): Flowable<FieldReportInstanceEntity>

    @Query(
        """
        SELECT f.* FROM field_report_instance f
        INNER JOIN field_report_type t ON
        f.report_type_uid = t.uid
            AND f.project_uid = t.project_uid
            AND t.status = 'active'
        WHERE f.uid = :instanceUid
        AND f.status in ('active', 'submitted', 'draft')
        ORDER BY f.report_date DESC
        """
    )
    fun fetchInstanceByUid(instanceUid: String): Flowable<List<FieldReportInstanceEntity>>

    /**
     * An empty instanceUids list matches nothing. Callers can pass inStatus to change the default
     * of active, submitted, draft and archived; for example, listOf("draft") returns only the
     * drafts among the given uids.
     */
    @Query(
        """
        SELECT i.* FROM field_report_instance i
        INNER JOIN field_report_type t ON
            i.report_type_uid = t.uid
            AND i.project_uid = t.project_uid
            AND t.status = 'active'
        WHERE i.uid IN (:instanceUids)
        AND i.status IN (:inStatus)
        """
    )
    fun fetchInstancesByUids(
        instanceUids: List<String>,
        inStatus: List<String> = listOf("active", "submitted", "draft", "archived")
    ): Flowable<List<FieldReportInstanceEntity>>

    /**
     * Room cannot read the tables of a raw query, so observedEntities makes it re-emit only on
     * field_report_instance changes; a filter that joins other tables does not refresh when only
     * those tables change.
     */
    @RawQuery(observedEntities = [FieldReportInstanceEntity::class])
    fun fetchInstancesWithFilters(query: SupportSQLiteQuery): Flowable<List<FieldReportInstanceEntity>>

    /**
     * Removes only the listed uids; an empty list deletes nothing.
     */
    @Query(
        """
        DELETE FROM field_report_instance
        WHERE uid in (:uids)
        """
    )
    fun deleteByUids(uids: List<String>)

    @Query(
        """
        DELETE FROM field_report_instance
        WHERE project_uid = :projectUid
        """
    )
    fun deleteByProjectUid(projectUid: String)

    /**
     * Returns every status except 'discarded', oldest report_date first, and exposes the template
     * title as form_type_title. This query does not check whether the template is active.
     */
    @Query(
        """
        SELECT
           fri.uid as uid,
           fri.report_date as report_date,
           fri.created_at as created_at,
           fri.creator_user_uid as creator_user_uid,
           fri.last_modified_by as last_modified_by,
           fri.last_modified_at as last_modified_at,
           fri.title as title,
           fri.data_updated_at as data_updated_at,
           fri.report_type_uid as report_type_uid,
           fri.report_num as report_num,
           fri.status as status,
           fri.pdf_file_url as pdf_file_url,
           fri.pdf_updated_at as pdf_updated_at,
           fri.project_uid as project_uid,
           fri.deleted_at as deleted_at,
           fri.updated_token as updated_token,
           fri.assignee_uid as assignee_uid,
           fri.last_submitted_by as last_submitted_by,
           ft.title as form_type_title
        FROM field_report_instance fri
            INNER JOIN field_report_type AS ft ON fri.report_type_uid = ft.uid
        WHERE ft.uid = :templateTypeUid and fri.status != 'discarded'
        ORDER BY fri.report_date
        """
    )
    fun getAllForms(templateTypeUid: String): Flowable<List<FieldReportInstanceAll>>

    /**
     * A row is shown if its creator is in listCreatorUid, or if isReviewer is true and the row is
     * 'active', or if isManager is true and the row has an assignee and is neither discarded nor a
     * draft. The booleans bind as 1 or 0. Example: with isManager true and an empty creator list,
     * a 'submitted' form with an assignee is shown, while a draft is shown only if its creator is
     * listed.
     */
    @Query(
        """
        SELECT
           fri.uid as uid,
           fri.report_date as report_date,
           fri.created_at as created_at,
           fri.creator_user_uid as creator_user_uid,
           fri.last_modified_by as last_modified_by,
           fri.last_modified_at as last_modified_at,
           fri.title as title,
           fri.data_updated_at as data_updated_at,
           fri.report_type_uid as report_type_uid,
           fri.report_num as report_num,
           fri.status as status,
           fri.pdf_file_url as pdf_file_url,
           fri.pdf_updated_at as pdf_updated_at,
           fri.project_uid as project_uid,
           fri.deleted_at as deleted_at,
           fri.updated_token as updated_token,
           fri.assignee_uid as assignee_uid,
           fri.last_submitted_by as last_submitted_by,
           ft.title as form_type_title
        FROM field_report_instance fri
            INNER JOIN field_report_type AS ft ON fri.report_type_uid = ft.uid
        WHERE ft.uid = :templateTypeUid and fri.status != 'discarded'
        and (
        fri.creator_user_uid IN (:listCreatorUid) or (:isReviewer and fri.status = 'active')
        or (:isManager and not fri.assignee_uid = ""
            and not fri.status in ('discarded', 'draft'))
        )
        ORDER BY fri.report_date
        """
    )
    fun getAllVisibleForms(
        templateTypeUid: String,
        listCreatorUid: List<String>,
        listAssigneeUid: List<String>,
        isManager: Boolean = false,
        isEditor: Boolean = false,
        isReviewer: Boolean = false,
        isViewer: Boolean = false
    ): Flowable<List<FieldReportInstanceAll>>

    /**
     * Unlike the fetch methods above, this query has no join to field_report_type, so drafts of
     * inactive templates are listed too.
     */
    @Query(
        """
        SELECT
            *
        FROM field_report_instance as fri
        WHERE fri.project_uid = :projectUid
        and fri.status = 'draft'
        ORDER BY fri.report_date DESC
        LIMIT :limit
        """
    )
    /**
     * Drafts of the project, newest report_date first, capped at limit rows (5 unless given).
     */
    fun getRecentlyTemplates(projectUid: String, limit: Int = 5): Flowable<List<FieldReportInstanceRecentlyUsed>>

    /**
     * Counts 'pending_publish' rows along with drafts for the template in any project; getDrafts
     * lists only 'draft'.
     */
    @Query(
        """
            SELECT COUNT(*) FROM field_report_instance
            WHERE status IN ('draft', 'pending_publish')
            AND report_type_uid = :templateTypeUid
        """
    )
    fun getDraftCount(templateTypeUid: String): Flowable<Long>

    /**
     * Uses the same two statuses as getDraftCount, limited to one project and one assignee; a row
     * with a NULL assignee never matches.
     */
    @Query(
        """
            SELECT count(*) FROM field_report_instance
            WHERE project_uid = :projectUid
            AND status IN ('draft', 'pending_publish')
            AND assignee_uid = :currentUserUid
        """
    )
    fun getCountDraftsAssignedToMe(projectUid: String, currentUserUid: String): Flowable<Long>

    /**
     * Returns full entities; getDraftsAssignedToMe runs the identical query into the recently-used
     * partial.
     */
    @Query(
        """
            SELECT  * FROM field_report_instance
            WHERE project_uid = :projectUid
            AND status IN ('draft')
            AND assignee_uid = :currentUserUid
            ORDER BY report_date DESC
        """
    )
    fun getDraftInstancesAssignedToMe(
        projectUid: String,
        currentUserUid: String
    ): Flowable<List<FieldReportInstanceEntity>>

    @Query(
        """
            SELECT  * FROM field_report_instance
            WHERE status IN ('draft')
            AND report_type_uid = :templateTypeUid
            ORDER BY report_date DESC
        """
    )
    fun getDrafts(templateTypeUid: String): Flowable<List<FieldReportInstanceEntity>>

    @Query(
        """
            SELECT  * FROM field_report_instance
            WHERE project_uid = :projectUid
            AND status IN ('draft')
            AND assignee_uid = :currentUserUid
            ORDER BY report_date DESC
        """
    )
    fun getDraftsAssignedToMe(
        projectUid: String,
        currentUserUid: String
    ): Flowable<List<FieldReportInstanceRecentlyUsed>>

    /**
     * Synchronous and without status or template filters, so it also returns discarded instances;
     * the list is empty when the uid is unknown.
     */
    @Query("SELECT * FROM field_report_instance WHERE uid = :instanceUid")
    fun getInstanceByUid(instanceUid: String): List<FieldReportInstanceEntity>

    /**
     * LIMIT 1 keeps the list at zero or one uid; observeTypeUidForFormInstanceUid runs the same
     * lookup without the limit.
     */
    @Query("SELECT report_type_uid FROM field_report_instance WHERE uid = :fieldReportInstanceUid LIMIT 1")
    fun getTypeUidByUid(fieldReportInstanceUid: String): Flowable<List<String>>

    @Query("SELECT report_type_uid FROM field_report_instance WHERE uid = :instanceUid")
    fun observeTypeUidForFormInstanceUid(instanceUid: String): Flowable<List<String>>

    /**
     * Returns the raw report_date of every instance of the template, in any status and any
     * project, in no set order.
     */
    @Query("SELECT report_date FROM field_report_instance WHERE report_type_uid = :templateTypeUid ")
    fun getReportDateByTypeUid(templateTypeUid: String): Flowable<List<Long>>

    @Query("SELECT status FROM field_report_instance WHERE uid = :fieldReportInstanceUid")
    fun getStatusByUid(fieldReportInstanceUid: String): Flowable<List<String>>

    /**
     * Synchronous twin of getStatusByUid; its parameter is an instance uid, compared with the uid
     * column.
     */
    @Query("SELECT status FROM field_report_instance WHERE uid = :fieldReportInstanceUid")
    fun getStatusByProjectUid(fieldReportInstanceUid: String): List<String>

    /**
     * Writes the given string as it is; nothing here checks it against the status values the
     * queries above filter on.
     */
    @Query("UPDATE field_report_instance SET status = :status WHERE uid = :instanceUid")
    fun updateStatus(instanceUid: String, status: String)

    @Query(
        """
        UPDATE field_report_instance
        SET last_submitted_by = :lastSubmittedBy
        WHERE uid = :fieldReportInstanceUid
    """
    )
    fun updateDraftLastSubmittedBy(fieldReportInstanceUid: String, lastSubmittedBy: String)

    /**
     * Sets the submitter, the status and report_date in one statement; report_date gets SQLite's
     * CURRENT_DATE, which is the current UTC date as text.
     */
    @Query(
        """
        UPDATE field_report_instance
        SET last_submitted_by = :lastSubmittedBy, report_date = CURRENT_DATE,
        status = :status
        WHERE uid = :fieldReportInstanceUid
    """
    )
    fun updateAutoSubmit(fieldReportInstanceUid: String, lastSubmittedBy: String, status: String)

    /**
     * Counts join rows, so an instance linked to two of the given locations adds 2 to the total;
     * an empty list gives 0.
     */
    @Query(
        """
            SELECT COUNT(*) FROM field_report_instance frm
            INNER JOIN field_report_location loc ON frm.uid = loc.field_report_instance_uid
            WHERE loc.native_uid IN (:locationUids)
            AND frm.status IN ("active", "submitted", "draft")
        """
    )
    fun countFormsForLocationIds(locationUids: List<String>): Long

    /**
     * Covers all projects and counts only location rows whose deleted_at equals 0; like the method
     * above, it counts join rows, not distinct forms.
     */
    @Query(
        """
            SELECT COUNT(*) FROM field_report_instance frm
            INNER JOIN field_report_location loc ON frm.uid = loc.field_report_instance_uid
            WHERE frm.status IN ("active", "submitted", "draft")
            AND loc.deleted_at == 0
        """
    )
    fun countFormsWithLocation(): Long

    @Query(
        """
        UPDATE field_report_instance SET report_num = :reportNum
        WHERE uid = :instanceUid;
        """
    )
    fun updateReportNum(instanceUid: String, reportNum: Int)

    /**
     * Passing null stores NULL, so the instance stops matching the assignee queries above.
     */
    @Query(
        """
            UPDATE field_report_instance SET assignee_uid = :assigneeUid
            WHERE uid = :instanceUid;
        """
    )
    fun updateAssigneeUid(instanceUid: String, assigneeUid: String?)
}
