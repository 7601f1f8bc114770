/*
 * Builds the RFI detail view. find loads one rfis row and, through relations, its status and the
 * users who created, submitted and distributed it. Room runs the query again and emits a new Model
 * whenever one of the tables it reads changes.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.ixlebex.android.core.entities.UserEntity

import io.reactivex.Flowable

@Dao
interface RfiV2DetailDao {
    /**
     * The transaction groups the main query with the relation queries; nothing is emitted while
     * the uid has no row.
     */
    @Transaction
    @Query("SELECT * FROM rfis WHERE uid=:uid LIMIT 1")
    fun find(uid: String): Flowable<Model>

    data class Model(
        @Embedded
        val rfi: RfiV2Entity
    ) {
        @Relation(
            parentColumn = "status",
            entityColumn = "uid"
        )
        // Status rows whose uid equals the RFI's status column; empty when no such status is
        // stored.
        var status: List<RfiV2StatusEntity> = listOf()

        @Relation(
            parentColumn = "createdBy",
            entityColumn = "uid"
        )
        // This list and the two user lists below hold the users whose uid matches the named RFI
        // column, so each is empty when that user is absent.
        var createdByUser: List<UserEntity> = listOf()

        @Relation(
            parentColumn = "submitterUserUid",
            entityColumn = "uid"
        )
        var submitterUser: List<UserEntity> = listOf()

        @Relation(
            parentColumn = "distributedBy",
            entityColumn = "uid"
        )
        var distributedByUser: List<UserEntity> = listOf()
    }
}
