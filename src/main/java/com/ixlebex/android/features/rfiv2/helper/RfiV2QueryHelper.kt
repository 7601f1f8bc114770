/*
 * Holds two SQL fragments for reading RFI V2 rows together with their status, meant to be joined
 * as SELECT then FROM. Because both strings start and end with whitespace, joining them directly
 * still leaves a space between the column list and FROM.
 */
package com.ixlebex.android.features.rfiv2.helper

object RfiV2QueryHelper {

    /**
     * Every column gets a table prefix so the two uid and project_uid columns do not clash. RFI
     * columns use rfi_v2_ but status columns use rfi_statuses_, not rfi_v2_statuses_, so any row
     * mapping must match these exact aliases.
     */
    const val SELECT_ALL_RFI_V2_AND_RFI_V2_STATUS = """
        SELECT
			rfi_v2.answer_due_date AS rfi_v2_answer_due_date,
            rfi_v2.answered_at AS rfi_v2_answered_at,
            rfi_v2.answered_directly_at AS rfi_v2_answered_directly_at,
            rfi_v2.answered_directly_by AS rfi_v2_answered_directly_by,
			rfi_v2.created_at AS rfi_v2_created_at,
			rfi_v2.created_by AS rfi_v2_created_by,
            rfi_v2.deleted_at AS rfi_v2_deleted_at,
			rfi_v2.directions AS rfi_v2_directions,
			rfi_v2.distributed_at AS rfi_v2_distributed_at,
            rfi_v2.distributed_by AS rfi_v2_distributed_by,
            rfi_v2.number AS rfi_v2_number,
			rfi_v2.project_uid AS rfi_v2_project_uid,
			rfi_v2.question AS rfi_v2_question,
			rfi_v2.revision AS rfi_v2_revision,
			rfi_v2.sent_for_review_at AS rfi_v2_sent_for_review_at,
			rfi_v2.sent_for_review_by AS rfi_v2_sent_for_review_by,
			rfi_v2.status_uid AS rfi_v2_status_uid,
			rfi_v2.sub_number AS rfi_v2_sub_number,
			rfi_v2.submitted_at AS rfi_v2_submitted_at,
			rfi_v2.submitter AS rfi_v2_submitter,
			rfi_v2.title AS rfi_v2_title,
			rfi_v2.uid AS rfi_v2_uid,
			rfi_v2.updated_at AS rfi_v2_updated_at,
			rfi_v2.updated_by AS rfi_v2_updated_by,
			rfi_v2.user_created_at AS rfi_v2_user_created_at,
			rfi_v2.voided_at AS rfi_v2_voided_at,
			rfi_v2.voided_by AS rfi_v2_voided_by,

			rfi_v2_statuses.uid AS rfi_statuses_uid,
			rfi_v2_statuses.project_uid AS rfi_statuses_project_uid,
			rfi_v2_statuses.label AS rfi_statuses_label,
			rfi_v2_statuses.bucket AS rfi_statuses_bucket
        """

    /**
     * Being an inner join, an RFI whose status_uid has no matching rfi_v2_statuses row is left out
     * of the result.
     */
    const val FROM_RFI_V2_JOIN_ON_STATUS = """
        FROM rfi_v2 INNER JOIN rfi_v2_statuses ON rfi_v2.status_uid = rfi_v2_statuses.uid
        """
}
