/*
 * Declares data access for an asset's references. It offers Flowable streams of the sheets,
 * documents, submittals, issues, schedule activities and RFIs that point to an asset, plus lookups
 * of documents and issues by their own uids. It also has calls with no return value that create or
 * delete links between assets, markups and systems. The submittal and schedule streams emit a list
 * bundled with a missing count rather than a bare list.
 */
package com.ixlebex.assets.interfaces

import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.utils.ObjectType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

import io.reactivex.Flowable

interface AssetReferencesRepository {
  fun getSheetReferences(assetId: String): Flowable<List<SheetListItem>>

  fun getDocumentReferencesByAssetId(assetId: String): Flowable<List<Document>>

  fun getSubmittalsReferences(assetId: String): Flowable<GGSubmittalListAndMissingCount>

  fun getIssuesReferencesByAssetUid(assetId: String): Flowable<List<IssueModel>>

  fun getScheduleActivitiesReferences(assetId: String): Flowable<ScheduleActivityListAndMissingCount>

  fun getRfisReferences(assetId: String): Flowable<List<PGRfiListModel>>

  fun getDocumentsByDocumentUid(documents: List<String>): Flowable<List<Document>>

  fun getIssuesByIssueUid(issues: List<String>): Flowable<List<IssueModel>>

  /**
   * Environment value exposed to callers alongside the reference data.
   */
  val forgeAPIEnvironment: ForgeAPIEnvironment

  fun deleteAssetReference(referrerType: ObjectType, assetUid: String, referencedEntityUid: String)

  fun deleteMarkupAssetLink(assetUid: String, assetName: String, annotationUid: AnnotationUid)

  /**
   * A single call links the named asset to every item in targets.
   */
  fun createAssetReference(
    assetUid: String,
    assetName: String,
    targets: List<ReferenceRepository.ReferenceItem>)

  fun deleteReferencedSystemReference(systemUid: AssetSystemUid, referrerId: String, referrerType: ReferrerType)
}
