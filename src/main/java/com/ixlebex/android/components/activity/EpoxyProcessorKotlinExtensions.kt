/*
 * Extension functions on Epoxy's ModelCollector that let a builder block add each kind of activity
 * log row in a single call. Every function does the same three steps. It builds that row's model
 * class from the required arguments. It runs the caller's modelInitializer lambda on the model to
 * set any further properties. It then passes the model to the collector's add. Because add runs
 * after apply, everything the initializer sets is already on the model when it is collected. The
 * JvmName annotations give each function a fixed name for Java callers.
 */
package com.ixlebex.android.components.activity

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.network.RegionEnvironment

/**
 * Adds the row for several attachments. The expanded flag is passed in rather than kept here, and
 * expandButtonClick is handed a Boolean, so the expanded state comes from the caller on each
 * build.
 */
@JvmName("activityLogFragmentAttachments")
public fun ModelCollector.activityLogFragmentAttachments(
  attachments: List<ActivityLogAttribute.Attachment.AttachmentInfo>,
  removed: Boolean,
  expanded: Boolean,
  attachmentClicked: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit,
  expandButtonClick: (Boolean) -> Unit,
  modelInitializer: `ActivityLogFragment$AttachmentsModel_`.() -> Unit,
) {
  // apply returns the same instance it configured, so also adds exactly the model the initializer
  // touched, not a copy or a fresh one.
  `ActivityLogFragment$AttachmentsModel_`(attachments, removed, expanded, attachmentClicked, expandButtonClick)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Adds the error row. clickHandler takes no arguments, so any context a retry needs has to be
 * captured by the lambda itself.
 */
@JvmName("activityLogFragmentError")
public fun ModelCollector.activityLogFragmentError(clickHandler: () -> Unit,
    modelInitializer: `ActivityLogFragment$ErrorModel_`.() -> Unit) {
  `ActivityLogFragment$ErrorModel_`(clickHandler)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Adds the loading row. It takes no constructor data, so anything beyond the model's defaults has
 * to come from modelInitializer.
 */
@JvmName("activityLogFragmentLoading")
public fun ModelCollector.activityLogFragmentLoading(modelInitializer: `ActivityLogFragment$LoadingModel_`.() -> Unit) {
  `ActivityLogFragment$LoadingModel_`()
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Adds the row with the actor and timestamp. onFirstBind is only handed to the model, and the
 * model class decides when it is called.
 */
@JvmName("activityLogFragmentMetaInfo")
public fun ModelCollector.activityLogFragmentMetaInfo(
  userInfo: ActivityLogActor,
  dateTime: AbsoluteDateTime,
  onFirstBind: () -> Unit,
  modelInitializer: `ActivityLogFragment$MetaInfoModel_`.() -> Unit,
) {
  `ActivityLogFragment$MetaInfoModel_`(userInfo, dateTime, onFirstBind)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Adds the row for added and removed users. Both groups arrive wrapped in UsersWrapper, and
 * expansion is passed in and reported back the same way as in the attachments row.
 */
@JvmName("activityLogFragmentMultipleUser")
public fun ModelCollector.activityLogFragmentMultipleUser(
  addedUsers: ActivityLogFragment.MultipleUserModel.UsersWrapper,
  removedUsers: ActivityLogFragment.MultipleUserModel.UsersWrapper,
  expanded: Boolean,
  expandButtonClick: (Boolean) -> Unit,
  modelInitializer: `ActivityLogFragment$MultipleUserModel_`.() -> Unit,
) {
  `ActivityLogFragment$MultipleUserModel_`(addedUsers, removedUsers, expanded, expandButtonClick)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Adds an asset reference row. The reference may be null, but the callback takes a non-null
 * UIAssetListModel plus the referrer type and id. The model can therefore invoke the callback only
 * while it holds a non-null asset.
 */
@JvmName("activityLogFragmentReferenceAsset")
public fun ModelCollector.activityLogFragmentReferenceAsset(
  assetReference: UIAssetListModel?,
  referrerType: ReferrerType,
  referrerId: String,
  onReferenceClicked: (UIAssetListModel, ReferrerType, String) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceAssetModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceAssetModel_`(assetReference, referrerType, referrerId, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Unlike the asset, form and issue rows, the document callback accepts a nullable item and carries
 * no referrer data. A click can therefore report a document that is absent.
 */
@JvmName("activityLogFragmentReferenceDocument")
public fun ModelCollector.activityLogFragmentReferenceDocument(
  documentReference: DocumentDetailItem?,
  onReferenceClicked: (DocumentDetailItem?) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceDocumentModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceDocumentModel_`(documentReference, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Same shape as the asset row. The form may be null, while the callback needs a non-null FormModel
 * together with referrerType and referrerId.
 */
@JvmName("activityLogFragmentReferenceForm")
public fun ModelCollector.activityLogFragmentReferenceForm(
  formReference: FormModel?,
  referrerType: ReferrerType,
  referrerId: String,
  onReferenceClicked: (FormModel, ReferrerType, String) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceFormModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceFormModel_`(formReference, referrerType, referrerId, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Same shape as the asset and form rows. The issue may be null, while the callback requires a
 * non-null IssueModel with the referrer type and id.
 */
@JvmName("activityLogFragmentReferenceIssue")
public fun ModelCollector.activityLogFragmentReferenceIssue(
  issueReference: IssueModel?,
  referrerType: ReferrerType,
  referrerId: String,
  onReferenceClicked: (IssueModel, ReferrerType, String) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceIssueModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceIssueModel_`(issueReference, referrerType, referrerId, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * photoReference is narrowed to PhotoModel.GG, while the callback accepts the wider PhotoModel
 * type. photoDependencies bundles the extra inputs the photo model takes.
 */
@JvmName("activityLogFragmentReferencePhoto")
public fun ModelCollector.activityLogFragmentReferencePhoto(
  photoReference: PhotoModel.GG?,
  photoDependencies: ActivityLogFragment.ReferencePhotoModel.PhotoDependencies,
  onReferenceClicked: (PhotoModel) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferencePhotoModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferencePhotoModel_`(photoReference, photoDependencies, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * The RFI row takes the most inputs: the flag bearer, the current user's id and the project time
 * zone repository, besides the reference. Its callback gets the RFI and referrer type but no
 * referrer id.
 */
@JvmName("activityLogFragmentReferenceRfi")
public fun ModelCollector.activityLogFragmentReferenceRfi(
  rfiReference: PGRfiListModel?,
  referrerType: ReferrerType,
  acsRfiFlagBearer: AcsRfiFlagBearer,
  currentUserOxygenId: String,
  projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
  onReferenceClicked: (PGRfiListModel, ReferrerType) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceRfiModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceRfiModel_`(rfiReference, referrerType, acsRfiFlagBearer, currentUserOxygenId,
      projectTimeZoneRepo, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * The schedule activity may be null. The callback takes a non-null activity and the referrer type,
 * with no referrer id.
 */
@JvmName("activityLogFragmentReferenceScheduleActivity")
public fun ModelCollector.activityLogFragmentReferenceScheduleActivity(
  scheduleActivityReference: ScheduleActivityReferenceModel?,
  referrerType: ReferrerType,
  onReferenceClicked: (ScheduleActivityReferenceModel, ReferrerType) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceScheduleActivityModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceScheduleActivityModel_`(scheduleActivityReference, referrerType, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * The sheet row also takes the region environment and a resource fetcher. Like the document row,
 * its callback accepts a null sheet.
 */
@JvmName("activityLogFragmentReferenceSheet")
public fun ModelCollector.activityLogFragmentReferenceSheet(
  sheetReference: SheetListItem?,
  environment: RegionEnvironment,
  resourceFetcher: IResourceFetcher,
  onReferenceClicked: (SheetListItem?) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceSheetModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceSheetModel_`(sheetReference, environment, resourceFetcher, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * useCustomIdentifier is a plain flag forwarded to the model. The callback requires a non-null
 * submittal.
 */
@JvmName("activityLogFragmentReferenceSubmittal")
public fun ModelCollector.activityLogFragmentReferenceSubmittal(
  submittalReference: GGSubmittalReferenceModel?,
  useCustomIdentifier: Boolean,
  onReferenceClicked: (GGSubmittalReferenceModel) -> Unit,
  modelInitializer: `ActivityLogFragment$ReferenceSubmittalModel_`.() -> Unit,
) {
  `ActivityLogFragment$ReferenceSubmittalModel_`(submittalReference, useCustomIdentifier, onReferenceClicked)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Single-attachment counterpart of the attachments row. It has no expansion state, and the click
 * handler gets the one attachment.
 */
@JvmName("activityLogFragmentSingleAttachment")
public fun ModelCollector.activityLogFragmentSingleAttachment(
  attachment: ActivityLogAttribute.Attachment.AttachmentInfo,
  removed: Boolean,
  clickHandler: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit,
  modelInitializer: `ActivityLogFragment$SingleAttachmentModel_`.() -> Unit,
) {
  `ActivityLogFragment$SingleAttachmentModel_`(attachment, removed, clickHandler)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Has no click handler. The model receives only the user info and whether that user was removed.
 */
@JvmName("activityLogFragmentSingleUser")
public fun ModelCollector.activityLogFragmentSingleUser(newUserInfo: ActivityLogAttribute.User.UserInfo,
    newUserRemoved: Boolean, modelInitializer: `ActivityLogFragment$SingleUserModel_`.() -> Unit) {
  `ActivityLogFragment$SingleUserModel_`(newUserInfo, newUserRemoved)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Builds the status row from one StatusParams value.
 */
@JvmName("activityLogFragmentStatus")
public fun ModelCollector.activityLogFragmentStatus(newValue: ActivityLogAttribute.Status.StatusParams,
    modelInitializer: `ActivityLogFragment$StatusModel_`.() -> Unit) {
  `ActivityLogFragment$StatusModel_`(newValue)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Takes only the expansion state and the toggle callback. No text parameter exists, so any text
 * has to come from modelInitializer or from the model itself.
 */
@JvmName("activityLogFragmentTextExpandable")
public fun ModelCollector.activityLogFragmentTextExpandable(
  expanded: Boolean,
  expandButtonClick: (Boolean) -> Unit,
  modelInitializer: `ActivityLogFragment$TextExpandableModel_`.() -> Unit,
) {
  `ActivityLogFragment$TextExpandableModel_`(expanded, expandButtonClick)
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * Fixed-text row with no constructor data. Everything it shows beyond its defaults has to come
 * through modelInitializer.
 */
@JvmName("activityLogFragmentTextFixed")
public fun ModelCollector.activityLogFragmentTextFixed(modelInitializer: `ActivityLogFragment$TextFixedModel_`.() ->
    Unit) {
  `ActivityLogFragment$TextFixedModel_`()
  .apply(modelInitializer)
  .also { add(it) }
}

/**
 * The title string is the only required input. Any other setup happens in modelInitializer before
 * add.
 */
@JvmName("activityLogFragmentTitle")
public fun ModelCollector.activityLogFragmentTitle(title: String, modelInitializer:
    `ActivityLogFragment$TitleModel_`.() -> Unit) {
  `ActivityLogFragment$TitleModel_`(title)
  .apply(modelInitializer)
  .also { add(it) }
}
