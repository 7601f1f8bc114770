/*
 * Keeps the form detail screen's sections as child view models in slots keyed by integer, and
 * turns a stream of SetAction messages into sorted snapshots of them. Callers dispatch SetActions
 * into a relay. Once listenToActions has subscribed, each action reaches handleSetAction, which
 * finds or first creates the child for its slot, applies the matching update and then republishes
 * the whole sorted list. getViewModels exposes that list split in two, and getFirstViewModelCount
 * counts the slots below the missing references key. Every child receives the same
 * userActionRelay, so clicks and edits from any section come back through observeUserAction
 * together with those sent by dispatchUserAction.
 */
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

    /**
     * Carries SetActions from dispatch to the subscriber made by listenToActions. A PublishRelay
     * keeps nothing, so an action dispatched before that subscription exists, or after it is
     * disposed, is never handled.
     */
    private val updater = PublishRelay.create<SetAction>()
    /**
     * Shared by this class and by every child view model, each of which receives it in its
     * constructor, so one stream carries the user actions of all sections.
     */
    internal val userActionRelay = PublishRelay.create<UserAction>()
    /**
     * Holds the latest sorted snapshot. Because it is a BehaviorRelay that starts with an empty
     * list, a new subscriber to getViewModels at once gets the current list, or an empty one
     * before any action has been handled.
     */
    private val viewModelList = BehaviorRelay.createDefault<List<BaseFormDetailViewModel>>(listOf())

    /**
     * Maps a slot key to its child view model. Fixed sections use the companion constants, while
     * reference sections use the detailIndex carried by their action, so such an index equal to a
     * constant shares that slot. Only handleSetAction changes the map.
     */
    private val viewModelMap = HashMap<Int, BaseFormDetailViewModel>()

    /**
     * Must be called before anything is dispatched, and disposing the returned Disposable stops
     * handling. PublishRelay delivers synchronously, so handleSetAction runs on the thread that
     * called dispatch.
     */
    fun listenToActions(): Disposable =
        updater
            .doOnError(Timber::e)
            .subscribe { handleSetAction(it) }

    /**
     * Returns the shared relay itself, typed as an Observable, so subscribers see actions from the
     * child view models and from dispatchUserAction alike.
     */
    fun observeUserAction(): Observable<UserAction> {
        return userActionRelay
    }

    /**
     * Puts a user action into the same stream that the child view models write to.
     */
    fun dispatchUserAction(userAction: UserAction) {
        userActionRelay.accept(userAction)
    }

    /**
     * Has no effect unless a subscription from listenToActions is live at this moment.
     */
    fun dispatch(setAction: SetAction) {
        updater.accept(setAction)
    }

    /**
     * Public, so it can also be called directly, which skips the relay. Most branches go through
     * setViewModelAction, which creates a child only when its slot is empty and otherwise reuses
     * the existing one. SetIsEditable and SetPlaceHolder only touch children already present, and
     * RemoveReferenceSection empties a slot.
     */
    fun handleSetAction(setAction: SetAction) {
        // Several actions share one slot: four go to TOP_BAR, four to SYNC, two to PDF and two to
        // NOTE, so they update the same child. Because of the as? cast, an action whose slot holds
        // a child of another type leaves that child unchanged, but it is still stored back and the
        // snapshot is still republished.
        when (setAction) {
            is SetAction.SetCommentButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                (it as? TopBarDetailsViewModel)?.let(CommentButtonUpdate(setAction))
            }
            is SetAction.SetCopyButtonVisibility ->
                setViewModelAction(
                    TOP_BAR,
                    lazy { TopBarDetailsViewModel(userActionRelay) }
                ) {
                    (it as? TopBarDetailsViewModel)?.let(CopyButtonVisibilityUpdate(setAction))
                }
            is SetAction.SetArchiveButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                (it as? TopBarDetailsViewModel)?.let(SetArchiveDetailsAction(setAction))
            }
            is SetAction.SetDiscardButton -> setViewModelAction(
                TOP_BAR,
                lazy { TopBarDetailsViewModel(userActionRelay) }
            ) {
                (it as? TopBarDetailsViewModel)?.let(SetDiscardDetailsAction(setAction))
            }
            is SetAction.SetHeroStatusInReview -> setViewModelAction(
                IN_REVIEW,
                lazy { HeroStatusInReviewViewModel(userActionRelay) }
            ) {
                (it as? HeroStatusInReviewViewModel)?.let(HeroStatusInReviewDetailsUpdate(setAction))
            }
            is SetAction.SetHeroStatusActionableInReview -> setViewModelAction(
                IN_REVIEW_ACTIONABLE,
                lazy { HeroStatusActionableInReviewViewModel(userActionRelay) }
            ) {
                (it as? HeroStatusActionableInReviewViewModel)?.let(HeroStatusActionableInReviewDetailsUpdate(setAction))
            }
            is SetAction.SetHeroStatusClosed -> setViewModelAction(
                CLOSED,
                lazy { HeroStatusClosedViewModel(userActionRelay) }
            ) {
                (it as? HeroStatusClosedViewModel)?.let(HeroStatusClosedDetailsUpdate(setAction))
            }
            is SetAction.SetLastSubmittedBy -> setViewModelAction(
                SIGNATORY,
                lazy { StatusClosedSignatoryViewModel(userActionRelay) }
            ) {
                (it as? StatusClosedSignatoryViewModel)?.let(StatusClosedSignatoryDetailsUpdate(setAction))
            }
            is SetAction.SetDraftBannerVisibility -> setViewModelAction(
                BANNER,
                lazy { BannerDetailsViewModel(userActionRelay) }
            ) {
                (it as? BannerDetailsViewModel)?.let(DraftBannerUpdate(setAction))
            }
            is SetAction.SetIsEditable -> {
                // Never creates a child. Each section is updated only if its slot already holds
                // the expected type, so a section created after this action does not receive this
                // value from it.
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
                // The note section is switched through setEnabled instead of setIsEditable.
                with((viewModelMap[NOTE] as? NoteDetailsViewModel)) {
                    this?.setEnabled(setAction.isEditable)
                }
            }
            is SetAction.SetPdfPreviewVisibility -> setViewModelAction(
                PDF,
                lazy { PdfDetailsViewModel(userActionRelay) }
            ) {
                (it as? PdfDetailsViewModel)?.let(PdfVisibilityUpdate(setAction))
            }
            is SetAction.SetPdfFile -> setViewModelAction(
                PDF,
                lazy { PdfDetailsViewModel(userActionRelay) }
            ) {
                (it as? PdfDetailsViewModel)?.let(PdfFileUpdate(setAction))
            }
            is SetAction.SetLastSyncedText -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                (it as? SyncDetailsViewModel)?.let(LastSyncedTextUpdate(setAction))
            }
            is SetAction.SetOfflineSyncIconVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                (it as? SyncDetailsViewModel)?.let(OfflineSyncIconUpdate(setAction))
            }
            is SetAction.SetSyncContainerVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                (it as? SyncDetailsViewModel)?.let(SyncContainerUpdate(setAction))
            }
            is SetAction.SetSyncProgressBarVisibility -> setViewModelAction(
                SYNC,
                lazy { SyncDetailsViewModel(userActionRelay) }
            ) {
                (it as? SyncDetailsViewModel)?.let(SyncProgressBarUpdate(setAction))
            }
            is SetAction.SetDetails -> setViewModelAction(
                DETAILS_TITLE,
                lazy { DetailsTitleViewModel(userActionRelay) }
            ) {
                (it as? DetailsTitleViewModel)?.let(DetailsAcsUnifiedUpdate(setAction))
            }
            is SetAction.SetReportId -> setViewModelAction(
                REPORT_ID,
                lazy { ReportIdDetailsViewModel(userActionRelay) }
            ) {
                (it as? ReportIdDetailsViewModel)?.let(ReportIdUpdate(setAction))
            }
            is SetAction.SetStatus -> setViewModelAction(
                STATUS,
                lazy { StatusViewModel(userActionRelay) }
            ) {
                (it as? StatusViewModel)?.let(StatusUpdate(setAction))
            }
            is SetAction.SetFormName -> setViewModelAction(
                FORM_NAME,
                lazy {
                    // isFieldValidationEnabled is read only when the slot is empty. A later
                    // SetFormName with a different flag reuses the existing child, and the flag on
                    // that child stays as it was.
                    FormDetailsNameViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                (it as? FormDetailsNameViewModel)?.let(FormNameUpdate(setAction))
            }
            is SetAction.SetReportDate -> setViewModelAction(
                REPORT_DATE,
                lazy { ReportDateDetailsViewModel(userActionRelay) }
            ) {
                (it as? ReportDateDetailsViewModel)?.let(ReportDateUpdate(setAction))
            }
            is SetAction.SetTemplateName -> setViewModelAction(
                TEMPLATE_NAME,
                lazy { FormDetailsTemplateViewModel(userActionRelay) }
            ) {
                (it as? FormDetailsTemplateViewModel)?.let(TemplateNameUpdate(setAction))
            }
            is SetAction.SetDescriptionField -> setViewModelAction(
                DESCRIPTION,
                lazy {
                    // As with the form name, the validation flag is fixed by whichever
                    // SetDescriptionField first fills the slot.
                    DescriptionDetailsViewModel(
                        userActionRelay,
                        setAction.isFieldValidationEnabled
                    )
                }
            ) {
                (it as? DescriptionDetailsViewModel)?.let(DescriptionFieldUpdate(setAction))
            }
            is SetAction.SetLocationText -> setViewModelAction(
                LOCATION,
                lazy { LocationDetailsViewModel(userActionRelay) }
            ) {
                (it as? LocationDetailsViewModel)?.let(LocationTextUpdate(setAction))
            }
            is SetAction.SetAssignee -> {
                setViewModelAction(
                    ASSIGNEE,
                    lazy { AssigneeDetailsViewModel(userActionRelay) }
                ) {
                    (it as? AssigneeDetailsViewModel)?.let(SetAssigneeDetailsAction(setAction))
                }
            }
            is SetAction.SetDueDate -> setViewModelAction(
                DUE_DATE,
                lazy { DueDateDetailsViewModel(userActionRelay) }
            ) {
                (it as? DueDateDetailsViewModel)?.let(SetDueDateDetailsAction(setAction))
            }
            is SetAction.SetSubmittedDetails -> {
                setViewModelAction(
                    SUBMITTED_DETAILS,
                    lazy { SubmittedInfoDetailsViewModel(userActionRelay) }
                ) {
                    (it as? SubmittedInfoDetailsViewModel)?.let(SetSubmittedDetailsAction(setAction))
                }
            }
            is SetAction.SetEditorReviewerDetails -> setViewModelAction(
                EDITOR_REVIEWER_DETAILS,
                lazy { EditorReviewerDetailsViewModel(userActionRelay) }
            ) {
                (it as? EditorReviewerDetailsViewModel)?.let(SetEditorReviewerDetailsAction(setAction))
            }
            is SetAction.SetWeatherDetails -> setViewModelAction(
                WEATHER_DETAILS,
                lazy { WeatherDetailsViewModel(userActionRelay) }
            ) {
                (it as? WeatherDetailsViewModel)?.let(SetWeatherDetailsAction(setAction))
            }
            is SetAction.SetSupportingInformation -> setViewModelAction(
                SUPPORTING_INFO,
                lazy { SupportingInfoDetailsViewModel(userActionRelay) }
            ) {
                (it as? SupportingInfoDetailsViewModel)?.let(SetSupportingInfoAction(setAction))
            }

            is SetAction.SetRestoreButton -> setViewModelAction(
                RESTORE_BUTTON,
                lazy { RestoreButtonViewModel(userActionRelay) }
            ) {
                (it as? RestoreButtonViewModel)?.let(SetRestoreButtonAction(setAction))
            }

            is SetAction.SetNotesText -> setViewModelAction(
                NOTE,
                lazy {
                    // Whichever of SetNotesText or SetNotesVisibility first reaches an empty NOTE
                    // slot fixes the validation flag of that child.
                    NoteDetailsViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                (it as? NoteDetailsViewModel)?.let(SetNotesTextAction(setAction))
            }
            is SetAction.SetNotesVisibility -> setViewModelAction(
                NOTE,
                lazy {
                    NoteDetailsViewModel(userActionRelay, setAction.isFieldValidationEnabled)
                }
            ) {
                (it as? NoteDetailsViewModel)?.let(SetNotesVisibilityAction(setAction))
            }
            is SetAction.SetAttachmentComponent -> {
                // These setups are passed straight to lazy, so they are invoked only when the slot
                // is empty, and the ignore actions leave an existing view model unchanged. The
                // attachment detail and title take two slots, 168 and 169, just above
                // MISSING_REFERENCES_VIEW.
                setViewModelAction(ATTACHMENTS_DETAILS, lazy(CreateAttachmentComponentFormAction(setAction))) {
                    (it as? AttachmentComponentFormViewModel)?.let(IgnoreAttachmentComponentFormAction)
                }
                setViewModelAction(ATTACHMENTS, lazy(CreateReferencesSectionTitleAction)) {
                    (it as? ReferencesSectionTitleViewModel)?.let(IgnoreReferencesSectionTitleAction)
                }
            }
            is SetAction.SetPresenterReference -> {
                // The slot key comes from the action, so each presenter reference occupies its own
                // index. An existing child in that slot is only passed to
                // IgnorePresenterReferenceDetailAction.
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(CreatePresenterReferenceDetailAction(setAction))
                ) {
                    (it as? PresenterReferenceDetailViewModel)?.let(IgnorePresenterReferenceDetailAction)
                }
            }
            is SetAction.SetReferenceSection -> {
                // This class is handed to CreateReferenceDetailAction along with the action, and
                // that create action is invoked only when the slot is empty.
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(CreateReferenceDetailAction(setAction, this))
                ) {
                    (it as? ReferenceDetailViewModel)?.let(IgnoreReferenceDetailAction)
                }
            }
            is SetAction.SetNewReferenceSection -> {
                // Unlike SetReferenceSection, this also applies the section state, whether the
                // section is new or already present.
                setViewModelAction(
                    setAction.detailIndex,
                    lazy(CreateNewReferenceDetailAction(setAction, this))
                ) {
                    (it as? NewReferenceDetailViewModel)?.let(SetNewReferenceSectionStateAction(setAction))
                }
            }
            is SetAction.RemoveReferenceSection -> viewModelMap.remove(setAction.detailIndex)
            is SetAction.SetPlaceHolder -> {
                // Only updates a reference detail already present at that index. With an empty
                // slot or a child of another type nothing changes, though a snapshot is still
                // published.
                with(viewModelMap[setAction.detailIndex] as? ReferenceDetailViewModel) {
                    this?.setPlaceHolderData(setAction.placeHolderData)
                }
            }
            is SetAction.SetMissingReferences -> setViewModelAction(
                MISSING_REFERENCES_VIEW,
                lazy { MissingReferencesDetailsViewModel(userActionRelay) }
            ) {
                (it as? MissingReferencesDetailsViewModel)?.let(SetMissingReferencesVisibilityAction(setAction))
            }
        }

        // Runs after every action, including ones that changed nothing or removed a reference
        // section, and publishes a fresh snapshot. The order comes from each view model's
        // detailIndex, not from the map key or insertion order.
        viewModelList.accept(viewModelMap.values.sortedWith(DetailIndexComparator()))
    }

    /**
     * The first list holds the entries whose detailIndex is below MISSING_REFERENCES_VIEW. With
     * detailIndexes 0, 10, 165 and 250 it holds 2, since 165 is not below itself.
     */
    fun getViewModels(): Observable<FormDetailViewModelList> {
        return viewModelList.map(SplitByDetailIndex::invoke)
    }

    // Counts the details placed before the missing references section.
    fun getFirstViewModelCount(): Int {
        // Counts by map key, not by each child's detailIndex as the sort does. It reads the map
        // directly, so it reflects the last handled action. With slots 0, 10, 30 and 250 filled it
        // returns 3.
        return viewModelMap.keys.count { it < MISSING_REFERENCES_VIEW }
    }

    /**
     * Gets the child at viewModelIndex, or builds it from viewModelInit when the slot is empty,
     * then applies viewModelAction and stores the child. The Lazy is read only in the empty case,
     * so constructor arguments and create actions run at most once per slot until that slot is
     * removed.
     */
    private fun <T : BaseFormDetailViewModel> setViewModelAction(
        viewModelIndex: Int,
        viewModelInit: Lazy<T>,
        viewModelAction: (BaseFormDetailViewModel) -> Unit
    ) {
        val viewModel = viewModelMap[viewModelIndex]
            ?: viewModelInit.value
        // The update runs before the store, so a newly built child enters the map only after the
        // update returns. If the update throws, the slot stays empty.
        viewModelAction.invoke(viewModel)
        // Storing an existing child again leaves the map as it was, so one path serves both the
        // new and the existing case.
        viewModelMap[viewModelIndex] = viewModel
    }

    /**
     * Slot keys. getFirstViewModelCount compares against these keys, while the display order comes
     * from detailIndex.
     */
    companion object {
        private const val TOP_BAR = 10
        private const val PDF = 30
        private const val SYNC = 40
        private const val DETAILS_TITLE = 50
        private const val SUBMITTED_DETAILS = 60
        /**
         * FORM_NAME is 69, REPORT_DATE 70 and TEMPLATE_NAME 71, so these keys are adjacent while
         * REPORT_ID sits at 80. The order in which the constants are declared does not follow
         * their key order.
         */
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
        /**
         * BANNER has the lowest key, 0.
         */
        private const val BANNER = 0
        /**
         * The three hero status sections take the distinct keys 20, 21 and 22, so more than one of
         * them can be present at the same time.
         */
        private const val IN_REVIEW = 20
        private const val IN_REVIEW_ACTIONABLE = 21
        private const val CLOSED = 22
        private const val ATTACHMENTS_DETAILS = 168
        private const val ATTACHMENTS = 169
        private const val SIGNATORY = 260
        private const val RESTORE_BUTTON = 240
        private const val TEMPLATE_NAME = 71
        private const val NOTE = 250
        /**
         * Only keys below 165 count toward getFirstViewModelCount. ATTACHMENTS_DETAILS,
         * ATTACHMENTS, RESTORE_BUTTON, NOTE and SIGNATORY are all above it.
         */
        private const val MISSING_REFERENCES_VIEW = 165
    }
}
