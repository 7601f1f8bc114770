/*
 * Logs a photo view event whenever the shown photo changes, classed by comparing the new position
 * with the last one, which survives recreation through saved state.
 */
package com.ixlebex.android.photos

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.ViewAction
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType

/**
 * Handles the open, next, and previous screen analytics for the PhotoView screen
 */
class PhotoViewAnalytics(savedStateRegistry: SavedStateRegistry,
						 private val navigationSource: NavigationSource,
						 private val analytics: ProjectAnalyticsFacade) {

	/**
	 * -1 means no photo has been seen yet, so the first selection logs OPEN.
	 */
	private var currentPosition = -1

	init {
		savedStateRegistry.registerSavedStateProvider(SavedState.KEY_PHOTO_VIEW_ANALYTICS) {
			Bundle().apply {
				putInt(SavedState.KEY_POSITION, currentPosition)
			}
		}

		// A restored position replaces -1, so after recreation the next selection is not logged as
		// OPEN.
		savedStateRegistry.consumeRestoredStateForKey(SavedState.KEY_PHOTO_VIEW_ANALYTICS)?.let {
			currentPosition = it.getInt(SavedState.KEY_POSITION)
		}
	}

	fun onPhotoSelected(photo: Photo, newPosition: Int) {
		// Starting from 3, position 4 gives NEXT and 2 gives PREVIOUS; selecting 3 again gives
		// null and logs nothing.
		val action = when {
			currentPosition == -1 -> ViewAction.OPEN
			newPosition > currentPosition -> ViewAction.NEXT
			newPosition < currentPosition -> ViewAction.PREVIOUS
			else -> null
		}

		if (action != null) {
			analytics.logAnalyticsEvent(
				AnalyticsEvents.PhotoView(
					AnalyticsLibUid(photo.uid),
					photo.imageType.toAnalyticsLibImageType(),
					navigationSource,
					action
				)
			)
		}

		// This runs even when nothing was logged, so the next comparison uses this position.
		currentPosition = newPosition
	}

	object SavedState {
		const val KEY_PHOTO_VIEW_ANALYTICS = "KEY_PHOTO_VIEW_ANALYTICS"
		const val KEY_POSITION = "KEY_POSITION"
	}
}
