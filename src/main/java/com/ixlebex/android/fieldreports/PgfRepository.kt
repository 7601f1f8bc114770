package com.ixlebex.android.fieldreports

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.entities.PgfValuesRowEntity
import com.ixlebex.android.views.pgf.PgfException

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class PgfRepository @Inject constructor(val app: IxleBexApp) {

    private val pgfValueRowsDao: PgfValuesRowDao = app.pgDatabase.pgfValuesRowDao

    private val appContext = app.applicationContext

    /**
     * Creates a [PgfValues] from the database, using all available rows
     */
    fun formValues(formUid: String, version: Float)
            : Flowable<PgfValues> = pgfValueRowsDao.fetchValuesByForm(formUid).map { rowList ->
        PgfValues.fromRoomRows(rowList, version)
    }

    /**
     * Saves all modified rows in the given [PgfValues]
     */
    @Throws(PgfException::class)
    fun saveModified(pgfValues: PgfValues): PgfValues {
        val modifiedValues = pgfValues.allModifiedRows()
        return saveModified(modifiedValues, pgfValues.version)
    }

    @Throws(PgfException::class)
    fun saveModified(modifiedRows: List<PgfValuesRow>, version: Float): PgfValues {
        // The deletes and bulk insert run on Schedulers.single(), and this waits for the write to
        // end; rows whose formUid equals schemaUid are deleted before the insert starts.
        Observable.just(modifiedRows)
                .subscribeOn(Schedulers.single())
                .doOnNext { rows ->
                    rows
                            .filter { row -> row.formUid() == row.schemaUid() }
                            .forEach { pgfValueRowsDao.deleteValueByFormAndSchemaUid(it.formUid(), it.schemaUid() ) }
                }
                .doOnComplete { CrudMapper(appContext, PgfValuesRow.EMPTY).bulkInsert(modifiedRows) }
                .blockingLast()

        // Rows are marked saved, and the result built, once the background write has completed.
        modifiedRows.forEach { it.markAsSaved() }
        return PgfValues.fromRows(modifiedRows, version)
    }

    /**
     * Creates an observable for a single row (row id)
     */
    fun valuesRow(rowUid: String) : Flowable<PgfValuesRowEntity> {
        return pgfValueRowsDao.fetchValue(rowUid)
    }

    @Throws(PgfException::class)
    fun createNewRow(projectUid: String,
                     formUid: String,
                     schemaUid: String?,
                     schemaAlias: String,
                     rank: Long,
                     version: Float
    ): PgfValuesRow {
        val newValuesRow = ValuesRowJson.newInstance(
                UUID.randomUUID().toString(),
                rank
        )

        // Marking the row modified makes allModifiedRows include it, so it is written at once; the
        // result of saveModified is not used.
        return PgfValuesRow(newValuesRow, projectUid, formUid, schemaUid, schemaAlias).apply {
            markAsModified()
            saveModified(PgfValues.fromRows(listOf(this), version))
        }
    }

    /**
     * Creates a deep copy of a [PgfJson] with a new random formUid and without values
     *
     * @param original - The PgfJson to be copied
     *
     * @throws PgfException if original is not a valid PgfJson
     */
    @Throws(PgfException::class, IOException::class)
    fun createEmptyCopy(original: PgfJson?): PgfJson {
        // A usable source needs formUid, layout and schemaAliasToUid; anything less is rejected
        // before cloning.
        if (original == null || original.formUid == null || original.layout == null || original.schemaAliasToUid == null) { throw PgfException("INVALID original given on call to createEmptyCopy.") }
        // The clone gets a fresh random formUid and no values, but keeps the source version,
        // giving an empty form of the same version.
        return original.cloneWireData().run {
            formUid = UUID.randomUUID().toString()
            values = null
            version = original.version
            this
        }
    }

    @Throws(IOException::class, PgfException::class)
    fun copyAndSave(originalValues: PgfValues, targetFormUid: String, signatureSchemas: Set<String>?): PgfValues {
        val newRows = mutableListOf<PgfValuesRow>()
        originalValues.allRows().forEach { row ->
            if (signatureSchemas != null && signatureSchemas.contains(row.schemaUid())) {
                row.setSignatureValuesNull()
            }

            // Each copy moves to targetFormUid under a new random row uid.
            val newRow = row.copy(JsonHelper.getMapper(), targetFormUid, UUID.randomUUID().toString())
            newRows.add(newRow)
        }
        val newValues = PgfValues.fromRows(newRows, originalValues.version)

        return saveModified(newValues)
    }

}
