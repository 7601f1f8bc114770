/*
 * Reads and deletes rows of rfi_answers. findByRfi picks the newest answer of an RFI by createdAt
 * and wraps it in Answer, whose creator Room loads with a second query. The deletes remove answers
 * by a list of uids or for a whole project.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.room.PGDao

import io.reactivex.Maybe

@Dao
interface RfiV2AnswerDao : PGDao<RfiV2AnswerEntity> {
    /**
     * The transaction keeps the answer query and the creator lookup consistent; the Maybe
     * completes empty when the RFI has no answer.
     */
    @Transaction
    @Query("SELECT * FROM rfi_answers WHERE rfiUid = :rfiUid ORDER BY createdAt DESC LIMIT 1")
    fun findByRfi(rfiUid: String): Maybe<Answer>

    @Query("DELETE FROM rfi_answers WHERE uid IN (:uids)")
    fun deleteByUid(uids: List<String>)

    @Query("DELETE FROM rfi_answers WHERE projectUid = :projectUid")
    fun deleteByProjectUid(projectUid: String)

    data class Answer(
        @Embedded
        val answer: RfiV2AnswerEntity
    ) {
        @Relation(
            parentColumn = "createdBy",
            entityColumn = "uid"
        )
        // Users whose uid equals the answer's createdBy; empty when that user is not stored
        // locally.
        var createdByUser: List<UserEntity> = emptyList()
    }
}
