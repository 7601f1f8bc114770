/*
 * Supplies a picker with two live lists of stamp defaults for one project, both built from the
 * same DAO query. Each DAO emission is mapped into the full list, which starts with a general
 * stamp built in this class, and into a capped list of recently used stamps. Each stream then goes
 * through toDistinctAndCachedOnScheduler with the shared disposables and the UI scheduler.
 * onCleared clears those disposables, and the Factory takes the DAO and resources from the app
 * context.
 */
package com.ixlebex.android.features.issues.viewmodels

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.dmodel.TimestampedStampDefaultView
import com.ixlebex.android.dmodel.dao.TimestampedStampDefaultDao
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class PunchPickerViewModel(
    timestampedStampDefaultDao: TimestampedStampDefaultDao,
    resources: Resources,
    projectUid: String,
    private val recentCount: Int,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    val all: Flowable<List<StampDefault>>
    val recent: Flowable<List<StampDefault>>

    private val disposables = CompositeDisposable()

    /**
     * Built once in init with a null acronym and the localized general title. It heads every list
     * that all emits, but recent never includes it.
     */
    private val generalTaskStamp: StampDefault

    init {
        val generalTitle = resources.getString(R.string.general)

        generalTaskStamp = StampDefault(
            projectUid,
            acronym = GENERAL_STAMP_ACRONYM,
            title = generalTitle
        )

        // Example: stamps at positions 3 and 1 are emitted as the general stamp, then position 1,
        // then position 3.
        all = timestampedStampDefaultDao.fetchAll(projectUid)
            .map { timestampedList -> extractAll(timestampedList) }
            .toDistinctAndCachedOnScheduler(
                disposables,
                scheduler = uiScheduler
            )

        // Example: with recentCount 2 and lastUsed values 0, 5, 9 and 3, sorting gives 9, 5, 3, 0.
        // The filter then drops 0, and take keeps the stamps used at 9 and 5.
        recent = timestampedStampDefaultDao.fetchAll(projectUid)
            .map { timestampedList -> extractRecent(timestampedList) }
            .toDistinctAndCachedOnScheduler(
                disposables,
                scheduler = uiScheduler
            )
    }

    private fun extractAll(
        timestampedList: Collection<TimestampedStampDefaultView>
    ): List<StampDefault> {
        val orderedStampDefaults =
            timestampedList.map { it.stampDefault() }.sortedBy { it.position }

        return listOf(generalTaskStamp) + orderedStampDefaults
    }

    // Most recently used first; stamps never used are left out.
    private fun extractRecent(
        timestampedList: List<TimestampedStampDefaultView>
    ): List<StampDefault> =
        timestampedList.asSequence()
            .sortedByDescending { it.lastUsed() }
            .filter { it.lastUsed() > 0L }
            .map { it.stampDefault() }
            .take(recentCount)
            .toList()

    override fun onCleared() {
        // This disposes whatever was added to disposables during init, when the two streams were
        // set up.
        disposables.clear()
        super.onCleared()
    }

    class Factory(
        private val context: Context,
        private val projectUid: String,
        private val recentCount: Int
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not consulted here: a PunchPickerViewModel is always built and cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            val app = IxleBexApp.getApp(context)
            val timestampedStampDefaultDao =
                app.daoFactory.timestampedStampDefaultDao
            val resources = context.resources

            return PunchPickerViewModel(
                timestampedStampDefaultDao, resources, projectUid, recentCount
            ) as T
        }
    }

    companion object {
        @JvmField
        val GENERAL_STAMP_ACRONYM: String? = null
    }
}
