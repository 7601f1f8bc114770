/*
 * Pushes a full RFI create-or-update and stores the RFI number the server assigns. The queued body
 * is read twice: once as RfiPushJson turned into a domain Rfi, and once as a raw map that becomes
 * the payload. Date, creator and assignee fields in the map are replaced by the server's shapes
 * built from the domain Rfi, and the locked flag is dropped.
 */
package com.ixlebex.android.features.rfi.net

import android.content.Context
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.models.toDbRfi
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.features.rfi.json.RfiPushJson
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import timber.log.Timber
import java.io.IOException

class RfiUpsert(
    private val context: Context,
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {
    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        val rfiJson = JsonHelper.getMapper().readValue(pushItem.body, RfiPushJson::class.java)
        val rfi: Rfi = rfiJson.toDomain()
        val mapType = JsonHelper.getMapper().typeFactory.constructMapType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
        // The generic map forwards every field of the queued JSON, not only those that Rfi
        // carries.
        val json = JsonHelper.getMapper().readValue<Map<String, Any>>(pushItem.body, mapType)
        (json as HashMap).remove("sent_date")
        json.remove("due_date")
        json.remove("assign_to")
        json.remove("created_by_id")
        // locked is never re-added, so this request never sends the lock flag; RfiUpdateLock sends
        // that flag on its own.
        json.remove("locked")
        val sentDate = HashMap<String, Any>()
        val sentDateCalendar = rfi.sentDate
        if (sentDateCalendar != null) {
            // Dates go out as {"$date": epoch millis}; for example, a calendar one second after
            // the epoch gives {"$date": 1000}.
            sentDate["\$date"] = sentDateCalendar.timeInMillis
            json["sent_date"] = sentDate
        } else {
            // A null date is sent as an empty string rather than left out.
            json["sent_date"] = ""
        }
        val dueDate = HashMap<String, Any>()
        val dueDateCalendar = rfi.dueDate
        if (dueDateCalendar != null) {
            dueDate["\$date"] = dueDateCalendar.timeInMillis
            json["due_date"] = dueDate
        } else {
            json["due_date"] = ""
        }
        val createdBy = HashMap<String, Any?>()
        createdBy["\$oid"] = rfi.createdBy
        json["created_by_id"] = createdBy
        val assignedToIds = HashMap<String, Any?>()
        assignedToIds["users"] = rfi.assignedToIds
        json["assigned_to"] = assignedToIds
        val serverResponse =
            cacahueteService.addOrUpdateRfi(pushItem.projectUid, rfi.uid, json).execute()
        // A failed call is only logged, and it is still returned as a PushResponse below.
        if (!serverResponse.isSuccessful) {
            Timber.v("the rfi sync error message %s", serverResponse.errorBody())
        } else {
            Timber.v("Rfi num is now [%d]", rfi.num)
            val rfiJ = serverResponse.body()
            // Store the number assigned by the server when the local RFI has none yet
            if (rfi.num == 0) {
                // If the response body is null, the local 0 is kept.
                val updatedRfi = rfi.copy(num = rfiJ?.num ?: rfi.num).toDbRfi()
                CrudMapper(context, DbRfi.EMPTY).insert(updatedRfi)
            }
        }
        return PushResponse.createFromRetrofitResponse(serverResponse)
    }
}
