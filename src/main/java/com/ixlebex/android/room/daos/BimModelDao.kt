/*
 * Room queries over bim_model and over bim_model_binding, the table that ties models to sheets.
 * Reads come back as Flowables that re-emit when the queried tables change, and both inserts
 * replace a row on key conflict. Cleaning up a project needs both delete methods, since each
 * touches only its own table.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixlebex.android.room.entities.BimModelBindingEntity
import com.ixlebex.android.room.entities.BimModelBindingWithSheetSize
import com.ixlebex.android.room.entities.BimModelEntity

import io.reactivex.Flowable

@Dao
interface BimModelDao {

    /**
     * Only the project's current bindings for this sheet are joined to their model. When there are
     * several, the single emitted entity is the first row, which the ORDER BY makes the model
     * first by name; when no row matches, nothing is emitted.
     */
    @Query("SELECT * FROM bim_model_binding INNER JOIN bim_model ON " +
        "bim_model_binding.project_uid = :projectUid AND " +
        "bim_model_binding.is_current = 1 AND " +
        "bim_model_binding.model_uid = bim_model.uid " +
        "WHERE bim_model_binding.sheet_uid = :sheetUid " +
        "ORDER BY bim_model.name")
    fun getModelForSheet(projectUid: String, sheetUid: String): Flowable<BimModelEntity>

    @Query("""
        SELECT * FROM bim_model
        WHERE
            project_uid = :projectUid
            AND status = 'current_model'
        ORDER BY name ASC
    """)
    fun getCurrentModelsForProject(projectUid: String): Flowable<List<BimModelEntity>>

    //region versions
    @Query("SELECT * FROM bim_model_binding WHERE project_uid = :projectUid AND is_current = 1 AND sheet_uid = :sheetUid ")
    fun getModelBindingForCurrentSheet(projectUid: String, sheetUid: String): Flowable<List<BimModelBindingWithSheetSize>>

    /**
     * Unlike getModelBindingForCurrentSheet, is_current is not tested here, so bindings that are
     * no longer current come back too.
     */
    @Query("SELECT * FROM bim_model_binding WHERE project_uid = :projectUid AND sheet_uid = :sheetUid ")
    fun getModelBindingForAnySheet(projectUid: String, sheetUid: String): Flowable<List<BimModelBindingWithSheetSize>>
    //endregion

    @Query("SELECT * FROM bim_model WHERE project_uid = :projectUid")
    fun getAllModelsForProject(projectUid: String): Flowable<List<BimModelEntity>>

    /**
     * Counterpart of getCurrentModelsForProject for status 'stale_model'; models in any other
     * status appear only in getAllModelsForProject.
     */
    @Query("SELECT * FROM bim_model WHERE project_uid = :projectUid AND status = 'stale_model'")
    fun getStaleModelsForProject(projectUid: String): Flowable<List<BimModelEntity>>

    /**
     * REPLACE deletes a row that clashes on the primary or a unique key and inserts the new one,
     * so calling again with the same key overwrites the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBinding(bimModelBindingEntity: BimModelBindingEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateModels(bimModelEntity: BimModelEntity)

    @Query("DELETE FROM bim_model WHERE project_uid = :projectUid")
    fun deleteModelsByProjectUid(projectUid: String)

    @Query("DELETE FROM bim_model_binding WHERE project_uid = :projectUid")
    fun deleteBindingsByProjectUid(projectUid: String)
}
