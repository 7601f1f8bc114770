/*
 * Records, off the caller's thread, when a stamp default was last used in a project. update
 * launches a coroutine on the injected IO dispatcher. That coroutine first updates last_used on
 * the row matching both the stamp default uid and the project uid through the mapper. If no row
 * matched, it inserts a new row through the content resolver instead. Any exception thrown during
 * the write is logged as a warning by the exception handler and not rethrown to the caller.
 */
package com.ixlebex.android.features.stamps

import android.content.Context

import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.dmodel.StampDefaultsLastUsed
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoDispatcher

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber
import javax.inject.Inject

class StampDefaultsLastUsedUpdater @Inject constructor(
    @AppContext private val context: Context,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
) : CoroutineScope {

    private val mapper = CrudMapper(context, StampDefaultsLastUsed.EMPTY)

    /**
     * The context holds only the dispatcher and no Job, so each launch starts an independent root
     * coroutine and there is no parent job to cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher

    /**
     * Passed to every launch so that a failed database write is logged and dropped instead of
     * reaching the thread's uncaught exception handler.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.w(exception, "Exception updating StampDefaultsLastUsed")
        }
    }

    /**
     * Returns at once. The write runs later on the dispatcher, so the caller gets no result or
     * error back.
     */
    fun update(stampDefault: StampDefault, lastUsed: Long) {
        launch(exceptionHandler) {
            updateBlocking(stampDefault.projectUid, stampDefault.uid, lastUsed)
        }
    }

    private fun updateBlocking(
        projectUid: String,
        stampDefaultUid: String,
        lastUsed: Long
    ) {
        Timber.i("Updating StampDefaultsLastUsed for projectUid=$projectUid stampDefaultUid=$stampDefaultUid lastUsed=$lastUsed")
        val fluentContentValues = FluentContentValues()
            .put("last_used", lastUsed)

        val rowsUpdated = mapper.update(
            SqlQuery.withWhere(
                BasicConjunction.and(
                    BasicSelection.`is`("stamp_default_uid", stampDefaultUid),
                    BasicSelection.`is`("project_uid", projectUid),
                )
            ),
            fluentContentValues.contentValues()
        )

        // No existing row for this stamp default in this project, so insert one
        if (rowsUpdated == 0) {
            Timber.i("Inserting StampDefaultsLastUsed for projectUid=$projectUid stampDefaultUid=$stampDefaultUid lastUsed=$lastUsed")
            // The same values object that already holds last_used is extended with the two key
            // columns, so the inserted row carries all three values.
            fluentContentValues.put("stamp_default_uid", stampDefaultUid)
                .put("project_uid", projectUid)
            context.contentResolver.insert(
                ProviderTable.STAMP_DEFAULTS_LAST_USED.contentUri,
                fluentContentValues.contentValues()
            )
        }
    }
}
