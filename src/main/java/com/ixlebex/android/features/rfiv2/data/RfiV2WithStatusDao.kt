/*
 * Loads RFI rows together with their status entity, matching the RFI's status uid column to the
 * status uid. Room fills each @Relation with a second query, so every method is marked
 * @Transaction to read both in one transaction.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Relation
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface RfiV2WithStatusDao {
    /**
     * observedEntities lists both tables, so the Flowable emits again when either the RFIs or the
     * statuses change. A raw query gives Room no table names to observe on its own.
     */
    @Transaction
    @RawQuery(observedEntities = [RfiV2Entity::class, RfiV2StatusEntity::class])
    fun getQuery(query: SupportSQLiteQuery): Flowable<List<RfiV2WithStatus>>

    /**
     * The Maybe completes empty when no RFI has this uid.
     */
    @Transaction
    @Query("SELECT * FROM rfi_v2 WHERE ${RfiV2Entity.SQL_UID_FIELD} = :rfiV2Uid LIMIT 1")
    fun get(rfiV2Uid: String): Maybe<RfiV2WithStatus>

    /**
     * Returns a plain list rather than a stream, so it runs once on the calling thread.
     */
    @Transaction
    @Query("SELECT * FROM rfi_v2 WHERE ${RfiV2Entity.SQL_SHEET_UID_FIELD}=:sheetUid")
    fun getAllOnSheet(sheetUid: String): List<RfiV2WithStatusRelation>

    data class RfiV2WithStatus(
        @Embedded
        val rfiV2Entity: RfiV2Entity,
        @Relation(
            parentColumn = RfiV2Entity.SQL_STATUS_UID_FIELD,
            entityColumn = "uid"
        )
        val rfiV2StatusEntity: RfiV2StatusEntity
    )

    /**
     * Holds the relation as a list that defaults to empty, so an RFI whose status uid matches no
     * row loads with an empty list.
     */
    data class RfiV2WithStatusRelation(
        @Embedded
        val rfiV2Entity: RfiV2Entity
    ) {
        @Relation(
            parentColumn = RfiV2Entity.SQL_STATUS_UID_FIELD,
            entityColumn = "uid"
        )
        var rfiV2StatusEntity: List<RfiV2StatusEntity> = listOf()
    }
}
