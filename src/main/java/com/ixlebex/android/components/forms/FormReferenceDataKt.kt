/*
 * Builds the repository requests that add or remove references for the object a form reference
 * belongs to, choosing the request subtype from referrerType and passing along parentUid. The
 * create path takes a whole list of reference items and stamps each request with the current time.
 * The delete path takes a single item and adds no timestamp. Referrer types without a matching
 * request throw instead of returning.
 */
package com.ixlebex.android.components.forms

import com.ixlebex.android.domain.references.ReferenceRepository.CreateReferencesRequest
import com.ixlebex.android.domain.references.ReferenceRepository.DeleteReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository.ReferenceItem
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.util.UUID

/**
 * The `when` has no else branch, so every ReferrerType value needs a branch here, and a new value
 * fails to compile until it is mapped or rejected. AbsoluteDateTime.now() is read when the request
 * is built, not when the items were chosen.
 */
fun FormReferenceData.toCreateReferenceRequest(
    referenceItemList: List<ReferenceItem>
): CreateReferencesRequest {
    return when (referrerType) {
        // Field reports and forms share one request type, and only this branch also carries
        // parentTypeUid.
        ReferrerType.FIELD_REPORT, ReferrerType.FORM -> CreateReferencesRequest.FieldReport(
            parentUid,
            referenceItemList,
            AbsoluteDateTime.now(),
            parentTypeUid
        )
        ReferrerType.ASSET -> CreateReferencesRequest.Asset(parentUid, referenceItemList, AbsoluteDateTime.now())
        ReferrerType.ASSET_SYSTEM -> CreateReferencesRequest.AssetSystem(
            parentUid,
            referenceItemList,
            AbsoluteDateTime.now()
        )
        ReferrerType.ISSUE -> CreateReferencesRequest.AcsIssue(parentUid, referenceItemList, AbsoluteDateTime.now())
        ReferrerType.RFI -> CreateReferencesRequest.AcsRfi(parentUid, referenceItemList, AbsoluteDateTime.now())
        ReferrerType.MEETING -> CreateReferencesRequest.Meeting(parentUid, referenceItemList, AbsoluteDateTime.now())
        ReferrerType.MEETING_ITEM -> CreateReferencesRequest.MeetingItem(parentUid, referenceItemList, AbsoluteDateTime.now())
        ReferrerType.MARKUP -> CreateReferencesRequest.Markup(
            parentUid,
            referenceItemList,
            AbsoluteDateTime.now(),
            // references without a matching link type get no backlink
            referenceItemList.mapNotNull { reference ->
                reference.referenceType.toPgbsLinkType()?.let { PgbsLink(UUID.randomUUID().toString(), reference.referenceUid, it) }
            }
        )
        ReferrerType.SCHEDULE_ACTIVITY ->
            CreateReferencesRequest.ScheduleActivity(parentUid, referenceItemList, AbsoluteDateTime.now())

        ReferrerType.PHOTO -> CreateReferencesRequest.Photo(parentUid, referenceItemList, AbsoluteDateTime.now())

        // These referrer types have no create request, so calling this for them throws rather than
        // producing a request.
        ReferrerType.PLAN_TASK -> throw Exception("Can't create form reference from plan tasks")
        ReferrerType.FIELD_REPORT_ITEM, ReferrerType.FORM_ITEM -> throw Exception("Can't create form reference from form items")
        ReferrerType.CORRESPONDENCE -> throw Exception("Can't create form reference from correspondence items")
        ReferrerType.ACS_SUBMITTAL -> throw Exception("Can't create form reference from submittal items")
        ReferrerType.UNDEFINED -> throw Exception("Can't create form reference from unknown referrer type")
    }
}

/**
 * Unlike the create path, this falls back to else, so any type not listed (such as
 * SCHEDULE_ACTIVITY, PLAN_TASK or UNDEFINED) compiles silently and throws at runtime.
 */
fun FormReferenceData.toDeleteReferenceRequest(referenceItem: ReferenceItem): DeleteReferenceRequest {
    return when (referrerType) {
        ReferrerType.ISSUE -> DeleteReferenceRequest.AcsIssue(parentUid, referenceItem)
        ReferrerType.RFI -> DeleteReferenceRequest.AcsRfi(parentUid, referenceItem)
        ReferrerType.MEETING -> DeleteReferenceRequest.Meeting(parentUid, referenceItem)
        ReferrerType.MEETING_ITEM -> DeleteReferenceRequest.MeetingItem(parentUid, referenceItem)
        ReferrerType.FIELD_REPORT, ReferrerType.FORM -> DeleteReferenceRequest.FieldReport(parentUid, referenceItem, parentTypeUid)
        ReferrerType.MARKUP -> DeleteReferenceRequest.Markup(parentUid, referenceItem)
        // Assets and asset systems share one delete request type, while creation keeps them
        // separate.
        ReferrerType.ASSET, ReferrerType.ASSET_SYSTEM -> DeleteReferenceRequest.Asset(parentUid, referenceItem)
        ReferrerType.PHOTO -> DeleteReferenceRequest.Photo(parentUid, referenceItem)
        else -> throw Exception("No request suitable for $referrerType")
    }
}
