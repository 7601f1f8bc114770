/*
 * Downloads a project's issue lists page by page and mirrors them into the local content provider.
 * Each pass fetches a page with the project's stored sync token. It turns each entry into a
 * delete, when the entry is flagged deleted, or an insert, applies them as one batch, and then
 * saves the page's token. The loop ends when a page is null, fails to apply or is empty, or when
 * the task is cancelled. Network failures throw IOException out of execute.
 */
package com.ixlebex.android.features.issues.net

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.json.IssueListResponse
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.BaseDownloadTask
import com.ixlebex.android.services.retrofit.CacahueteService
import retrofit2.Call
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList

class IssueListDownloadTask(
    private val app: IxleBexApp,
    private val apiService: CacahueteService,
    private val projectUid: String
) : BaseDownloadTask()
{

    /**
     * The token is stored in the default shared preferences, keyed by this project's uid and the
     * issue-list token key.
     */
    val tokenRepo: SyncTokenPreferences =
        SyncTokenPreferences(
            projectUid,
            PreferenceManager.getDefaultSharedPreferences(app),
            Preferences.TOKEN.ISSUE_LIST_SYNC_TOKEN)

    override fun execute()
    {
        // A page is always requested at least once. The next one is requested only after the
        // previous page was applied and its token saved.
        do
        {
            val response = fetchResponse()
            val continueProcessing = processResponse(response)
        } while (continueProcessing && !isCancelled && !isCancelled)
    }

    @Throws(IOException::class)
    private fun fetchResponse(): IssueListResponse?
    {
        val syncToken = tokenRepo.currentSyncToken

        val call: Call<IssueListResponse>
        // A null or empty token selects the request without a token; otherwise the saved token is
        // passed along.
        if (TextUtils.isEmpty(syncToken))
        {
            call = apiService.getIssueLists(projectUid)
        } else
        {
            call = apiService.getIssueLists(projectUid, syncToken)
        }

        // Retrofit's body() is null for an unsuccessful HTTP status, and processResponse treats
        // null as the end of the loop.
        return call.execute().body()
    }

    /**
     * Returns true only when the page was applied, its token saved and it held at least one issue
     * list; that tells execute to fetch again.
     */
    fun processResponse(response: IssueListResponse?): Boolean
    {
        if (response == null)
        {
            return false
        }

        val databaseOperations = response.issueLists
                ?.map {
                    // A deleted entry removes the local row whose uid matches; any other entry is
                    // inserted from its content values.
                    if (it.deleted)
                    {
                        val selection = BasicSelection.`is`("uid", it.uid)

                        ContentProviderOperation.newDelete(IssueList.CONTENT_URI)
                            .withSelection(
                                selection.query(),
                                selection.args())
                            .build()
                    }
                    else
                    {
                        ContentProviderOperation.newInsert(IssueList.CONTENT_URI)
                            .withValues(it.toContentValues())
                            .build()
                    }
                }

        // When issueLists is null or empty no batch runs, but the token is still saved below.
        if (databaseOperations != null && !databaseOperations.isEmpty()) {

            try {
                // The page is applied as one batch. On an exception the token below is not saved
                // and the sync ends.
                app.contentResolver.applyBatch(

                        "com.ixlebex.android.dmodel.IxleBexContentProvider",
                        databaseOperations.mapTo(ArrayList()) { it }
                )

            } catch (e: RemoteException) {
                Timber.i(e, "Exception applying batch insert and delete")
                return false
            } catch (e: OperationApplicationException) {
                Timber.i(e, "Exception applying batch insert and delete")
                return false
            }

        }

        // An empty page still stores its token before the method returns false.
        tokenRepo.updateSyncToken(response.token)
        return response.issueLists!!.isNotEmpty()
    }
}
