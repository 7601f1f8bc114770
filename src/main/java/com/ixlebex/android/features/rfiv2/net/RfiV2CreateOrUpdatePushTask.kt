/*
 * Sends a queued create-or-update request for an RFI to the server and copies the record returned
 * by the server into the local database. The push item's JSON body is parsed into RfiV2PushJson
 * and sent through CApiService. A reply body is saved through RfiV2Dao and
 * UserOrGroupAssociationDao. Only then is the Retrofit response wrapped in a PushResponse.
 */
package com.ixlebex.android.features.rfiv2.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.rfiv2.data.RfiV2Dao
import com.ixlebex.android.features.rfiv2.json.RfiV2PushJson
import com.ixlebex.android.features.rfiv2.json.toEntity
import com.ixlebex.android.features.rfiv2.json.toUserAssociationEntities
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import com.ixlebex.android.services.retrofit.CApiService

class RfiV2CreateOrUpdatePushTask(
    private val capi: CApiService,
    private val rfiV2Dao: RfiV2Dao,
    private val userOrGroupAssociationDao: UserOrGroupAssociationDao,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        val rfiPushJson = JsonHelper.getMapper().readValue(pushItem.body, RfiV2PushJson::class.java)

        val response = capi.createOrUpdateRfiV2(pushItem.projectUid, pushItem.destUid, rfiPushJson!!)
                .execute()

        response.body()?.let {
            val rfiDbo = it.toEntity()
            rfiV2Dao.insertOrUpdate(listOf(rfiDbo))
            val projectUid = rfiDbo.projectUid.toString()
            // The RFI's old associations are deleted before the new ones are inserted, so users or
            // groups the server dropped do not stay in the local database.
            userOrGroupAssociationDao.deleteRfiV2Associations(listOf(rfiDbo.uid.toString()))
            userOrGroupAssociationDao.insertOrUpdate(listOf(it).toUserAssociationEntities(projectUid))
        }

        return PushResponse.createFromRetrofitResponse(response)
    }
}
