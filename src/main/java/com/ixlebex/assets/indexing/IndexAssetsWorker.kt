/*
 * Builds the full-text-search index of one project's assets as a foreground WorkManager job that
 * shows its progress in a notification. startWorker enqueues a unique one-time request with the
 * project uid in its input data. doWork reads that uid back, gets the project's AssetRepository
 * through the application's ProjectObjectRepositoryProvider, and runs populateAssetFTSTable with
 * updateNotificationProgress as its callback. Each progress value rebuilds the notification
 * through createForegroundInfo and posts it again with setForeground.
 */
package com.ixlebex.assets.indexing

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixlebex.android.core.di.ProjectObjectRepositoryProvider
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import timber.log.Timber

class IndexAssetsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * The application context must implement the provider, otherwise the worker fails as soon as
     * it is constructed.
     */
    private val repositoryProvider = appContext.applicationContext as? ProjectObjectRepositoryProvider
        ?: throw IllegalStateException("App must implement ProjectObjectRepositoryProvider")

    override suspend fun doWork(): Result {
        Timber.i("IndexAssetsWorker started running")

        try {
            // Goes to the foreground before indexing starts, using progress 0, which shows the
            // scheduling text instead of a percentage.
            val foregroundInfo = createForegroundInfo(0)
            setForeground(foregroundInfo)

            val assetRepository = getAssetsRepository()
            assetRepository.populateAssetFTSTable(::updateNotificationProgress)
        } catch (e: Exception) {
            Timber.e(e, "IndexAssetsWorker failed")
            return Result.failure()
        }

        return try {
            Timber.i("IndexAssetsWorker finished running")
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "IndexAssetsWorker failed")
            Result.failure()
        }
    }

    private suspend fun updateNotificationProgress(percentage: Int) {
        // Once the work is stopped, for example through the notification's cancel action, updates
        // are skipped. Update errors are only logged, so a failed notification never aborts the
        // indexing.
        if (!isStopped) {
            try {
                Timber.i("IndexAssetsWorker progress: $percentage")
                val foregroundInfo = createForegroundInfo(percentage)
                setForeground(foregroundInfo)
            } catch (e: Exception) {
                Timber.e(e, "IndexAssetsWorker failed to update notification progress")
            }
        }
    }

    private fun getAssetsRepository(): AssetRepository {
        // The key must match the one getData writes when the request is built.
        val uid = inputData.getString(PROJECT_UID_KEY)
            ?: throw IllegalArgumentException("projectUid must be provided")
        return repositoryProvider.provideProjectObjectRepository(ProjectUid(uid)).assetRepository
    }

    private fun createForegroundInfo(percentageProgress: Int): ForegroundInfo {
        val progressText = getNotificationProgressText(percentageProgress)
        // The pending intent is bound to this run's work id, so the cancel action stops only this
        // run.
        val intent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        val builder = NotificationCompat.Builder(applicationContext, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_autodesk_acc)
            .setContentTitle(applicationContext.getString(R.string.asset_indexing_title))
            .setContentText(progressText)
            .setProgress(100, percentageProgress, false)
            .addAction(
                R.drawable.ic_trash,
                applicationContext.getString(R.string.cancel),
                intent
            )
            .build()

        // On Q and later the data-sync foreground service type is declared. Both branches reuse
        // one notification id, so each update replaces the previous notification instead of adding
        // a new one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                R.id.asset_index_worker_notification,
                builder,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(R.id.asset_index_worker_notification, builder)
        }
    }

    private fun getNotificationProgressText(percentageProgress: Int): String {
        // For example, 0 gives the scheduling string and 25 gives the progress string formatted
        // with 25.
        return if (percentageProgress == 0) applicationContext.getString(R.string.asset_indexing_scheduling)
            else applicationContext.getString(R.string.asset_indexing_progress, percentageProgress)
    }

    companion object {
        const val ASSET_INDEXING_WORKER_UNIQUE_NAME = "index_assets_worker"

        private const val PROJECT_UID_KEY = "projectUid"

        fun startWorker(projectUid: ProjectUid, context: Context) {
            Timber.d("Enqueueing IndexAssetsWorker")

            // The work waits until neither the battery nor the storage is low.
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .build()

            val data = getData(projectUid.uidString)
            val request = OneTimeWorkRequestBuilder<IndexAssetsWorker>()
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            // Under REPLACE, a second call cancels any pending or running indexing with this name
            // and starts the new request, so only one project is indexed at a time.
            WorkManager.getInstance(context).enqueueUniqueWork(
                ASSET_INDEXING_WORKER_UNIQUE_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        private fun getData(projectUid: String): Data {
            return Data.Builder().putString(PROJECT_UID_KEY, projectUid).build()
        }
    }
}
