package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.utcMillisToLocalDateTime
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import timber.log.Timber

class FormInstanceFragment(
    private val weatherRepo: FieldReportsWeatherRepository,
    val fieldReportAnalytics: FieldReportAnalytics,
    private val projectMode: ProjectMode,
    val fieldReportsRepository: FieldReportsRepository,
    private val projectFlags: ProjectFlags,
    private val pgfViewModelV2: PgfViewModelV2,
    private val projectUid: ProjectUid,
    private val userRepository: UserRepository,
    private val entitlementsProvider: EntitlementsProvider,
    private val formDetailsViewModel: FormDetailsViewModel,
    private val isAttachmentComponentEnabled: Boolean
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    /**
     * Stays null until it is set, so readers fall back to defaults.
     */
    private var formInstanceViewModel: FormInstanceViewModel? = null

    private lateinit var formReferencesPresenter: FormReferencesPresenter

    lateinit var mobius: FormInstanceMobius
    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter

    /**
     * False until it is set, and it gates the status, location, restore, and reference branches.
     */
    private var isACSUnified: Boolean = false

    /**
     * Kept apart from viewModelDisposables so setWeatherDetails can clear only the weather
     * subscription.
     */
    private val weatherDisposable = CompositeDisposable()

    private val viewModelDisposables = CompositeDisposable()

    /**
     * A BehaviorRelay keeps the latest editable flag, so a late subscriber gets the current value
     * at once.
     */
    private val editableRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    override fun setWeatherDetails(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetWeatherDetails(isVisible))
        // Drop the previous weather subscription first, so repeated calls never stack
        // subscriptions and hiding the section stops further weather updates.
        weatherDisposable.clear()
        if (isVisible) {
            // Results are moved to the main thread before mobius receives them, because they end
            // up driving the view.
            weatherRepo.getWeatherLayoutModel(instanceUid, projectUid).observeOn(
                AndroidSchedulers.mainThread()
            )
                    .subscribe({
                        mobius.dispatch(FormInstanceMobius.Action.ShowWeatherLayout(it))
                    }, {
                        Timber.e(it)
                    }).addTo(weatherDisposable)
        }
    }

    override fun setArchiveButton(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetArchiveButton(isVisible))
    }

    override fun setDiscardButton(isVisible: Boolean, userCount: Int) {
        formDetailsViewModel.dispatch(SetAction.SetDiscardButton(isVisible, userCount))
    }

    override fun setReportDate(date: Optional<LocalDate>, isDraft: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetReportDate(date, isDraft))
    }

    override fun setDescriptionField(text: String?, isDraft: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetDescriptionField(
                text,
                isDraft,
                isFieldValidationEnabled
            )
        )
    }

    /**
     * A getter rather than a stored value, so the mode and flag are checked again at every
     * dispatch.
     */
    private val isFieldValidationEnabled
        get() = projectMode == ProjectMode.BUILD &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)

    override fun setNoteSectionVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetNotesVisibility(isVisible, isFieldValidationEnabled))
    }

    override fun setNotesText(text: String?) {
        formDetailsViewModel.dispatch(
            SetAction.SetNotesText(
                text,
                isFieldValidationEnabled
            )
        )
    }

    override fun setDetailsHeader() {
        formDetailsViewModel.dispatch(SetAction.SetDetails(isACSUnified))
    }

    override fun setSubmittedDetails(
        submittedByOxygenUid: String?,
        submittedByDisplayName: String?,
        submittedAt: String?,
        isVisible: Boolean,
        isArchived: Boolean
    ) {

        // The display name falls back in order: the repository user, then the supplied display
        // name, then an em dash. The lookup is skipped when no uid is given.
        val submitUser =
            (submittedByOxygenUid)?.let { userRepository.getUserByOxygenUid(OxygenUid(it)).maybe() }
        val name = submitUser?.displayName ?: submittedByDisplayName
        ?: resources.getString(R.string.em_dash)
        val date = submittedAt ?: resources.getString(R.string.em_dash)
        val title = if (isArchived) {
            resources.getString(R.string.field_reports_archived_by)
        } else {
            resources.getString(R.string.field_reports_submitted_by)
        }
        val header = if (isArchived) {
            resources.getString(R.string.field_reports_archived_at)
        } else {
            resources.getString(R.string.field_reports_submitted_at)
        }
        formDetailsViewModel.dispatch(
            SetAction.SetSubmittedDetails(
                title, name, header, date, isVisible
            )
        )
    }

    override fun setRestoreButtonVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetRestoreButton(
                isVisible, if (isACSUnified)
                    R.string.field_reports_restore_gg else R.string.field_reports_restore
            )
        )
    }

    override fun setStatusInReviewView(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetHeroStatusInReview(isVisible))
    }

    override fun setStatusInReviewForMeView(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetHeroStatusActionableInReview(isVisible))
    }

    override fun setStatusClosed(isVisible: Boolean, lastSubmittedBy: String?, lastSubmittedAt: Long?) {
        // Closed text is built only when both the submitter and the time are known. Otherwise null
        // is dispatched with the visibility flag.
        val closedText = if (lastSubmittedBy != null && lastSubmittedAt != null) {
            val user = userRepository.getUserByOxygenUid(OxygenUid(lastSubmittedBy)).maybe()
            // The UTC millis are shown in local time, with a medium localized date and a short
            // localized time.
            val localDateTime = lastSubmittedAt.utcMillisToLocalDateTime()
            val dateString =
                localDateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            val timeString =
                localDateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            resources.getString(
                R.string.form_details_hero_status_closed_textbody,
                user?.name,
                dateString,
                timeString
            )
        } else {
            null
        }

        formDetailsViewModel.dispatch(
            SetAction.SetHeroStatusClosed(
                isVisible,
                closedText
            )
        )
    }

    override fun setLastSubmittedBy(
        lastSubmittedBy: String,
        lastSubmittedAt: Long,
        lastSubmittedSignature: String
    ) {
        val submitUser = userRepository.getUserByOxygenUid(OxygenUid(lastSubmittedBy)).maybe()
        val dateTime = lastSubmittedAt.utcMillisToLocalDateTime()
        // One localized string holds both parts, a medium date and a short time.
        val date = dateTime.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.MEDIUM, FormatStyle.SHORT
            )
        )
        // An unknown submitter shows as an empty name rather than a placeholder.
        val name = submitUser?.name ?: ""
        formDetailsViewModel.dispatch(SetAction.SetLastSubmittedBy(name, date, lastSubmittedSignature))
    }

    override fun setDraftVisibilityBanner(isVisible: Boolean, hasAssignee: Boolean) {
        // The status-expansion wording needs both the unified mode and the flag. hasAssignee then
        // picks between the non-assignee and reviewer messages.
        val expStatusEnabled = isACSUnified &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

        val message = resources.getString(
            if (expStatusEnabled) {
                if (hasAssignee) {
                    R.string.field_reports_non_assignee_banner_message_status_expansion
                } else {
                    R.string.field_reports_draft_visibility_message_reviewer_status_expansion
                }
            } else {
                if (hasAssignee) {
                    R.string.field_reports_non_assignee_banner_message
                } else {
                    R.string.field_reports_draft_visibility_message_reviewer
                }
            }
        )
        formDetailsViewModel.dispatch(
            SetAction.SetDraftBannerVisibility(
                isVisible,
                message
            )
        )
    }

    override fun setReportID(reportNum: Int?) {
        // A null report number shows the "new" label instead of a number.
        val reportIdTitle = reportNum?.let { getString(R.string.report_number, it) ?: getString(R.string.new_word) }
            ?: getString(R.string.new_word)
        formDetailsViewModel.dispatch(SetAction.SetReportId(reportIdTitle))
    }

    override fun setStatus(status: Status) {
        // No status is dispatched unless the unified mode and the status-expansion flag are both
        // on, so the previous status stays.
        if (isACSUnified &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
        ) {
            val statusTitle = getString(Status.displayStringFrom(status, isACSUnified))
            formDetailsViewModel.dispatch(SetAction.SetStatus(status, statusTitle))
        }
    }

    override fun setLocationText(text: String?, isDraft: Boolean) {
        // Location is dispatched only in the unified mode, and calls otherwise have no effect.
        if (isACSUnified) {
            formDetailsViewModel.dispatch(
                SetAction.SetLocationText(
                    text, isDraft, isACSUnified
                )
            )
        }
    }

    override fun setAssigneeName(
        textAssigneeName: String?, isEnabled: Boolean, isDraft: Boolean,
        isSectionAssignmentEnabled: Boolean, hasSectionAssignees: Boolean
    ) {

        // A null or blank assignee both show as an em dash.
        val assigneeName = textAssigneeName?.takeIf { it.isNotBlank() } ?: getString(R.string.em_dash)
        formDetailsViewModel.dispatch(
            SetAction.SetAssignee(
                assigneeName, isEnabled, isDraft, isSectionAssignmentEnabled,
                hasSectionAssignees
            )
        )
    }

    /**
     * Sets current form name on form details view model
     */
    override fun setFormName(formName: String?, isEditable: Boolean, isFieldValidationEnabled: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetFormName(formName, isEditable, isFieldValidationEnabled))
    }

    /**
     * Sets current due date on form details view model
     */
    override fun setDueDate(dueDateText: String?, isDraft: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetDueDate(dueDateText, isDraft))
    }

    override fun setTemplateName(templateName: String?) {
        formDetailsViewModel.dispatch(SetAction.SetTemplateName(templateName))
    }

    override fun setEditable(isEditable: Boolean) {
        // Reopen is treated as unavailable while formInstanceViewModel is still null.
        setMenuOptions(isEditable, formInstanceViewModel?.canReopen ?: false)
        formDetailsViewModel.dispatch(SetAction.SetIsEditable(isEditable))
        // Published after the details model is updated, so relay subscribers see a value that
        // matches the dispatched state.
        editableRelay.accept(isEditable)
        pgfViewModelV2.onEditChange(isEditable)

        // The first permission is withheld whenever the attachment component is on, even in edit
        // mode. The last one stays on in IXLEBEX mode whatever the edit state, and otherwise
        // depends on the entitlement.
        photoReferencesPresenter.setPhotoPermissions(
            PhotoPermissions(
                isEditable && isAttachmentComponentEnabled.not(),
                isEditable,
                isEditable,
                isEditable,
                projectMode == ProjectMode.IXLEBEX ||
                        entitlementsProvider.isAddingPhotoGalleryEnabled
            )
        )
    }

    private fun openPdfClick(isEditable: Boolean) {
        fieldReportAnalytics.openPdf(
            projectUid.uidString,
            templateUid.uidString,
            instanceUid.uidString
        )
        // With no view model, a null date is passed to the display formatter.
        mobius.dispatch(
            FormInstanceMobius.Action.OpenPdf(
                LocalDateUtils.toDisplayString(formInstanceViewModel?.reportDate() as LocalDate?), isEditable
            )
        )
    }

    /**
     * The photo section is always set, and is editable only when the attachment component is off.
     * The unified mode adds issue, form, and asset sections, plus the extra sections in BUILD mode
     * with the flag. Otherwise task and snapshot sections are added.
     */
    override fun setReferences(isEditable: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetPresenterReference(
                170, photoReferenceSectionView,
                isEditable && !isAttachmentComponentEnabled
            )
        )
        createDocumentSection()

        if (isACSUnified) {
            createIssueSection()
            formDetailsViewModel.dispatch(
                SetAction.SetPresenterReference(
                    210, formReferenceSectionView, isEditable
                )
            )
            createAssetSection()

            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_EXPAND_REFERENCES) &&
                    projectMode == ProjectMode.BUILD) {
                createNewReferenceSections()
            }
        } else {
            createTaskSection()
            createSnapshotSection()
        }
    }

    override fun setFormReferencePermission(isReferenceEditable: Boolean) {
        formReferencesPresenter.setPermissions(
            FormReferencesPresenter.Permissions(isReferenceEditable)
        )
    }

    override fun listenForSyncReferences(isCoeditingEnabled: Boolean) {
        // Reference sync is tracked only outside the unified mode. The subscription sits in
        // viewModelDisposables, separate from the weather subscriptions, so resetting weather
        // never cancels it.
        if (!isACSUnified) {
            // Combines the total and in-sync reference counts into the sync state.
            Flowable.zip(
                fieldReportsRepository
                    .totalReferences(projectUid.uidString, instanceUid.uidString),
                fieldReportsRepository.photoReferences(instanceUid.uidString),
                fieldReportsRepository
                    .documentReferences(projectUid.uidString, instanceUid.uidString),
                fieldReportsRepository
                    .taskReferences(projectUid.uidString, instanceUid.uidString, false),
                { totalReferences, inSyncPhotos, inSyncDocuments, inSyncTasks ->
                    missingReferenceData(
                        totalReferences,
                        inSyncPhotos,
                        inSyncDocuments,
                        inSyncTasks,
                        isCoeditingEnabled
                    )
                }
            ).subscribe(
                {
                    mobius.dispatch(FormInstanceMobius.Action.SetSyncReferencesData(it))
                },
                { Timber.e(it) }
            ).addTo(viewModelDisposables)
        }
    }
}
