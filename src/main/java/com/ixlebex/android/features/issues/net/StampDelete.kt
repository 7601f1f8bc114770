/*
 * Pushes a queued stamp deletion. The item body is parsed as StampDefaultJson only to read the
 * stamp uid, and the server is asked to delete that stamp in the item's project. The server's
 * response, success or failure, is wrapped into a PushResponse with no local changes.
 */
package com.ixlebex.android.features.issues.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.issues.StampDefaultJson
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import timber.log.Timber

/**
 * @param cacahueteService Cacahuete
 * @param pushItem the PushItem representing this task
 * @param projectMode The current project's mode. Defaults to Plan Grid.
 */
class StampDelete(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask
{

    override fun makeRequest(): PushResponse
    {
        val mapper = JsonHelper.getMapper()
        // The raw body is logged at verbose level before parsing, so a body that fails to parse
        // still shows in the log.
        Timber.v(pushItem.body)
        val body = mapper.readValue(pushItem.body, StampDefaultJson::class.java)

        Timber.v("deleteStamp")
        val response = cacahueteService.deleteStampForProject(pushItem.projectUid, body.uid).execute()
        return PushResponse.createFromRetrofitResponse(response)
    }
}
