/*
 * Replaces the stored issue types of one project with the list returned by a synchronous
 * stamp-meta request.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.features.issues.dao.IssueTypeDao
import com.ixlebex.android.features.issues.entities.IssueTypeEntityMapper
import com.ixlebex.android.parsers.json.StampMetaJson
import com.ixlebex.android.services.retrofit.CacahueteService

/**
 * [BaseDownloadTask] responsible for syncing the allowed issue types
 * for a certain project.
 */
class StampMetaDownloadTask(
    private val app: IxleBexApp,
    private val api: CacahueteService,
    private val projectUid: String
) : BaseDownloadTask() {

    private val issueTypeDao: IssueTypeDao
        get() = app.pgDatabase.issueTypeDao

    @Throws(DownloadException::class)
    override fun execute() {
        val response = api
            .getStampMeta(projectUid)
            .execute()
        if (!response.isSuccessful)
            // If the error body is absent, the safe call yields null and toString turns it into
            // the text "null".
            throw DownloadException(response.errorBody()?.string().toString())

        val json: StampMetaJson = response.body()!!

        // Deleting first means types the server no longer returns do not remain alongside the new
        // ones.
        issueTypeDao.deleteByProjectUid(projectUid)
        issueTypeDao.insertOrUpdate(IssueTypeEntityMapper.map(projectUid, json.issueTypes))
    }
}
