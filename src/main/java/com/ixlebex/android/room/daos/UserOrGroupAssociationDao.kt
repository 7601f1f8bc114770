/*
 * Links users or groups to referenced records through user_or_group_association. Reads return the
 * linked users, and deletes clear links by reference.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity

import io.reactivex.Flowable

@Dao
interface UserOrGroupAssociationDao : PGDao<UserOrGroupAssociationEntity> {

    /**
     * All four filters sit in the INNER JOIN's ON clause, so only users with an association
     * matching every value are returned, and a user with two matching association rows appears
     * twice.
     */
    @Query("""
            SELECT user.*, user_or_group_association.associator_type
            FROM user
            INNER JOIN user_or_group_association
            ON user_or_group_association.associator_uid = user.user_id
            AND user_or_group_association.reference_type = :referenceType
            AND user_or_group_association.reference_uid = :referenceUid
            AND user_or_group_association.association_type = :associationType
            AND user_or_group_association.associator_type = :associatorType
    """)
    fun find(
        referenceType: String,
        referenceUid: String,
        associationType: String,
        associatorType: String
    ): Flowable<List<UserEntity>>

    /**
     * Removes only links of the given reference type whose reference uid and association type are
     * both in the lists; an empty list removes nothing.
     */
    @Query("""
            DELETE FROM user_or_group_association
            WHERE reference_type = :referenceType
            AND reference_uid IN (:referenceUids)
            AND association_type IN (:associationTypes)
    """)
    fun delete(
        referenceType: UserOrGroupAssociationEntity.ReferenceType,
        referenceUids: List<String>,
        associationTypes: List<String>
    )
    
    /**
     * Removes every association type for the given RfiV2 references, whereas delete needs the
     * association types listed.
     */
    @Query("""
        DELETE FROM user_or_group_association
        WHERE reference_type = 'RfiV2' and reference_uid IN (:referenceUids)
    """)
    fun deleteRfiV2Associations(referenceUids: List<String>)
}
