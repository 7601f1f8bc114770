/*
 * Chooses which screen opens an RFI. computeDestinationIntent combines three sources: the RFI's
 * manager users, its status row, and whether the current user is an admin or default manager. The
 * first combined value becomes either a detail intent or an edit-mode create intent. The Single
 * does its work on the IO scheduler and delivers the result on the main thread.
 */
package com.ixlebex.android.features.rfiv2.helper

import android.content.Context
import android.content.Intent
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateActivity
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.features.rfiv2.detail.RfiV2DetailActivity
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RfiV2IntentHelper(
    private val context: Context,
    private val currentUserId: String,
    private val userOrGroupAssociationDao: UserOrGroupAssociationDao,
    private val rfiV2WithStatusDao: RfiV2WithStatusDao,
    private val rfiV2PermissionHelper: RfiV2PermissionHelper
) {
    fun computeDestinationIntent(rfiV2Uid: String, projectUid: String): Single<Intent> {
        // combineLatest emits only after all three sources have emitted at least once; if any
        // source completes without emitting, firstOrError signals an error instead.
        return Flowable.combineLatest(
            userOrGroupAssociationDao.find("RFI_V2", rfiV2Uid, "MANAGER", "USER"),
            rfiV2WithStatusDao.get(rfiV2Uid).toFlowable(),
            rfiV2PermissionHelper.isAdminOrDefaultManager,
            { rfiManagers, rfiV2withStatus, isAdminOrDefaultManager ->
                Triple(rfiManagers, rfiV2withStatus, isAdminOrDefaultManager)
            })
            .map { (rfiManagers, rfiV2withStatus, isAdminOrDefaultManager) ->
                val rfiV2BuiltIn = rfiV2withStatus.rfiV2StatusEntity.bucket
                val isDraft = rfiV2BuiltIn == RfiV2StatusBucket.DRAFT
                val isDraftWithManager = rfiV2BuiltIn == RfiV2StatusBucket.DRAFT_WITH_MANAGER
                val currentUserIsSubmitter = rfiV2withStatus.rfiV2Entity.submitter == currentUserId
                // Matches user ids against the associations found with the RFI_V2, MANAGER and
                // USER filters.
                val currentUserIsDefaultManager = rfiManagers.any { it.user_id == currentUserId }
                // Drafts the current user may still edit open in the create screen instead of the detail screen
                val shouldLaunchDetailActivity =
                    !(isDraft && (currentUserIsSubmitter || isAdminOrDefaultManager))
                    && !(isDraftWithManager && (currentUserIsDefaultManager || isAdminOrDefaultManager))

                if (shouldLaunchDetailActivity) {
                    RfiV2DetailActivity.intent(context, rfiV2Uid, projectUid)
                } else {
                    RfiV2CreateActivity.intent(context, projectUid, rfiV2Uid, RfiV2CreateActivity.Mode.EDIT)
                }
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
