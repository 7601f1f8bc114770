package com.ixlebex.android.features.issues.net

import android.content.ContentValues
import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import timber.log.Timber

/**
 * @param context Context
 * @param cacahuete Cacahuete
 * @param pushItem the PushItem representing this task
 * @param projectMode The current project's mode. Defaults to Plan Grid.
 */
class TaskCreation(
    private val context: Context,
    private val cacahuete: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask
{
    // These fields are set at construction. A malformed push body therefore throws when the task
    // is built, not when the request runs.
    private val mapper: ObjectMapper = JsonHelper.getMapper()
    private val body: IssueJson = mapper.readValue(pushItem.body, IssueJson::class.java)
    private val punchType = mapper.typeFactory.constructMapType(MutableMap::class.java, String::class.java, Any::class.java)
    // The request body is IssueJson converted back to a map, not the raw push body.
    private val mapped: Map<String, Any> = mapper.convertValue(body, punchType) as Map<String, Any>

    override fun makeRequest(): PushResponse
    {
        // The uid and stampBased values go as separate arguments beside the full field map.
        val response = cacahuete
                .createIssue(pushItem.projectUid, body.uid, body.stampBased, mapped)
                .execute()

        if (response.isSuccessful)
        {
            // On success the result comes from the follow-up fetch, not from the create call.
            return onTaskCreated(context, cacahuete, pushItem.projectUid, body.uid)
        }
        else
        {
            return PushResponse.createFromRetrofitResponse(response)
        }
    }

    // onTaskCreated is shared: CreatePunchWithIssue also calls it after its own create succeeds.
    companion object
    {

        /** Lambda which handles updating the local database when the server creates a task.
         * Replace local values from the correct num field of the issue in question
         */
        val onTaskCreated: (Context, CacahueteService, String, String) -> PushResponse = { context, cacahuete, projectUid, taskUid ->
            // We need the details of the entire punch the server has on file
            val response = cacahuete.getIssue(projectUid, taskUid).execute()
            if (response.isSuccessful)
            {
                // Only "num" is copied from the server's copy onto the local row with the same
                // uid. A null body is logged, and the fetch response is still returned.
                if (response.body() != null)
                {
                    val values = ContentValues()
                    values.put("num", response.body()!!.num)

                    CrudMapper(context, Issue.EMPTY)
                        .update(SqlQuery.withWhere(BasicSelection.`is`("uid", taskUid)), values)
                }
                else
                {
                    Timber.e("Expected to receive a Task object with uid=$taskUid, but received null instead")
                }
            }
            PushResponse.createFromRetrofitResponse(response)
        }
    }
}
