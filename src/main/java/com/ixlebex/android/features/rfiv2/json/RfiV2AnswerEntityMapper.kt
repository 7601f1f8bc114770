package com.ixlebex.android.features.rfiv2.json

import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerEntity
import java.util.UUID
import kotlin.jvm.JvmStatic

object RfiV2AnswerEntityMapper {

    @JvmStatic
    fun map(rfiV2AnswerGetJson: RfiV2AnswerPullJson, projectUid: UUID): RfiV2AnswerEntity {
        // The answer JSON has no project, so the caller supplies project_uid. Creator and updater
        // keep only their uid, and references are not mapped.
        return RfiV2AnswerEntity(
            uid = rfiV2AnswerGetJson.uid,
            project_uid = projectUid,
            rfi_uid = rfiV2AnswerGetJson.rfiUid,
            text = rfiV2AnswerGetJson.text,
            created_at = rfiV2AnswerGetJson.createdAt,
            created_by = rfiV2AnswerGetJson.createdBy.uid,
            updated_at = rfiV2AnswerGetJson.updatedAt,
            updated_by = rfiV2AnswerGetJson.updatedBy.uid,
            user_created_at = rfiV2AnswerGetJson.userCreatedAt
        )
    }
}
