/*
 * Pushes a queued new stamp by sending the item's body to the server for the item's project. The
 * body is read into a generic string-keyed map rather than a typed class, so the JSON fields go
 * out as stored. The response is wrapped into a PushResponse whether or not it succeeded.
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
class StampInsert(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask
{

    override fun makeRequest(): PushResponse
    {
        Timber.v("Add new stamp code")
        // Jackson reads the body into a map of the type built inline here, and the unchecked cast
        // only restates that type for Kotlin.
        val json = JsonHelper.getMapper().readValue(pushItem.body, JsonHelper.getMapper().typeFactory.constructMapType(MutableMap::class.java,  String::class.java, Any::class.java)) as MutableMap<String, Any>
        val response = cacahueteService.addStampForProject(pushItem.projectUid, json).execute()
        return PushResponse.createFromRetrofitResponse(response)
    }
}
