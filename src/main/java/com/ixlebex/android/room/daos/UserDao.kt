/*
 * Reads from the user table: a stream for a list of ids, and two blocking reads, one for all users
 * and one for a single id.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.room.PGDao

import io.reactivex.Flowable

@Dao
interface UserDao : PGDao<UserEntity> {
    /**
     * An empty userIds list emits an empty list.
     */
    @Query("SELECT * FROM user WHERE user_uid IN (:userIds)")
    fun fetchByUserIds(userIds: List<String>): Flowable<List<UserEntity>>

    @Query("SELECT * FROM user")
    fun getAllUsers(): List<UserEntity>?

    @Query("SELECT * FROM user WHERE user_uid = :userId")
    fun getAllByUserId(userId: String): List<UserEntity>?
}
