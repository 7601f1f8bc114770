package com.ixlebex.android.room

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Base DAO supported objects.
 *
 */
interface PGDao<T> {
    /**
     * Delete Items from the database
     * @param items items we want to delete
     */
    @Delete
    fun delete(vararg items: T)

    /**
     * Delete Items from the database
     * @param items items we want to delete
     */
    @Delete
    fun delete(items: List<T>)

    /**
     * Update item in the database
     * @param items items we want to update in the database
     * A new row will be inserted if the entity does not exist yet
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(vararg items: T)

    /**
     * Save items in the database
     * @param items items we want to insert or update
     * A new row will be inserted if the entity does not exist yet
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(items: List<T>)
}
