/*
 * Declares no queries of its own and offers only PGDao's members for RestrictedUserEntity.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao

import com.ixlebex.android.core.entities.RestrictedUserEntity
import com.ixlebex.android.room.PGDao

@Dao
interface RestrictedUserDao : PGDao<RestrictedUserEntity>
