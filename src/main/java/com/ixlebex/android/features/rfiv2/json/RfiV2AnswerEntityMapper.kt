/*
 * Turns a pulled RFI V2 answer into a stored answer entity, filling in the project uid from the
 * caller.
 */
package com.ixlebex.android.features.rfiv2.json

import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerEntity
import java.util.UUID
import kotlin.jvm.JvmStatic

object RfiV2AnswerEntityMapper {

    @JvmStatic
    fun map(rfiV2AnswerGetJson: RfiV2AnswerPullJson, projectUid: UUID): RfiV2AnswerEntity {
        // The created_by and updated_by user-or-group objects are reduced to their uid, and the
        // references list is not carried over.
        return RfiV2AnswerEntity(
            uid = rfiV2AnswerGetJson.uid,
            projectUid = projectUid,
            rfiUid = rfiV2AnswerGetJson.rfiUid,
            text = rfiV2AnswerGetJson.text,
            createdAt = rfiV2AnswerGetJson.createdAt,
            createdBy = rfiV2AnswerGetJson.createdBy.uid,
            updatedAt = rfiV2AnswerGetJson.updatedAt,
            updatedBy = rfiV2AnswerGetJson.updatedBy.uid,
            userCreatedAt = rfiV2AnswerGetJson.userCreatedAt
        )
    }
}
