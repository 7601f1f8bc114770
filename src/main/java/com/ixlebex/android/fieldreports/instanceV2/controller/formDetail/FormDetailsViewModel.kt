package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.projects.ProjectMode
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class FormDetailsViewModel(
    internal val projectMode: ProjectMode
) {

    private val updater = PublishRelay.create<SetAction>()
    /**
     * Handed to every detail view model, so their user actions and those from dispatchUserAction
     * share the one stream returned by observeUserAction.
     */
    internal val userActionRelay = PublishRelay.create<UserAction>()
    /**
     * BehaviorRelay hands the latest list to each new subscriber. Because of the empty default, a
     * subscriber that arrives before any action gets an empty list.
     */
    private val viewModelList = BehaviorRelay.createDefault<List<BaseFormDetailViewModel>>(listOf())

    private val viewModelMap = HashMap<Int, BaseFormDetailViewModel>()

    /**
     * Actions dispatched before this subscription are lost, because PublishRelay replays nothing.
     * Handling runs synchronously on the thread that calls dispatch.
     */
    fun listenToActions(): Disposable =
        updater
            .doOnError(Timber::e)
            .subscribe { handleSetAction(it) }

    fun observeUserAction(): Observable<UserAction> {
        return userActionRelay
    }

    fun dispatchUserAction(userAction: UserAction) {
        userActionRelay.accept(userAction)
    }

    fun dispatch(setAction: SetAction) {
        updater.accept(setAction)
    }

    fun handleSetAction(setAction: SetAction) {
        when (setAction) {
            is SetAction.SetCommentButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                // TOP_BAR is shared by four actions. Each sets only its own field on the same
                // TopBarDetailsViewModel, so the others keep their earlier values.
                with(it as? TopBarDetailsViewModel) {
                    this?.isCommentButtonUnderlined = setAction.isUnderlined
                }
            }
            is SetAction.SetCopyButtonVisibility ->
                setViewModelAction(
                    TOP_BAR,
                    lazy { TopBarDetailsViewModel(userActionRelay) }
                ) {
                    with(it as? TopBarDetailsViewModel) {
                        this?.isCopyButtonVisible = setAction.isVisible
                    }
                }
            is SetAction.SetArchiveButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                with(it as? TopBarDetailsViewModel) {
                    this?.isMoreActionButtonVisible = setAction.isVisible
                }
            }
            is SetAction.SetDiscardButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                with(it as? TopBarDetailsViewModel) {
                    this?.isDiscardButtonVisible = setAction.isVisible
                }
            }
            is SetAction.SetHeroStatusInReview -> setViewModelAction(
                IN_REVIEW,
                lazy { HeroStatusInReviewViewModel(userActionRelay) }
            ) {
                with(it as? HeroStatusInReviewViewModel) {
                    this?.inReviewText = setAction.inReviewText
                    this?.isVisible = setAction.isVisible
                }
            }
            is SetAction.SetHeroStatusActionableInReview -> setViewModelAction(
                IN_REVIEW_ACTIONABLE,
                lazy { HeroStatusActionableInReviewViewModel(userActionRelay) }
            ) {
                with(it as? HeroStatusActionableInReviewViewModel) {
                    this?.isVisible = setAction.isVisible
                    this?.isActionButtonVisible = setAction.isActionButtonVisible
                    this?.inReviewText = setAction.inReviewText
                    this?.requestedActionText = setAction.requestedActionText
                    this?.mostRecentText = setAction.mostRecentText
                    this?.name = setAction.name
                    this?.buttonText = setAction.buttonText
                }
            }
            is SetAction.SetHeroStatusClosed -> setViewModelAction(
                CLOSED,
                lazy { HeroStatusClosedViewModel(userActionRelay) }
            ) {
                with(it as? HeroStatusClosedViewModel) {
                    this?.isVisible = setAction.isVisible
                    this?.showDownload = setAction.showDownload
                    this?.text = setAction.text
                }
            }
            is SetAction.SetLastSubmittedBy -> setViewModelAction(
                SIGNATORY,
                lazy { StatusClosedSignatoryViewModel(userActionRelay) }
            ) {
                with(it as? StatusClosedSignatoryViewModel) {
                    this?.lastSubmittedBy = setAction.lastSubmittedBy
                    this?.isSubmitterNamePlaceholder = setAction.isSubmitterNamePlaceholder
                }
            }
            is SetAction.SetDraftBannerVisibility -> setViewModelAction(
                BANNER,
                lazy { BannerDetailsViewModel(userActionRelay) }
            ) {
                with(it as? BannerDetailsViewModel) {
                    this?.isVisible = setAction.isVisible
                }
            }
            is SetAction.SetIsEditable -> {
                // Only touches view models already in the map and creates none. A section added
                // after this action does not receive the flag.
                with(viewModelMap[TOP_BAR] as? TopBarDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with(viewModelMap[PDF] as? PdfDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with(viewModelMap[REPORT_DATE] as? ReportDateDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with(viewModelMap[DUE_DATE] as? DueDateDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with(viewModelMap[LOCATION] as? LocationDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with(viewModelMap[DESCRIPTION] as? DescriptionDetailsViewModel) {
                    this?.setIsEditable(setAction.isEditable)
                }
                with((viewModelMap[NOTE] as? NoteDetailsViewModel)) {
                    this?.enabled = setAction.isEditable
                }
            }
            is SetAction.SetPdfPreviewVisibility -> setViewModelAction(
                PDF,
                lazy { PdfDetailsViewModel(userActionRelay) }
            ) {
                // Both PDF actions share one slot, so setting the file leaves preview visibility
                // as it was, and the reverse.
                with(it as? PdfDetailsViewModel) {
                    this?.isPreviewVisible = setAction.isVisible
                }
            }
            is SetAction.SetPdfFile -> setViewModelAction(
                PDF,
                lazy { PdfDetailsViewModel(userActionRelay) }
            ) {
                with(it as? PdfDetailsViewModel) {
                    this?.fileName = setAction.fileName
                    this?.fileDetails = setAction.fileDetails
                    this?.file = setAction.file
                }
            }
            is SetAction.SetLastSyncedText -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                // Four sync actions share the SYNC slot, and each updates a single field.
                with(it as? SyncDetailsViewModel) {
                    this?.lastSynced = setAction.lastSynced
                }
            }
            is SetAction.SetOfflineSyncIconVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                with(it as? SyncDetailsViewModel) {
                    this?.isWaitingForSyncIconVisible = setAction.isVisible
                }
            }
            is SetAction.SetSyncContainerVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                with(it as? SyncDetailsViewModel) {
                    this?.isSyncContainerVisible = setAction.isVisible
                }
            }
            is SetAction.SetSyncProgressBarVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                with(it as? SyncDetailsViewModel) {
                    this?.isSyncProgressBarVisible = setAction.isVisible
                }
            }
            is SetAction.SetDetails -> setViewModelAction(
                DETAILS_TITLE,
                lazy { DetailsTitleViewModel(userActionRelay) }
            ) {
                with(it as? DetailsTitleViewModel) {
                    this?.isVisible = setAction.isVisible
                }
            }
            is SetAction.SetReportId -> setViewModelAction(
                REPORT_ID,
                lazy { ReportIdDetailsViewModel(userActionRelay) }
            ) {
                with(it as? ReportIdDetailsViewModel) {
                    this?.reportId = setAction.reportId
                }
            }
            is SetAction.SetStatus -> setViewModelAction(
                STATUS,
                lazy { StatusViewModel(userActionRelay) }
            ) {
                with(it as? StatusViewModel) {
                    this?.status = setAction.status
                    this?.isStatusEditable = setAction.isStatusEditable
                }
            }
            is SetAction.SetFormName -> setViewModelAction(
                FORM_NAME,
                lazy {
                    // The validation flag is read only if FORM_NAME is still empty; later
                    // SetFormName actions change the name fields only.
                    FormDetailsNameViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                with(it as? FormDetailsNameViewModel) {
                    this?.formName = setAction.formName
                    this?.isFormNameEditable = setAction.isFormNameEditable
                    this?.formNameTitle = setAction.formNameTitle
                }
            }
            is SetAction.SetReportDate -> setViewModelAction(
                REPORT_DATE,
                lazy { ReportDateDetailsViewModel(userActionRelay) }
            ) {
                with(it as? ReportDateDetailsViewModel) {
                    this?.reportDate = setAction.reportDate
                    this?.isDateEditable = setAction.isDateEditable
                }
            }
            is SetAction.SetTemplateName -> setViewModelAction(
                TEMPLATE_NAME,
                lazy { FormDetailsTemplateViewModel(userActionRelay) }
            ) {
                with(it as? FormDetailsTemplateViewModel) {
                    this?.templateName = setAction.templateName
                }
            }
            is SetAction.SetDescriptionField -> setViewModelAction(
                DESCRIPTION,
                lazy {
                    DescriptionDetailsViewModel(
                        userActionRelay,
                        setAction.isFieldValidationEnabled
                    )
                }
            ) {
                with(it as? DescriptionDetailsViewModel) {
                    this?.description = setAction.description
                }
            }
            is SetAction.SetLocationText -> setViewModelAction(
                LOCATION,
                lazy { LocationDetailsViewModel(userActionRelay) }
            ) {
                with(it as? LocationDetailsViewModel) {
                    this?.location = setAction.location
                }
            }
            is SetAction.SetAssignee -> {
                setViewModelAction(
                    ASSIGNEE,
                    lazy { AssigneeDetailsViewModel(userActionRelay) }
                ) {
                    with(it as? AssigneeDetailsViewModel) {
                        this?.assignToId = setAction.assignToId
                        this?.assignToName = setAction.assignToName
                        this?.isVisible = setAction.isVisible
                    }
                }
            }
            is SetAction.SetDueDate -> setViewModelAction(
                DUE_DATE,
                lazy { DueDateDetailsViewModel(userActionRelay) }
            ) {
                with(it as? DueDateDetailsViewModel) {
                    this?.dueDate = setAction.dueDate
                    this?.highlightDueDate = setAction.highlightDueDate
                }
            }
            is SetAction.SetSubmittedDetails -> {
                setViewModelAction(
                    SUBMITTED_DETAILS,
                    lazy { SubmittedInfoDetailsViewModel(userActionRelay) }
                ) {
                    with(it as? SubmittedInfoDetailsViewModel) {
                        this?.dueDate = setAction.dueDate
                        this?.submittedDate = setAction.submittedDate
                        this?.reportDate = setAction.reportDate
                        this?.highlightDueDate = setAction.highlightDueDate
                        this?.toolbox = setAction.toolbox
                        this?.isToolboxVisible = setAction.isToolboxVisible
                        this?.workHoursPerDay = setAction.workHoursPerDay
                        this?.isWorkHoursPerDayVisible = setAction.isWorkHoursPerDayVisible
                        this?.workHoursEmployees = setAction.workHoursEmployees
                        this?.totalWorkHours = setAction.totalWorkHours
                        this?.timeDisclaimerVisibility = setAction.timeDisclaimerVisibility
                        this?.isTimeDisclaimerVisible = setAction.isTimeDisclaimerVisible
                        this?.isToolboxNotesVisible = setAction.isToolboxNotesVisible
                        this?.toolboxNotes = setAction.toolboxNotes
                        this?.isContainerVisible = setAction.isContainerVisible
                        this?.isEditable = setAction.isEditable
                        this?.lpTextTitle = setAction.lpTextTitle
                        this?.lpTextValue = setAction.lpTextValue
                        this?.isLpTextValueVisible = setAction.isLpTextValueVisible
                    }
                }
            }
            is SetAction.SetEditorReviewerDetails -> setViewModelAction(
                EDITOR_REVIEWER_DETAILS,
                lazy { EditorReviewerDetailsViewModel(userActionRelay) }
            ) {
                with(it as? EditorReviewerDetailsViewModel) {
                    this?.dueDate = setAction.dueDate
                    this?.highlightDueDate = setAction.highlightDueDate
                    this?.toolbox = setAction.toolbox
                    this?.isToolboxVisible = setAction.isToolboxVisible
                    this?.lastEdited = setAction.lastEdited
                    this?.isLastEditedVisible = setAction.isLastEditedVisible
                    this?.editorReviewerLabelText = setAction.editorReviewerLabelText
                    this?.editorReviewerUserName = setAction.editorReviewerUserName
                }
            }
            is SetAction.SetWeatherDetails -> setViewModelAction(
                WEATHER_DETAILS,
                lazy { WeatherDetailsViewModel(userActionRelay) }
            ) {
                with(it as? WeatherDetailsViewModel) {
                    this?.isFetchWeatherButtonEnabled = setAction.isFetchWeatherButtonEnabled
                    this?.isFetchWeatherButtonVisible = setAction.isFetchWeatherButtonVisible
                    this?.weatherLabelText = setAction.weatherLabelText
                    this?.isWeatherLabelVisible = setAction.isWeatherLabelVisible
                    this?.tempText = setAction.tempText
                    this?.isTempVisible = setAction.isTempVisible
                    this?.locationText = setAction.locationText
                    this?.isLocationVisible = setAction.isLocationVisible
                    this?.precipitationText = setAction.precipitationText
                    this?.isPrecipitationVisible = setAction.isPrecipitationVisible
                    this?.weatherImage = setAction.weatherImage
                    this?.isWeatherImageVisible = setAction.isWeatherImageVisible
                    this?.moreInformationButtonText = setAction.moreInformationButtonText
                    this?.isMoreInformationButtonVisible = setAction.isMoreInformationButtonVisible
                    this?.weatherTappableUriString = setAction.weatherTappableUriString
                    this?.dateTimeVisibility = setAction.dateTimeVisibility
                    this?.sunEventText = setAction.sunEventText
                }
            }
            is SetAction.SetSupportingInformation -> setViewModelAction(
                SUPPORTING_INFO,
                lazy { SupportingInfoDetailsViewModel(userActionRelay) }
            ) {
                with(it as? SupportingInfoDetailsViewModel) {
                    this?.isContainerVisible = setAction.isContainerVisible
                    this?.isAttachmentContainerVisible = setAction.isAttachmentContainerVisible
                    this?.isReferencesContainerVisible = setAction.isReferencesContainerVisible
                    this?.supportingInfoEmptyViewVisibility =
                        setAction.supportingInfoEmptyViewVisibility
                }
            }

            is SetAction.SetRestoreButton -> setViewModelAction(
                RESTORE_BUTTON,
                lazy { RestoreButtonViewModel(userActionRelay) }
            ) {
                with(it as? RestoreButtonViewModel) {
                    this?.isVisible = setAction.isVisible
                }
            }

            is SetAction.SetNotesText -> setViewModelAction(
                NOTE,
                lazy {
                    // Both note actions create the NOTE slot the same way, so whichever arrives
                    // first decides isFieldValidationEnabled.
                    NoteDetailsViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                with(it as? NoteDetailsViewModel) {
                    this?.text = setAction.text
                }
            }
            is SetAction.SetNotesVisibility -> setViewModelAction(
                NOTE,
                lazy {
                    NoteDetailsViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                with(it as? NoteDetailsViewModel) {
                    this?.isVisible = setAction.isVisible
                }
            }
            is SetAction.SetAttachmentComponent -> {
                // These setups are passed straight to lazy, so they are invoked only when the slot
                // is empty, and the empty action leaves an existing view model unchanged. The
                // attachment detail and title take two slots, 168 and 169, just above
                // MISSING_REFERENCES_VIEW.
                setViewModelAction(ATTACHMENTS_DETAILS, lazy(setAction.componentSetup.attachmentDetails)) { }
                setViewModelAction(ATTACHMENTS, lazy(setAction.componentSetup.attachmentTitle)) { }
            }
            is SetAction.SetPresenterReference -> {
                // The caller picks the slot through detailIndex, so it must not collide with the
                // fixed keys in the companion object.
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(setAction.componentSetup)
                ) {}
            }
            is SetAction.SetReferenceSection -> {
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(setAction.componentSetup(userActionRelay))
                ) {}
            }
            is SetAction.SetNewReferenceSection -> {
                // Unlike SetReferenceSection, this also flags the title for animation, whether the
                // section is new or already present.
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(setAction.componentSetup(userActionRelay))
                ) {
                    with(it as? ReferenceDetailViewModel) {
                        this?.shouldAnimateTitle = true
                    }
                }
            }
            is SetAction.RemoveReferenceSection -> viewModelMap.remove(setAction.detailIndex)
            is SetAction.SetPlaceHolder -> {
                // Only an existing reference section receives placeholder data. If the index is
                // empty or holds another type, the action does nothing.
                with(viewModelMap[setAction.detailIndex] as? ReferenceDetailViewModel) {
                    this?.placeHolderData = setAction.placeHolderData
                }
            }
            is SetAction.SetMissingReferences -> setViewModelAction(
                MISSING_REFERENCES_VIEW,
                lazy { MissingReferencesDetailsViewModel(userActionRelay) }
            ) {
                with(it as? MissingReferencesDetailsViewModel) {
                    this?.detailCount = setAction.detailCount
                }
            }
        }

        // Runs after every action, including ones that changed nothing or removed a reference
        // section, and publishes a fresh snapshot. The order comes from each view model's
        // detailType, not from the map key or insertion order.
        viewModelList.accept(viewModelMap.values.sortedBy { it.detailType })
    }

    /**
     * firstViewModelCount counts entries whose detailType is below MISSING_REFERENCES_VIEW. With
     * detailTypes 0, 10, 165 and 250 it is 2, since 165 is not below itself.
     */
    fun getViewModels(): Observable<FormDetailViewModelList> {
        return viewModelList.map { viewModels ->
            FormDetailViewModelList(
                viewModels = viewModels,
                firstViewModelCount = viewModels.count { it.detailType < MISSING_REFERENCES_VIEW }
            )
        }
    }

    // Counts the details placed before the missing references section.
    fun getFirstViewModelCount(): Int {
        // Counts map keys, not detailType, and reads the map directly rather than the published
        // list. With keys 10, 30, 168 and 250 the result is 2.
        return viewModelMap.keys.count { it < MISSING_REFERENCES_VIEW }
    }

    /**
     * Finds or creates the view model for one slot of viewModelMap, applies the action to it and
     * stores it back. The Lazy is only read when the slot is empty. Constructor arguments such as
     * isFieldValidationEnabled therefore count only for the action that first creates the slot,
     * and later actions with another flag reuse the old instance.
     */
    private fun <T : BaseFormDetailViewModel> setViewModelAction(
        viewModelIndex: Int,
        viewModelInit: Lazy<T>,
        viewModelAction: (BaseFormDetailViewModel) -> Unit
    ) {
        // If the slot holds a view model of a type other than the one the caller expects, it is
        // kept as is. The caller's "as?" cast then yields null, so its setters are skipped without
        // any error.
        val viewModel = viewModelMap[viewModelIndex] as? BaseFormDetailViewModel
            ?: viewModelInit.value
        viewModelAction.invoke(viewModel)
        viewModelMap[viewModelIndex] = viewModel
    }

    /**
     * Map keys for each detail slot, listed out of numeric order. For example, FORM_NAME 69,
     * REPORT_DATE 70 and TEMPLATE_NAME 71 sit together, and REPORT_ID 80 follows them. Each value
     * must be unique, since two sections with the same key would replace one another in
     * viewModelMap. Keys below MISSING_REFERENCES_VIEW (165) count toward getFirstViewModelCount.
     */
    companion object {
        private const val TOP_BAR = 10
        private const val PDF = 30
        private const val SYNC = 40
        private const val DETAILS_TITLE = 50
        private const val SUBMITTED_DETAILS = 60
        private const val FORM_NAME = 69
        private const val REPORT_ID = 80
        private const val REPORT_DATE = 70
        private const val STATUS = 90
        private const val DESCRIPTION = 110
        private const val LOCATION = 100
        private const val ASSIGNEE = 120
        private const val DUE_DATE = 130
        private const val EDITOR_REVIEWER_DETAILS = 140
        private const val WEATHER_DETAILS = 150
        private const val SUPPORTING_INFO = 160
        private const val BANNER = 0
        private const val IN_REVIEW = 20
        private const val IN_REVIEW_ACTIONABLE = 21
        private const val CLOSED = 22
        private const val ATTACHMENTS_DETAILS = 168
        private const val ATTACHMENTS = 169
        private const val SIGNATORY = 260
        private const val RESTORE_BUTTON = 240
        private const val TEMPLATE_NAME = 71
        private const val NOTE = 250
        private const val MISSING_REFERENCES_VIEW = 165
    }
}
