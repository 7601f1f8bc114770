/*
 * Refreshes issue-log annotations on the injected IO dispatcher, but skips a project refresh when
 * that project is already recorded as the active one in the default shared preferences.
 * updateProject calls activeProject, which checks the stored uid and stores the new uid in the
 * same step. Only when the uid was not already stored does it ask the mapper to update the
 * project. If that update fails, it clears the stored uid so a later call tries again. updateIssue
 * always hands the uid to the mapper, and failures from either launch are logged by the shared
 * exception handler.
 */
package com.ixlebex.android.features.issues

import android.content.Context
import android.preference.PreferenceManager

import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.features.issues.dmodel.IssueLogAnnotationMapper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber
import javax.inject.Inject

class IssueLogUpdater @Inject constructor(
    @AppContext
    private val context: Context,
    @IoDispatcher
    private val coroutineDispatcher: CoroutineDispatcher,
    private val mapper: IssueLogAnnotationMapper
) : CoroutineScope {

    /**
     * Because the scope has no Job, an exception thrown inside either launch goes to this handler,
     * which logs it as a warning instead of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        Timber.w(ex, "Exception updating IssueLog")
    }

    /**
     * The context holds only the dispatcher and no Job, so each launch starts an independent root
     * coroutine that nothing in this class cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher

    fun updateProject(projectUid: String) {
        Timber.i("Updating project=$projectUid")
        launch(exceptionHandler) {
            // activeProject stores the uid when it differs from the stored one. A repeated call
            // for the same project is therefore a no-op until the stored uid changes or is
            // cleared.
            if (!activeProject(context, projectUid)) {
                try {
                    mapper.updateForProject(projectUid)
                } catch (ex: Exception) {
                    // The uid was marked active before the update ran. Clearing it on failure lets
                    // the next updateProject call retry, and rethrowing hands the error to
                    // exceptionHandler for logging.
                    clearActiveProject(context, projectUid)
                    throw ex
                }
            }
        }
    }

    fun updateIssue(issueUid: String) {
        Timber.i("Updating issue=$issueUid")
        launch(exceptionHandler) {
            mapper.updateForIssue(issueUid)
        }
    }

    companion object {
        private const val PREF_ACTIVE_PROJECT = "active_project_uid"

        @JvmStatic
        fun clearActiveProject(context: Context, projectUid: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            // The uid is cleared only while it is still the stored one, so a project made active
            // after the failed one is not wiped.
            if (projectUid == preferences.getString(PREF_ACTIVE_PROJECT, null)) {
                preferences.edit()
                    .putString(PREF_ACTIVE_PROJECT, null).apply()
            }
        }

        // Returns true if projectUid is already the active project; otherwise stores it as the active one.
        fun activeProject(context: Context, projectUid: String?): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

            // A null uid never counts as a match. Passing null therefore stores null and returns
            // false.
            if (projectUid != null && projectUid == preferences.getString(PREF_ACTIVE_PROJECT, null)) {
                return true
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next check already sees this uid.
            preferences.edit().putString(PREF_ACTIVE_PROJECT, projectUid).apply()
            return false
        }
    }
}
