/*
 * Pushes a queued stamp update. The stored body is read into a generic map and sent whole, and the
 * map's "uid" entry names which stamp in the item's project the server should update. The response
 * is wrapped into a PushResponse, success or failure alike.
 */
package com.ixlebex.android.features.issues.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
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
class StampUpdate(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask
{

    override fun makeRequest(): PushResponse
    {
        Timber.v("Update stamp default")
        val json = JsonHelper.getMapper().readValue(pushItem.body, JsonHelper.getMapper().typeFactory.constructMapType(MutableMap::class.java,  String::class.java, Any::class.java)) as MutableMap<String, Any>
        // The body must carry a string "uid"; if it is missing or not a string, the cast throws
        // before any request is made.
        val response = cacahueteService.updateStampForProject(pushItem.projectUid, json["uid"] as String, json).execute()
        return PushResponse.createFromRetrofitResponse(response)
    }
}
