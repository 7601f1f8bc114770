/*
 * Turns photo-creation results into Mobius actions and analytics events. onResult yields
 * FailedCreatingPhotos when any result failed, otherwise FinishedCreatingPhotos with only the
 * successes. sendPhotoCreateAnalytics logs at most one PhotoCreate event covering all successes,
 * then one PhotoCreateFail event per failure. requestCodeToImageOrigin supplies the origin value
 * that those analytics events carry.
 */
package com.ixlebex.android.photos.references

import androidx.annotation.VisibleForTesting

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.ImageOrigin
import com.evrinex.analyticslib.ImageType
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.PhotoCreateFailure
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.getFailures
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.extensions.getCommonImageType
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action.FailedCreatingPhotos
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action.FinishedCreatingPhotos

import io.reactivex.Observable

import timber.log.Timber

internal val onResult = { result: PhotoReferencesEffectsHandler.CreatePhotosResult ->
  if (result.photoCreationResults.hasFailures()) {
    // The unfiltered list is passed here, so successful results travel along with the failures.
    FailedCreatingPhotos(result.photoCreationResults)
  } else {
  FinishedCreatingPhotos(result.photoCreationResults.getSuccesses())
  }
}

@VisibleForTesting
// Copies each emitted object by serializing it to JSON and reading it back with the shared mapper.
internal inline fun <reified T : Any> Observable<T>.jsonCopy(): Observable<T> =
  map {
    with(JsonHelper.getMapper()) {
      // T must be reified so its Class is available at runtime for readValue; each emission comes
      // out as a freshly deserialized instance.
      readValue(writeValueAsString(it), T::class.java)
    }
  }

/**
 * The when is exhaustive over the failure reason, so any new reason needs a branch here; too small
 * and too large both collapse to LIMIT.
 */
private fun PhotoCreationResult.Failure.toAnalyticsLibPhotoCreateFailure() = when (reason) {
  PhotoCreationResult.Failure.Reason.General -> PhotoCreateFailure.UNKNOWN
  PhotoCreationResult.Failure.Reason.BinaryResourceTooSmall, PhotoCreationResult.Failure.Reason.BinaryResourceTooLarge -> PhotoCreateFailure.LIMIT
}

fun sendPhotoCreateAnalytics(
  analytics: ProjectAnalyticsFacade,
  imageSource: NavigationSource,
  imageOrigin: ImageOrigin,
  photoCreationResults: List<PhotoCreationResult>
) {
  photoCreationResults.getSuccesses().let { successes ->
    if (successes.isNotEmpty()) {
      // A single success reports that photo's own image type. The last argument is the total
      // result count, failures included: one success out of three results still reports 3.
      if (successes.size == 1) {
        successes.first().photo.let { photo ->
          analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoCreate(
              listOf(AnalyticsLibUid(photo.stringUid())),
              photo.imageType.toAnalyticsLibImageType(),
              imageSource, imageOrigin, photoCreationResults.size
            )
          )
        }
      } else {
        // Several successes share one event whose type comes from getCommonImageType, falling back
        // to NORMAL when that returns null.
        val imageType: ImageType = successes.map { it.photo }.getCommonImageType()
          ?: ImageType.NORMAL

        AnalyticsEvents.PhotoCreate(
          successes.map { AnalyticsLibUid(it.photo.stringUid()) },
          imageType,
          imageSource, imageOrigin, photoCreationResults.size
        ).also {
          analytics.logAnalyticsEvent(it)
        }
      }
    }
  }

  // Each failure is logged as its own event with a count of 1, so three failures produce three
  // events.
  photoCreationResults.getFailures().forEach {
    analytics.logAnalyticsEvent(
      AnalyticsEvents.PhotoCreateFail(it.toAnalyticsLibPhotoCreateFailure(), it.extension, 1)
    )
  }
}

// Maps the request code that started a photo flow to the analytics image origin.
internal fun Int.requestCodeToImageOrigin(): ImageOrigin = when (this) {
  100, 101 -> ImageOrigin.CAMERA
  200 -> ImageOrigin.LIBRARY
  300, 400 -> ImageOrigin.MARKUP
  600 -> ImageOrigin.LIBRARY
  700 -> ImageOrigin.CAMERA
  else -> {
    // An unmapped code is logged as an error and reported as CAMERA instead of throwing.
    Timber.e("Unsupported request code $this")
    ImageOrigin.CAMERA
  }
}
