/*
 * Defines a closed set of immutable value messages, one subtype per kind of update, each carrying
 * only the fields that update needs and no behaviour of its own. Because the base class is sealed,
 * every subtype is known at compile time, so a `when` over a SetAction can be exhaustive, and
 * adding a subtype forces each such exhaustive `when` to handle it. Data-class equality makes two
 * actions with equal fields compare equal, which matters to any consumer that compares consecutive
 * actions. No subtype holds shared state; each is built and passed on as a plain value.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.SpannableStringBuilder

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.ProjectUid

import java.io.File
import java.time.LocalDate

sealed class SetAction {
    data class SetStatus(
            val status: Status,
            val statusDisplayText: String
    ) : SetAction()

    data class SetFormName(
            val formName: String?,
            val isEditable: Boolean,
            val isFieldValidationEnabled: Boolean
    ) : SetAction()

    data class SetDescriptionField(
            val descriptionField: String?,
            val isDraft: Boolean,
            val isFieldValidationEnabled: Boolean
    ) : SetAction()

    data class SetLocationText(
        val location: String?,
        val isDraft: Boolean,
        val isAcsUnified: Boolean) : SetAction()

    data class SetDueDate(
        val dueDateText: String?,
        val isDraft: Boolean) : SetAction()

    /**
     * The file is wrapped in the project's Optional rather than declared nullable, so absence
     * travels as a value of that wrapper type.
     */
    data class SetPdfFile(
            val file: Optional<File>
    ) : SetAction()

    data class SetSupportingInformation(
            val description: String?
    ) : SetAction()

    data class SetNotesText(
            val notes: String?,
            val isFieldValidationEnabled: Boolean
    ) : SetAction()

    data class SetAssignee(
            val textAssigneeName: String,
            val isEnabled: Boolean,
            val isDraft: Boolean,
            val isSectionAssigneeEnabled: Boolean,
            val hasSectionAssignees: Boolean
    ) : SetAction()

    /**
     * weatherModel defaults to null, so SetWeatherDetails(false) carries no model and compares
     * equal to SetWeatherDetails(false, null).
     */
    data class SetWeatherDetails(
            val isVisible: Boolean,
            val weatherModel: WeatherLayoutModel? = null
    ) : SetAction()

    /**
     * Holding a Fragment and NavController means any code that keeps this action also keeps those
     * objects reachable, and data-class equality compares them through their own equals.
     */
    data class SetAttachmentComponent(
            val fragment: Fragment,
            val navController: NavController,
            val projectUid: ProjectUid,
            val domainEntityID: String,
            val projectMode: ProjectMode,
            val dependencies: AttachmentsComponentDependencies,
            val isEditable: Boolean
    ) : SetAction()

    /**
     * All three texts are mutable SpannableStringBuilder references, so editing one after building
     * the action changes what the action holds and can change its equality and hash.
     */
    data class SetEditorReviewerDetails(
            val viewableByText: SpannableStringBuilder,
            val editorText: SpannableStringBuilder,
            val reviewerText: SpannableStringBuilder
    ) : SetAction()

    /**
     * detailIndex is carried by five subtypes here, and nothing in this file bounds it, so
     * negative or out-of-range values are accepted and any range check falls to whoever reads the
     * action.
     */
    data class SetPlaceHolder(
            val detailIndex: Int,
            val placeHolderData: PlaceHolderData
    ) : SetAction()

    /**
     * isAddEnabled defaults to true, so SetPresenterReference(0, view) is equal to
     * SetPresenterReference(0, view, true).
     */
    data class SetPresenterReference(
            val detailIndex: Int,
            val view: ReferencePickerSectionView,
            val isAddEnabled: Boolean = true
    ) : SetAction()

    data class SetReferenceSection(
            val detailIndex: Int,
            val section: ReferenceSectionType
    ) : SetAction()

    data class SetNewReferenceSection(
            val detailIndex: Int,
            val state: ReferenceSectionsState
    ) : SetAction()

    data class SetOfflineSyncIconVisibility(
            val isVisible: Boolean
    ) : SetAction()

    data class SetSyncProgressBarVisibility(
            val isVisible: Boolean
    ) : SetAction()

    data class SetSyncContainerVisibility(
            val isVisible: Boolean
    ) : SetAction()

    data class SetCopyButtonVisibility(
            val isVisible: Boolean
    ) : SetAction()

    data class SetLastSyncedText(
            val text: String
    ) : SetAction()

    data class SetMissingReferences(
            val isShowingMissingReferences: Boolean,
            val isTitleVisible: Boolean
    ) : SetAction()

    /**
     * textRes is a bare Int with no annotation, so the compiler accepts any Int here.
     */
    data class SetRestoreButton(
            val isVisible: Boolean,
            val textRes: Int
    ) : SetAction()

    data class SetArchiveButton(
            val isVisible: Boolean
    ) : SetAction()

    /**
     * userCount is a plain Int with no constraint, so zero or negative counts can be built.
     */
    data class SetDiscardButton(
            val isVisible: Boolean,
            val userCount: Int
    ) : SetAction()

    data class RemoveReferenceSection(
            val detailIndex: Int
    ) : SetAction()

    data class SetPdfPreviewVisibility(val isVisible: Boolean) : SetAction()

    data class SetIsEditable(val isEditable: Boolean) : SetAction()

    /**
     * Carries a single flag, so two SetDetails with the same flag are always equal.
     */
    data class SetDetails(
            val isAcsUnified: Boolean
    ) : SetAction()

    data class SetSubmittedDetails(
            val submittedByHeader: String,
            val submittedByValue: String,
            val submittedAtHeader: String,
            val submittedAtValue: String,
            val isVisible: Boolean
    ) : SetAction()

    data class SetDraftBannerVisibility(
            val isVisible: Boolean,
            val bannerPrimaryText: String
    ) : SetAction()

    data class SetCommentButton(
            val isVisible: Boolean,
            val hasUnread: Boolean
    ) : SetAction()

    /**
     * templateName is nullable, unlike the non-null names in SetLastSubmittedBy and SetReportId.
     */
    data class SetTemplateName(
            val templateName: String?
    ) : SetAction()

    data class SetHeroStatusClosed(
            val isVisible: Boolean,
            val textBody: String?
    ) : SetAction()

    data class SetHeroStatusInReview(
            val isVisible: Boolean
    ) : SetAction()

    data class SetHeroStatusActionableInReview(
            val isVisible: Boolean
    ) : SetAction()

    data class SetNotesVisibility(
            val isVisible: Boolean,
            val isFieldValidationEnabled: Boolean
    ) : SetAction()

    /**
     * Like SetPdfFile, the date uses the project's Optional wrapper rather than a nullable
     * LocalDate.
     */
    data class SetReportDate(
            val date: Optional<LocalDate>,
            val isDraft: Boolean
    ) : SetAction()

    data class SetLastSubmittedBy(
            val username: String,
            val dateAndTime: String,
            val signature: String
    ) : SetAction()

    /**
     * reportId is a non-null String, so a missing id cannot be expressed as null; only an empty or
     * placeholder string could stand in.
     */
    data class SetReportId(
            val reportId: String
    ) : SetAction()
}
