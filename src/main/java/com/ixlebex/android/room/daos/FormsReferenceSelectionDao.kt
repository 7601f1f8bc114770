/*
 * Lists a project's forms for reference selection, projected into the camelCase aliases of
 * FieldReportInstanceFormReferenceSelection.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.partials.FieldReportInstanceFormReferenceSelection

import io.reactivex.Flowable

@Dao
interface FormsReferenceSelectionDao {
    /**
     * Returns only instances whose template is active and whose status is in statusList, highest
     * reportNum first; pdf_file_url is returned as mediumImageUrl, and an empty statusList returns
     * nothing.
     */
    @Query(
        """
        SELECT fri.uid as uid,
               fri.report_num as reportNum,
               fri.report_date as reportDate,
               fri.creator_user_uid as creatorUserUid,
               fri.pdf_file_url as mediumImageUrl,
               ft.uid as myTypeUid,
               ft.title as typeTitle,
               fri.assignee_uid as assigneeUid,
               fri.status as status
        FROM field_report_instance fri
        INNER JOIN field_report_type ft ON fri.report_type_uid = ft.uid AND ft.status = 'active'
        WHERE fri.project_uid = :projectUid AND fri.status in (:statusList)
        ORDER BY reportNum desc
        """
    )
    fun getAllForms(projectUid: String, statusList: List<String>): Flowable<List<FieldReportInstanceFormReferenceSelection>>
}
