/*
 * Turns the begin-edit-title effect into a single photo-title analytics event, built from the
 * effect's photo uid and image type, and then answers with Action.NoOp.
 */
package com.ixlebex.android.photos.gg.photopager

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor

/**
 * Handles [Effect.AnalyticsBeginEditPhotoTitle] and logs the appropriate analytics event.
 */
internal class BeginEditTitleHandler(
    private val processor: PhotoPagerProcessor
) : (Effect.AnalyticsBeginEditPhotoTitle) -> Action {

    /**
     * Runs synchronously, so the event is logged before the action is returned.
     */
    override fun invoke(effect: Effect.AnalyticsBeginEditPhotoTitle): Action {
        // The uid is wrapped and the domain image type is converted into the analytics library's
        // own types.
        processor.analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoTitle(
                AnalyticsLibUid(effect.photoUid),
                effect.photoImageType.toAnalyticsLibImageType()
            )
        )
        return Action.NoOp
    }
}
