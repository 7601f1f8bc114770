/*
 * Fetches a form instance from the server, and its sections when the form has them, then stores
 * both in one database transaction while the push queue is held paused so no local changes are
 * pushed during the update. A call checks that the queue is idle, disables it, checks again, runs
 * the fetches one after another, turns each response into data or null, and writes the result. The
 * queue is re-enabled in a finally block on every exit. Errors other than cancellation are logged
 * and reported as false.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Pauses the push queue while the form instance (and its sections, if any) is fetched and stored.
// Returns false if the push queue is running or could not be paused; the queue is re-enabled afterwards.
internal class FetchFormInstanceAndSectionsWithPushQueuePaused(
    private val pushQueue: PushQueueProjectSyncActions,
    private val hasSections: Boolean,
    private val repository: FormInstanceRepositoryImpl,
    private val formInstanceUid: FormInstanceUid,
    private val lastFetchedAt: AbsoluteDateTime
) {
    /**
     * Returns true once the database update has run, even if both responses came back as null;
     * returns false if the queue was busy, did not stop, or an error was thrown.
     */
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        if (pushQueue.isRunning()) {
            return false
        } else {
            return try {
                Logging.debug(
                    "FormInstanceRepository",
                    "Disabling push queue before fetching form instance and sections"
                )
                // The disable call is awaited to completion before the running state is checked
                // again on the next line.
                scope.async { pushQueue.disablePushQueue() }.await()
                // A queue that is still running after the disable request means pushing is in
                // progress, so the fetch is skipped to avoid overwriting data that is being
                // pushed.
                if (!pushQueue.isRunning()) {
                    // Each async block is awaited at once, so the instance fetch finishes before
                    // the sections fetch starts.
                    val fetchedInstance = if (hasSections) {
                        // Fetch the instance, the sections follow below
                        scope.async {
                            repository.fetchFormInstance(
                                formInstanceUid,
                                lastFetchedAt
                            )
                        }.await()
                    } else {
                        // Just fetch the instance, sections are null
                        scope.async {
                            repository.fetchFormInstanceWithoutSections(
                                formInstanceUid,
                                lastFetchedAt
                            )
                        }.await()
                    }
                    // When there are no sections this stays null, and the else branch below turns
                    // it into a null sections value.
                    val fetchedSections = if (hasSections) {
                        scope.async { repository.fetchFormSections(formInstanceUid) }.await()
                    } else {
                        null
                    }

                    // The three branches cover every response kind, so each one maps to data or
                    // null; NotModified also gives null.
                    val formInstanceResponse = when (fetchedInstance) {
                        is FormResponse.Success -> {
                            fetchedInstance.data
                        }
                        is FormResponse.Failure -> {
                            fetchedInstance.logError("FormInstanceRepository")
                            null
                        }
                        // If value is already fresh on server
                        is FormResponse.NotModified -> {
                            null
                        }
                    }

                    // An else branch is needed here because fetchedSections may be null as well as
                    // NotModified.
                    val sectionsResponse = when (fetchedSections) {
                        is FormResponse.Success -> {
                            fetchedSections.data
                        }
                        is FormResponse.Failure -> {
                            fetchedSections.logError("FormInstanceRepository")
                            null
                        }
                        else -> {
                            null
                        }
                    }

                    // Both values are written in one transaction, so the instance and its sections
                    // are updated together or not at all.
                    repository.transacter.transaction {
                        repository.updateFormInstanceAndSections(
                            formInstance = formInstanceResponse,
                            sections = sectionsResponse
                        )
                    }
                    true
                } else {
                    Logging.debug(
                        "FormInstanceRepository",
                        "Enabling push queue after failing to disable"
                    )
                    // The finally block below also runs on this path.
                    pushQueue.enable()
                    false
                }
            } catch (err: CancellationException) {
                // Cancellation is rethrown rather than turned into false, so the caller's
                // coroutine still sees it; the finally block still runs.
                throw err
            } catch (err: Throwable) {
                Logging.error("FormInstanceRepository", "Error fetching form instance and sections", err)
                false
            } finally {
                Logging.debug(
                    "FormInstanceRepository",
                    "Enabling push queue after form instance and sections fetch"
                )
                // This runs after every return and exception above, so the queue never stays
                // disabled when the call ends.
                pushQueue.enable()
            }
        }
    }
}
