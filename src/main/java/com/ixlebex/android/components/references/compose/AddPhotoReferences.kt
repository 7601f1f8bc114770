/*
 * Turns a camera or picker activity result into stored photos and links them to a referencer. The
 * intent handler converts the result into creation results using build-mode defaults for the
 * project. Each successful photo is saved with the referencer's type and then gets its tags. The
 * uids of all successes are then linked through the relationship adder, and the shared photosAdded
 * flag is set so that PhotosAddedCompletionHandler can report the addition later.
 */
package com.ixlebex.android.components.references.compose

import androidx.activity.result.ActivityResult

import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.extensions.toPgfPhotoReferencerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesAdder
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid

import java.util.concurrent.atomic.AtomicReference

internal fun addPhotoReferences(
  projectUid: ProjectUid,
  intentHandler: ImageRequestIntentHandler,
  requestCode: Int,
  result: ActivityResult,
  referencer: Referencer,
  relationshipAdder: RelationshipPhotoReferencesAdder,
  photosAdded: AtomicReference<Boolean>,
  photoRepository: PhotoModelRepository,
  tagsRepository: TagsRepository
) {
  val defaults = PhotoModelDefaults(projectUid, ProjectMode.BUILD)
  val creationResults = intentHandler.resultToPhotos(
    requestCode,
    result.resultCode,
    result.data,
    defaults
  )
  val referencerType = referencer.toPgfPhotoReferencerType()
  creationResults.getSuccesses().forEach {
    photoRepository.create(it.photo, referencerType)
    tagsRepository.updateTags(it.photo.stringUid(), it.tags)
  }
  val photos = creationResults.getSuccesses()
  val photoUids = photos.map { it.photo.stringUid() }
  // Only link the photos and flag the addition when at least one photo was created
  if (photoUids.isNotEmpty()) {
    relationshipAdder.addReference(referencer, photoUids)
    // This function only ever sets the flag to true, never back to false.
    photosAdded.set(true)
  }
}
