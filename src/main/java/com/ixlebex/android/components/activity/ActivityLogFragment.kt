package com.ixlebex.android.components.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.components.databinding.FragmentActivityLogBinding
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

abstract class ActivityLogFragment : Fragment() {
    private var _binding: FragmentActivityLogBinding? = null

    @Inject
    lateinit var activityLogViewModelFactory: ActivityLogViewModel.Factory

    @Inject
    lateinit var localFlags: LocalFlags

    @Inject
    lateinit var ggSubmittalsNavigator: GGSubmittalsNavigator

    private val disposables = CompositeDisposable()

    /**
     * With no pattern given, dates use the default pattern and locale of the device.
     */
    private val dateFormat = SimpleDateFormat()

    /**
     * Adds the Epoxy row for one activity-log attribute to this collector, choosing the row type
     * from the attribute's subtype. Unhandled reference types, and references that lack data or a
     * referrer, add nothing.
     */
    internal fun ModelCollector.showAttribute(
        itemId: String,
        attribute: ActivityLogAttribute,
        showName: Boolean,
        isExpanded: Boolean,
        referencesData: ActivityLogViewModel.ReferencesData?,
        usersMap: Map<String, UserModel.Build.User>,
        rolesMap: Map<String, UserModel.Build.Role>,
        companiesMap: Map<String, UserModel.Build.Company>
    ) {
        // Read once per call and passed only to the submittal reference row.
        val isCustomNumberingEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)
        // Null when names are hidden, so every row below gets a null title.
        val attributeName = attribute.name.takeIf { showName }
        // Expansion is keyed by item and attribute id, so toggling one row leaves the same
        // attribute on other items unchanged.
        val onChangeExpanded: (Boolean) -> Unit = { newIsExpanded: Boolean ->
            activityLogViewModel.action(
                ActivityLogViewModel.Action.ChangeExpanded(itemId, attribute.id, newIsExpanded)
            )
        }
        when (attribute) {
            is ActivityLogAttribute.TextFixed -> {
                // When hideName is set, no title is passed, even if showName made attributeName
                // non-null.
                `ActivityLogFragment$TextFixedModel_`()
                    .apply { if (!attribute.hideName) title(attributeName) }
                    .oldValue(attribute.oldValue)
                    .newValue(attribute.newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.TextExpandable -> {
                `ActivityLogFragment$TextExpandableModel_`(isExpanded, onChangeExpanded)
                    .title(attributeName)
                    .description(attribute.newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Date -> {
                // Values are parsed as epoch milliseconds, so "0" formats as the epoch itself. A
                // null value stays null, but a non-numeric string makes toLong throw
                // NumberFormatException.
                val oldValue = attribute.oldValue
                    ?.toLong()
                    ?.let(::Date)
                    ?.let(dateFormat::format)
                    ?.let(ActivityLogAttribute::StyledString)
                val newValue = attribute.newValue
                    ?.toLong()
                    ?.let(::Date)
                    ?.let(dateFormat::format)
                    ?.let(ActivityLogAttribute::StyledString)
                `ActivityLogFragment$TextFixedModel_`()
                    .title(attributeName)
                    .oldValue(oldValue)
                    .newValue(newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Status -> {
                `ActivityLogFragment$StatusModel_`(attribute.newValue)
                    .title(attributeName)
                    .oldValue(attribute.oldValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.User -> {
                // Looks the uid up in users, then roles, then companies, so the first map that
                // holds it wins. An unknown uid pairs with null rather than being dropped, so
                // counts and order match the attribute's lists.
                val userMapper = { userInfo: ActivityLogAttribute.User.UserInfo ->
                    val user: UserModel.Build? = usersMap[userInfo.uid]
                        ?: rolesMap[userInfo.uid]
                        ?: companiesMap[userInfo.uid]
                    userInfo to user
                }
                val addedUsers = attribute.addedUsers.map(userMapper)
                val removedUsers = attribute.removedUsers.map(userMapper)
                // Either side holding more than one entry sends the whole change to the multi-user
                // row, even when the other side is empty or has one entry.
                if (attribute.addedUsers.size > 1 || attribute.removedUsers.size > 1) {
                    `ActivityLogFragment$MultipleUserModel_`(
                        MultipleUserModel.UsersWrapper(addedUsers),
                        MultipleUserModel.UsersWrapper(removedUsers),
                        isExpanded,
                        onChangeExpanded,
                    )
                        .title(attributeName)
                        .id("##attribute", itemId, attribute.id)
                        .also { add(it) }
                } else {
                    // A single added user may replace a single removed one; a lone removed user is shown as removed.
                    var isRemoved = false
                    var oldUserInfo: ActivityLogAttribute.User.UserInfo? = null
                    var oldUser: UserModel.Build? = null
                    var userInfo: ActivityLogAttribute.User.UserInfo? = null
                    var newUser: UserModel.Build? = null
                    when {
                        // Added is checked before removed, so one added plus one removed reads as
                        // a replacement, with the removed entry as the old value. With both lists
                        // empty, neither branch runs and userInfo stays null.
                        attribute.addedUsers.size == 1 -> {
                            oldUserInfo = attribute.removedUsers.firstOrNull()
                            oldUser = removedUsers.firstOrNull()?.second
                            userInfo = attribute.addedUsers.first()
                            newUser = addedUsers.firstOrNull()?.second
                        }
                        attribute.removedUsers.size == 1 -> {
                            userInfo = attribute.removedUsers.first()
                            // For a lone removal, the removed user fills the new slot and
                            // isRemoved marks it, so oldUser stays null.
                            newUser = removedUsers.firstOrNull()?.second
                            isRemoved = true
                        }
                    }

                    // Only reached with no user on either side; in that case no row is added for
                    // the attribute.
                    if (userInfo != null) {
                        `ActivityLogFragment$SingleUserModel_`(
                            userInfo,
                            isRemoved,
                        )
                            .title(attributeName)
                            .oldUserInfo(oldUserInfo)
                            .oldUser(oldUser)
                            .newUser(newUser)
                            .id("##attribute", itemId, attribute.id)
                            .also { add(it) }
                    }
                }
            }
            is ActivityLogAttribute.Attachment -> {
                `ActivityLogFragment$AttachmentsModel_`(
                    attribute.attachments,
                    attribute.isRemoved,
                    isExpanded,
                    ::openAttachment,
                    onChangeExpanded,
                )
                    .title(attributeName)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Reference -> {
                // Copying the properties into locals lets the null checks below smart-cast them,
                // since Kotlin does not smart-cast such properties directly.
                val referrerId = referrerId
                val referrerType = referrerType
                // A reference row needs the loaded references plus both referrer values; if any is
                // null, the attribute is skipped entirely.
                if (referencesData != null && referrerId != null && referrerType != null) when (attribute.referencedType) {
                    RelationshipEntityType.SUBMITTAL -> {
                        // A missing key yields null, which the model receives as is. An entry of
                        // another type makes the cast throw ClassCastException.
                        `ActivityLogFragment$ReferenceSubmittalModel_`(
                            referencesData.submittals[attribute.referencedId] as GGSubmittalReferenceModel?,
                            isCustomNumberingEnabled,
                            ::openSubmittal,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.ISSUE -> {
                        `ActivityLogFragment$ReferenceIssueModel_`(
                            referencesData.issues[attribute.referencedId] as IssueModel?,
                            referrerType,
                            referrerId,
                            ::openIssue,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.ASSET -> {
                        `ActivityLogFragment$ReferenceAssetModel_`(
                            referencesData.assets[attribute.referencedId] as UIAssetListModel?,
                            referrerType,
                            referrerId,
                            ::openAsset,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.RFI -> {
                        // Unlike the other reference rows, this one receives no referrerId.
                        `ActivityLogFragment$ReferenceRfiModel_`(
                            referencesData.rfis[attribute.referencedId] as PGRfiListModel?,
                            referrerType,
                            acsRfiFlagBearer,
                            getOxygenUid.invoke().uidString,
                            ptzRepo,
                            ::openRfi,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.FORM -> {
                        `ActivityLogFragment$ReferenceFormModel_`(
                            referencesData.forms[attribute.referencedId] as FormModel?,
                            referrerType,
                            referrerId,
                            ::openForm,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Form fields read from their own map but render and open through the same
                    // form model as FORM.
                    RelationshipEntityType.FORM_FIELD -> {
                        `ActivityLogFragment$ReferenceFormModel_`(
                            referencesData.formFields[attribute.referencedId] as FormModel?,
                            referrerType,
                            referrerId,
                            ::openForm,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.SHEET_LINEAGE -> {
                        `ActivityLogFragment$ReferenceSheetModel_`(
                            referencesData.sheets[attribute.referencedId] as SheetListItem?,
                            environment,
                            resourceFetcher,
                            ::openSheet,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.SCHEDULE_ACTIVITY -> {
                        `ActivityLogFragment$ReferenceScheduleActivityModel_`(
                            referencesData.scheduleActivities[attribute.referencedId] as ScheduleActivityReferenceModel?,
                            referrerType,
                            ::openScheduleActivity,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.DOCUMENT_LINEAGE -> {
                        `ActivityLogFragment$ReferenceDocumentModel_`(
                            referencesData.documents[attribute.referencedId] as DocumentDetailItem?,
                            ::openDocument,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // The photo row gets a dependency bundle tied to the view lifecycle scope.
                    // Tapping it opens details only when photoReferencer is non-null, with a list
                    // that holds just this photo and all four permission flags false.
                    RelationshipEntityType.PHOTO -> {
                        `ActivityLogFragment$ReferencePhotoModel_`(
                            referencesData.photos[attribute.referencedId] as PhotoModel.GG?,
                            ReferencePhotoModel.PhotoDependencies(
                                projectUid, resourceFetcher, picasso, fileSystem, ggPhotoRepository, userFlags, projectMode, networkState, viewLifecycleOwner.lifecycleScope,
                            ),
                            { photoModel ->
                                photoReferencer?.let { referencer ->
                                    navigationHelper.openPhotoDetails(
                                        navController,
                                        photoModel.stringUid(),
                                        listOf(photoModel.stringUid()),
                                        PhotoPermissions(false, false, false, false),
                                        referencer
                                    )
                                }
                            },
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    else -> {}
                }
            }
        }
    }

}
