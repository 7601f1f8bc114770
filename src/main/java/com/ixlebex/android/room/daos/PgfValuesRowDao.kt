/*
 * Room access to pgf_values_row, the stored form values, plus a default method that copies
 * updated_at from domain rows into the table. Reads stream by row or by form. Deletes work by
 * form, by schema within a form, or by project.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.PgfValuesRowEntity

import io.reactivex.Flowable

@Dao
interface PgfValuesRowDao : PGDao<PgfValuesRowEntity> {
    /**
     * Runs one UPDATE per row through updateUpdatedAt, and skips any row whose "updated_at" value
     * is not a Long, such as null. For example, rows holding 1700L and null update only the first.
     */
    fun batchUpdateUpdatedAt(pgfValueRows: List<PgfValuesRow>) {
        pgfValueRows.forEach {
            val updatedAt = it.value("updated_at")
            if (updatedAt is Long) {
                updateUpdatedAt(it.uid(), updatedAt)
            }
        }
    }

    @Query("SELECT * FROM pgf_values_row WHERE uid = :rowUid")
    fun fetchValue(rowUid: String): Flowable<PgfValuesRowEntity>

    /**
     * Does the same lookup as fetchValue but also checks form_uid and returns a list, which is
     * empty when the row belongs to another form.
     */
    @Query("SELECT * FROM pgf_values_row WHERE uid = :rowUid AND form_uid = :formUid")
    fun fetchValueList(rowUid: String, formUid: String): Flowable<List<PgfValuesRowEntity>>

    @Query("SELECT * FROM pgf_values_row WHERE form_uid = :formUid")
    fun fetchValuesByForm(formUid: String): Flowable<List<PgfValuesRowEntity>>

    @Query(
        "DELETE FROM pgf_values_row WHERE schema_uid = :schemaUid " +
            "and form_uid = :formUid",
    )
    fun deleteValueByFormAndSchemaUid(formUid: String, schemaUid: String)

    @Query("UPDATE pgf_values_row SET updated_at = :updatedAt WHERE uid = :rowUid")
    fun updateUpdatedAt(rowUid: String, updatedAt: Long)

    @Query("DELETE FROM pgf_values_row WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)

    @Query("DELETE FROM pgf_values_row WHERE form_uid = :formUid")
    fun deleteAllByFormUid(formUid: String)
}
