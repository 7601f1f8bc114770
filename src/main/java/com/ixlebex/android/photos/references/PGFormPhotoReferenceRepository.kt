/*
 * Serves and edits the photos referenced by a form instance. The repository is placed in the
 * ActivityScope PhotoReferencesRepository map under its own class key. Every method first requires
 * a Referencer.PGForm and throws IllegalArgumentException for any other referencer. It then
 * forwards to PGFieldReportReferenceRepo. Reads pass only instanceUid, while adds and removes pass
 * both instanceUid and typeUid.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow

/**
 * Provide photos for a [Referencer.PGForm].
 */
@PhotoReferencesRepositoryKey(PGFormPhotoReferenceRepository::class)
@ContributesMultibinding(
    scope = ActivityScope::class, boundType = PhotoReferencesRepository::class
)
class PGFormPhotoReferenceRepository @Inject constructor(
    private val pgFieldReportReferenceRepo: PGFieldReportReferenceRepo
) : PhotoReferencesRepository {
  /**
   * asFlow subscribes to the Flowable only when the Flow is collected. flowOn runs that upstream
   * subscription and its emissions on Dispatchers.IO and leaves the collector in its own context.
   */
  override fun photos(
    referencer: Referencer
  ): Flow<ReferencesWithMissingCount<PhotoModel>> {
    // After this check the referencer is smart cast to PGForm, which is what makes instanceUid
    // readable below.
    require(referencer is Referencer.PGForm) {
      "Unexpected referencer: $referencer. Must be ${Referencer.PGForm::class.java}"
    }

    return pgFieldReportReferenceRepo.getPhotos(referrerUid = referencer.instanceUid)
        .asFlow()
        .flowOn(Dispatchers.IO)
  }

  override fun addReference(referencer: Referencer, photoUids: List<String>) {
    // No message is given here, so a wrong referencer fails with Kotlin's default "Failed
    // requirement." text.
    require(referencer is Referencer.PGForm)

    pgFieldReportReferenceRepo.addPhotos(
        photoUids = photoUids,
        instanceUid = referencer.instanceUid,
        typeUid = referencer.typeUid
    )
  }

  override fun removeReference(referencer: Referencer, photoUids: List<String>) {
    require(referencer is Referencer.PGForm)

    pgFieldReportReferenceRepo.removePhotos(
        photoUids = photoUids,
        instanceUid = referencer.instanceUid,
        typeUid = referencer.typeUid
    )
  }

  /**
   * The storage access the repository delegates to, with photo UIDs as the unit of adding and
   * removing.
   */
  interface PGFieldReportReferenceRepo {
    fun getPhotos(referrerUid: String): Flowable<ReferencesWithMissingCount<PhotoModel>>
    fun addPhotos(photoUids: List<String>, instanceUid: String, typeUid: String)
    fun removePhotos(photoUids: List<String>, instanceUid: String, typeUid: String)
  }
}
