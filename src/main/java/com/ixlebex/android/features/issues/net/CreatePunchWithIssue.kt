/*
 * Pushes one queued item that creates a punch and its annotation in a single server call. The item
 * body holds the issue and the annotation as separate JSON strings. Each is parsed into a map, the
 * two are combined under "annotation" and "punch", and the result is posted for the item's
 * project. On success the issue's uid goes to TaskCreation.onTaskCreated, whose result is
 * returned. Any other response is wrapped as it is.
 */
package com.ixlebex.android.features.issues.net

import android.content.Context
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.issues.CreatePunchAndIssueJson
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService

class CreatePunchWithIssue(
    private val context: Context,
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask
{
    override fun makeRequest(): PushResponse
    {
        val mapper = JsonHelper.getMapper()
        val body = mapper.readValue(pushItem.body, CreatePunchAndIssueJson::class.java)
        val map = mutableMapOf<String, Any>()
        // A plain string-keyed map type carries every field of the issue and the annotation
        // through, without binding them to a fixed class.
        val mapType = mapper.typeFactory.constructMapType(
            MutableMap::class.java, String::class.java, Any::class.java)

        val issueMap = mapper.readValue(body.issue, mapType) as MutableMap<String, Any?>
        val annoMap = mapper.readValue(body.annotation, mapType) as MutableMap<String, Any?>

        // The annotation takes the issue's "string" value and loses any of its own; if the issue
        // has no such key, a null value is put instead.
        annoMap["string"] = issueMap["string"]

        map["annotation"] = annoMap
        map["punch"] = issueMap

        // execute() runs the Retrofit call synchronously, so makeRequest blocks until the server
        // answers.
        val response = cacahueteService.createPunchWithIssue(pushItem.projectUid, map).execute()
        return if (response.isSuccessful)
        {
            // The issue JSON is parsed a second time, now as IssueJson, only to read the uid for
            // the follow-up fetch.
            val issue = JsonHelper.getMapper().readValue(body.issue, IssueJson::class.java)
            TaskCreation.onTaskCreated(context, cacahueteService, pushItem.projectUid, issue.uid)
        } else
        {
            PushResponse.createFromRetrofitResponse(response)
        }
    }
}
