/*
 * Runs the screen that creates or edits an RFI draft from the project uid, RFI uid and mode in its
 * arguments. Title, question, manager and reference choices go into RfiV2CreateViewModel, and the
 * view model's streams are drawn into the binding. Pickers and alert dialogs are shown under fixed
 * tags, and their result streams live in resumePauseDisposables. That set is cleared in onPause,
 * and onResume finds the dialogs again by tag and resubscribes. Submit, delete, discard and a back
 * press with no changes all end through rfiV2CreateEvents.finish.
 */
package com.ixlebex.android.features.rfiv2.create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.BuildConfig
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.PhotosAdapter
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.adapters.ThumbnailModel
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentRfiv2CreateBinding
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.extensions.toUserString
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.features.rfiv2.data.RfiV2Repository
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.snapshots.SnapshotDetailActivity
import com.ixlebex.android.features.snapshots.SnapshotReferencePickerFragment
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.interfaces.BackPressable
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.photos.references.RfiV2PhotoReferencesEffectsHandler
import com.ixlebex.android.viewmodels.ImageSourceSelectionMenu
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import timber.log.Timber

/**
 * Takes injected constructor arguments and has no no-arg constructor, so instances must be built
 * through the fragment factory that reads this activity-scoped Fragment multibinding, including
 * when the system recreates the fragment.
 */
@FragmentKey(RfiV2CreateFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class RfiV2CreateFragment @Inject constructor(
    val documentOpener: DocumentOpener2,
    val sheetIntentBuilderFactory: SheetIntentBuilderFactory
)  : Fragment(), BackPressable {

    /**
     * The dialog tags are also the keys onResume uses to find shown dialogs again after
     * recreation, so a dialog shown under a different tag would lose its result subscription.
     */
    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_RFI_UID = "ARG_RFI_UID"
        private const val ARG_MODE = "ARG_MODE"
        const val REQUEST_CODE_PHOTO = 1111

        private const val ASSET_REMOVAL_DIALOG_TAG = "ASSET_REMOVAL_DIALOG_TAG"
        private const val DELETE_DRAFT_TAG = "DELETE_DRAFT_TAG"
        private const val PUBLISH_RFI_LINK_TAG = "PUBLISH_RFI_LINK_TAG"
        private const val PHOTO_PICKER_TAG = "PHOTO_PICKER_TAG"
        private const val SNAPSHOT_PICKER_TAG = "SNAPSHOT_PICKER_TAG"
        private const val BACK_CONFIRMATION_DIALOG_TAG = "BACK_CONFIRMATION_DIALOG_TAG"

        /**
         * Extension on an existing instance because instances come from the fragment factory. It
         * replaces any existing arguments with a fresh Bundle holding the three values that
         * projectUid, rfiUid and mode later read back.
         */
        fun RfiV2CreateFragment.attachArguments(
            projectUid: String,
            rfiUid: String,
            mode: RfiV2CreateActivity.Mode
        ): RfiV2CreateFragment {
            return apply {
                arguments = Bundle().apply {
                    putString(ARG_PROJECT_UID, projectUid)
                    putString(ARG_RFI_UID, rfiUid)
                    // Stored as Serializable and read back with getSerializable and a hard cast,
                    // so a missing ARG_MODE makes the first read of mode throw.
                    putSerializable(ARG_MODE, mode)
                }
            }
        }
    }

    /**
     * Must be assigned before any finish path runs (delete, submit, discard, or back with no
     * changes). Reading it unassigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var rfiV2CreateEvents: RfiV2CreateEvents

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val app: IxleBexApp by lazy {
        IxleBexApp.getApp(requireContext())
    }

    /**
     * Taken from the project component for projectUid. onActivityResult uses it to decide whether
     * a result belongs to image capture or selection.
     */
    private val imageRequestHandler by lazy {
        app.getProjectComponent(projectUid).imageRequestHandler
    }

    private val preferences: Preferences by lazy {
        app.preferences
    }

    /**
     * Holds subscriptions tied to the view. It is cleared in onDestroyView, so they never outlive
     * the binding.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds dialog and picker result subscriptions. It is cleared on every pause and rebuilt in
     * onResume from the fragments still in the fragment managers.
     */
    private val resumePauseDisposables = CompositeDisposable()
    /**
     * Kept so the picker's save stream can be subscribed. onResume overwrites it with whatever is
     * registered under the tag, or with null.
     */
    private var documentReferencePickerFragment: DocumentReferencePickerFragment? = null
    private var photoReferencePickerFragment: GridReferencePickerFragment? = null
    private var snapshotReferencePickerFragment: GridReferencePickerFragment? = null

    /**
     * At most one removal confirmation subscription exists at a time. It is disposed before being
     * replaced and in onDestroyView.
     */
    private var removeReferenceDisposable: Disposable? = null

    /**
     * Tracked apart from the composite so that reopening the menu can drop the previous gallery
     * subscription. CompositeDisposable.remove also disposes it.
     */
    private var photoGalleryDisposable: Disposable? = null

    private var _binding: FragmentRfiv2CreateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val viewBinding get() = _binding!!

    internal val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    private val rfiUid: String by FragmentStringArgument(ARG_RFI_UID)

    /**
     * Lazy, so arguments must be attached before the first read.
     */
    private val mode: RfiV2CreateActivity.Mode by lazy {
        requireArguments().getSerializable(ARG_MODE) as RfiV2CreateActivity.Mode
    }

    /**
     * Camera-first adapter. Its camera tile starts capture with this fragment as the target, so
     * the result comes back through onActivityResult.
     */
    private val photosAdapter: PhotosAdapter by lazy {
        PhotosAdapter.newCameraInstance(
            ProjectMode.IXLEBEX,
            requireContext(),
            OnItemClick<View> {
                viewModel.imageRequestHandler.getPhotoFromCamera(this@RfiV2CreateFragment)
            },
            // Photo clicks are handled by the listener set in onViewCreated.
            null
        )
    }
    private val documentsAdapter: DocumentDetailAdapter by lazy {
        DocumentDetailAdapter(app)
    }
    private val snapshotsAdapter: ThumbnailAdapter by lazy {
        ThumbnailAdapter.forRectangularItemLayout(app)
    }

    private var searchableUserDialogFragment: SearchableUserDialogFragment? = null

    /**
     * Scoped to this fragment. The factory is used only when no instance exists yet, so a retained
     * view model keeps the mode and uids it was first built with. The first access must come after
     * attachArguments.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            RfiV2CreateViewModel.Factory(
                app,
                projectUid,
                mode,
                rfiUid,
                RfiV2Repository(app, projectUid)
            )
        ).get(RfiV2CreateViewModel::class.java)
    }

    /**
     * Its effects handler gets this project's photo and tags repositories, image request handler,
     * preferences and analytics. onActivityResult feeds it capture results.
     */
    private val photoReferencesMobius: PhotoReferencesCreationMobius by viewModel {
        PhotoReferencesCreationMobius.Factory(RfiV2PhotoReferencesEffectsHandler(
            ProjectUid(projectUid),
            app.getProjectComponent(projectUid).photoRepository(),
            app.getProjectComponent(projectUid).tagsRepository,
            app.getProjectComponent(projectUid).imageRequestHandler,
            app.preferences,
            app.getProjectComponent(projectUid).analytics
        )).create(PhotoReferencesCreationMobius::class.java)
    }

    /**
     * Shared with the presenter: the presenter emits into it, and onViewCreated subscribes to turn
     * photo creation successes into references.
     */
    private val photoReferencesProgressPresenterEvents = PhotoReferencesProgressPresenterEvents()

    private val photoReferencesProgressPresenter by lazy {
        PhotoReferencesProgressPresenter(
            photoReferencesMobius,
            photoReferencesProgressPresenterEvents
        )
    }

    /**
     * Inflates without attaching to the container. onDestroyView clears the binding again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRfiv2CreateBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Wires inputs and buttons first, then subscribes to every view model stream, so later
     * emissions always find listeners and adapters in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(
            getString(
                if (mode == RfiV2CreateActivity.Mode.EDIT) {
                    R.string.rfiv2_create_toolbar_title_edit
                } else {
                    R.string.rfiv2_create_toolbar_title_create
                }
            )
        )

        // Fires on every edit, and also when bindInitialRfi sets the text programmatically, so the
        // view model's title always mirrors the field.
        viewBinding.titleEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.setTitle(s.toString())
            }
        })

        viewBinding.questionEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.setQuestion(s.toString())
            }
        })

        // Each click builds a new picker with the current user both pinned to the top and marked
        // as current.
        viewBinding.managerDropdownView.setClickListener {
            with(SearchableUserDialogFragment) {
                searchableUserDialogFragment = (childFragmentManager.fragmentFactory.instantiate(
                    SearchableUserDialogFragment::class.java.classLoader!!,
                    SearchableUserDialogFragment::class.java.name
                ) as SearchableUserDialogFragment).attachArguments(
                    pinnedToTopUserId = viewModel.userId,
                    currentUserid = viewModel.userId
                )

                // showAllowingStateLoss lets the picker be shown even after state has been saved.
                searchableUserDialogFragment?.showAllowingStateLoss(
                    childFragmentManager,
                    SearchableUserDialogFragment.TAG
                )
            }

            // Subscribes right after showing because onResume only picks up pickers that already
            // exist when it runs.
            subscribeToSearchableUserDialogFragment()
        }

        // The dialog returned by show is subscribed straight away. After recreation, onResume
        // finds it again by DELETE_DRAFT_TAG.
        viewBinding.deleteButton.setOnClickListener {
            subscribeToDeleteDialog(
                AlertDialogFragment.Builder(requireActivity())
                    .setTitle(R.string.rfiv2_create_delete_dialog_title)
                    .setMessage(R.string.rfiv2_create_delete_dialog_description)
                    .setPositiveLabel(R.string.rfiv2_create_delete_dialog_delete)
                    .setNegativeLabel(R.string.rfiv2_create_delete_dialog_cancel)
                    .show(
                        requireActivity(),
                        childFragmentManager,
                        DELETE_DRAFT_TAG
                    )
            )
        }

        viewDisposables += viewModel.photos
            .subscribe(photosAdapter::setData) { Timber.e(it) }

        // Each emission replaces the whole document list: clear, stage the items as a single
        // untitled section, then confirm.
        viewModel.documentItems
            .subscribe({
                documentsAdapter.clear()
                documentsAdapter.addSectionToStaging(null, it)
                documentsAdapter.confirmStagedSections()
            }, Timber::e)
            .addTo(viewDisposables)

        documentsAdapter.documentClickObservable
            .subscribe(this::onDocumentClicked, Timber::e)
            .addTo(viewDisposables)
        documentsAdapter.documentLongClickObservable
            .subscribe(this::onDocumentLongClicked, Timber::e)
            .addTo(viewDisposables)
        documentsAdapter.sheetClickObservable
            .subscribe(this::onSheetClicked, Timber::e)
            .addTo(viewDisposables)

        // Same replace-all pattern as documents, applied to snapshot thumbnails.
        viewDisposables += viewModel.snapshotItems
            .subscribe({
                snapshotsAdapter.clear()
                snapshotsAdapter.addSectionToStaging(null, it)
                snapshotsAdapter.confirmStagedSections()
            }, Timber::e)

        viewDisposables += snapshotsAdapter.clickObservable
            .subscribe(this::onSnapshotClicked, Timber::e)
        viewDisposables += snapshotsAdapter.longClickObservable
            .subscribe(this::onSnapshotLongClicked, Timber::e)

        photosAdapter.setClickListener(object : PhotosAdapter.PhotoClickListener {
            override fun onPhotoClicked(photo: Photo) {
                // Takes the photo list as it is right now, once, and opens photo detail on the
                // clicked photo with every photo uid of the draft.
                viewModel.photos
                    .firstOrError()
                    .map(PhotoUidsCollector)
                    .subscribe(PhotoDetailLauncher(this@RfiV2CreateFragment, photo))
                    .addTo(viewDisposables)
            }
        })

        // Each section gets its adapter, the action that opens its picker, and a constant true
        // stream.
        viewBinding.referencesSectionLayout.setSections(
            listOf(
                ReferenceSectionType.Photo(photosAdapter, { openPhotoPickerMenu() }, Flowable.just(true)),
                ReferenceSectionType.Document(documentsAdapter, { openDocumentPickerDialog() }, Flowable.just(true)),
                ReferenceSectionType.Snapshot(snapshotsAdapter, { openSnapshotPicker() }, Flowable.just(true))
            )
        )

        // Whenever the selection is empty, the defaults are applied. For example, defaults A and B
        // with nothing selected call setManagers with A and B's user_id. The footer shows the
        // admin prompt, or the template filled with the default managers' names, and only admins
        // or default managers see the dropdown.
        viewDisposables += viewModel.managerState.subscribe({ state ->
            if (state.currentlySelectedManagers.isEmpty()) {
                viewModel.setManagers(state.defaultManagers.map { it.user_id })
            }

            val managerList = state.defaultManagers
            val shortenedListText = managerList
                .toDisplayString(resources, "")

            viewBinding.managerSectionFooter.text = when {
                state.isAdminOrDefaultManager -> {
                    resources.getString(R.string.rfiv2_create_manager_text_admin_prompt)
                }
                else -> {
                    resources.getString(
                        R.string.rfiv2_create_manager_text_non_admin_prompt_template,
                        shortenedListText
                    )
                }
            }

            viewBinding.managerDropdownView.visibility =
                if (state.isAdminOrDefaultManager) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }, Timber::e)

        // Shows the names of the currently selected managers in the dropdown.
        viewDisposables += viewModel.managerUserEntities
            .subscribe({ managerList ->
                viewBinding.managerDropdownView.setText(managerList.toDisplayString(resources, ""))
            }, Timber::e)

        // The delete button is shown only while the view model allows deletion.
        viewDisposables += viewModel.canDelete.subscribe(
            { canDelete ->
                viewBinding.deleteButton.visibility = if (canDelete) View.VISIBLE else View.GONE
            },
            Timber::e
        )

        // Delete and submit completion both close the screen through rfiV2CreateEvents with the
        // view model's RFI uid.
        viewDisposables += viewModel.deleteComplete.subscribe(
            this::onRfiDeleted,
            Timber::e
        )

        viewDisposables += viewModel.submitComplete.subscribe(
            this::onRfiSubmitted,
            Timber::e
        )

        // Buttons are rebound on every state change, including their labels and click actions.
        viewDisposables += viewModel.saveButtonState.subscribe(
            this::bindSaveButtons,
            Timber::e
        )

        // Fills the fields, references and managers from the stored RFI once the view model emits
        // it.
        viewDisposables += viewModel.initialRfi.subscribe(this::bindInitialRfiState, Timber::e)

        // Bound to the view lifecycle so the progress dialog follows the view, not the fragment.
        photoReferencesProgressPresenter.bindView(
            viewLifecycleOwner,
            PhotoReferencesProgressDialogView(
                childFragmentManager,
                ProgressDialogFragment.newInstance()
            )
        )

        // Only success events are handled. Each created photo is added as its own single-element
        // PHOTO reference list; other event types are ignored.
        photoReferencesProgressPresenterEvents.events.subscribe { event ->
            when (event) {
                is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess -> {
                    val photos = event.results.map { it.photo }

                    photos.forEach { photo ->
                        viewModel.onReferencesSelectedForAssociation(
                            listOf(photo.stringUid()),
                            AssetReference.AssetType.PHOTO
                        )
                    }
                }
            }
        }
            .addTo(viewDisposables)
    }

    /**
     * Each pause dropped every dialog and picker subscription, so every one is restored here from
     * the fragments still registered under their tags. When a tag has no fragment, the reference
     * becomes null and its subscribe call does nothing.
     */
    override fun onResume() {
        super.onResume()

        // The picker can be destroyed and recreated while the user is gone.
        // After recreating, we need to resubscribe to its events.
        // Otherwise, its results will be ignored.
        documentReferencePickerFragment =
            childFragmentManager.findFragmentByTag(DocumentReferencePickerFragment.TAG) as? DocumentReferencePickerFragment
        subscribeToDocumentPicker()

        photoReferencePickerFragment =
            childFragmentManager.findFragmentByTag(PHOTO_PICKER_TAG) as? GridReferencePickerFragment
        subscribeToPhotoPicker()

        snapshotReferencePickerFragment =
            childFragmentManager.findFragmentByTag(SNAPSHOT_PICKER_TAG) as? GridReferencePickerFragment
        subscribeToSnapshotPicker()

        searchableUserDialogFragment =
            childFragmentManager.findFragmentByTag(SearchableUserDialogFragment.TAG) as? SearchableUserDialogFragment
        subscribeToSearchableUserDialogFragment()

        // A publish dialog found again here is resubscribed with DRAFT as its status bucket.
        subscribeToShowPublishAlertDialog(
            childFragmentManager.findFragmentByTag(
                PUBLISH_RFI_LINK_TAG
            ) as AlertDialogFragment?, RfiV2StatusBucket.DRAFT
        )

        subscribeToDeleteDialog(childFragmentManager.findFragmentByTag(DELETE_DRAFT_TAG) as AlertDialogFragment?)

        // Restores the removal confirmation handler if the view model still holds a pending
        // removal.
        bindReferenceRemovalOnResumeIfNeeded()

        (parentFragmentManager.findFragmentByTag(BACK_CONFIRMATION_DIALOG_TAG) as DialogFragment?)
            .subscribeToBackConfirmationAlertDialog()
    }

    /**
     * Drops dialog, picker and back-press subscriptions; onResume creates them again.
     */
    override fun onPause() {
        super.onPause()

        resumePauseDisposables.clear()
    }

    /**
     * Capture results go to the photo references loop, and any other request code goes to the view
     * model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            imageRequestHandler.canHandleRequestCode(requestCode) -> {
                photoReferencesMobius.createPhotos(
                    requestCode,
                    resultCode,
                    data
                )
            }
            else -> {
                viewModel.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Disposes subscriptions before clearing the binding, so no subscriber writes to a binding
     * that has just been set to null.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        removeReferenceDisposable?.dispose()
        _binding = null
        super.onDestroyView()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Order matters: text first, then existing references, then managers. This gives the
     * manager-state check a non-empty selection, so the defaults are not applied over stored
     * managers.
     */
    private fun bindInitialRfiState(initialRfi: RfiV2CreateViewModel.InitialRfiState) {
        bindInitialRfi(initialRfi.rfi)
        viewModel.onReferencesSelectedForAssociation(initialRfi.references)
        viewModel.setManagers(initialRfi.managerUids)
    }

    /**
     * When the RFI is absent, as in create mode, the fields stay empty. The explicit setTitle and
     * setQuestion calls keep the view model in step even if the text watchers have not fired.
     */
    private fun bindInitialRfi(rfi: Optional<RfiV2WithStatusDao.RfiV2WithStatus>) {
        if (rfi.isPresent) {
            val rfiEntity = rfi.get().rfiV2Entity
            viewBinding.titleEditText.setText(rfiEntity.title)
            viewModel.setTitle(rfiEntity.title)
            viewBinding.questionEditText.setText(rfiEntity.question)
            viewModel.setQuestion(rfiEntity.question)
        }
    }

    /**
     * Managers (admin, default manager or RFI manager) see one button; everyone else sees two.
     * Example: a non-manager in create mode gets a primary "send to manager" button that submits
     * DRAFT_WITH_MANAGER and a visible secondary "save as draft" button that submits DRAFT. Both
     * buttons are enabled only when canSubmit is true.
     */
    internal fun bindSaveButtons(saveButtonState: RfiV2CreateViewModel.SaveButtonState) {
        val isManager = saveButtonState.isAdminOrDefaultManager || saveButtonState.isRfiManager

        viewBinding.primaryActionButton.isEnabled =
            saveButtonState.canSubmit
        viewBinding.primaryActionButton.setText(
            when {
                isManager && mode == RfiV2CreateActivity.Mode.EDIT -> R.string.rfiv2_create_save_draft
                isManager -> R.string.rfiv2_create_save_as_draft
                else -> R.string.rfiv2_create_send_to_manager
            }
        )

        // The primary button submits DRAFT_WITH_MANAGER whatever its label says.
        viewBinding.primaryActionButton.setOnClickListener {
            createRfi(RfiV2StatusBucket.DRAFT_WITH_MANAGER)
        }

        viewBinding.secondaryActionButton.visibility = when {
            isManager -> View.GONE
            else -> View.VISIBLE
        }
        viewBinding.secondaryActionButton.isEnabled =
            saveButtonState.canSubmit
        viewBinding.secondaryActionButton.setText(
            when (mode) {
                RfiV2CreateActivity.Mode.EDIT -> R.string.rfiv2_create_save_draft
                else -> R.string.rfiv2_create_save_as_draft
            }
        )
        // The secondary button is only visible to non-managers and always submits DRAFT.
        viewBinding.secondaryActionButton.setOnClickListener {
            createRfi(RfiV2StatusBucket.DRAFT)
        }
    }

    /**
     * Only the sheet-creation mode can ask for confirmation, and only while the preference still
     * requests it; any other case submits at once.
     */
    private fun createRfi(
        statusBucket: RfiV2StatusBucket
    ) {
        if (mode == RfiV2CreateActivity.Mode.CREATE_FROM_SHEET &&
            preferences.showRfiLinkPublishDialog
        ) {
            subscribeToShowPublishAlertDialog(showPublishAlertDialog(), statusBucket)
        } else {
            viewModel.submit(statusBucket)
        }
    }

    private fun onDocumentClicked(item: DocumentDetailItem) {
        documentOpener.openActivity(requireActivity(), item)
    }

    /**
     * A long press on a document or snapshot asks for confirmation before removing the reference.
     */
    internal fun onDocumentLongClicked(item: DocumentDetailItem) {
        showRemoveReferenceDialog(item.documentUid, AssetReference.AssetType.DOCUMENT)
    }

    internal fun onSheetClicked(sheetUid: String) {
        sheetIntentBuilderFactory.builder().sheetUid(sheetUid).start(requireContext())
    }

    internal fun onSnapshotLongClicked(item: ThumbnailModel) {
        showRemoveReferenceDialog(item.uid, AssetReference.AssetType.SNAPSHOT)
    }

    /**
     * The same dialog tag is used for every asset type; the uid and type shown decide what the
     * positive button removes.
     */
    private fun showRemoveReferenceDialog(assetUid: String, assetType: AssetReference.AssetType) {
        // Keep enough temporary state to know which asset needs to be removed if we get destroyed while the user
        // is in the remove dialog
        viewModel.pendingAssetRemovalUid = assetUid
        viewModel.pendingAssetRemovalType = assetType

        val typeString = assetType.toUserString(resources)
        val dialogTitle = getString(R.string.remove_reference_title, typeString)
        val dialogMessage = getString(R.string.remove_reference_confirmation, typeString)
        AlertDialogFragment.Builder(activity)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveLabel(R.string.remove_reference_remove)
            .setNegativeLabel(R.string.remove_reference_cancel)
            .build()
            .show(childFragmentManager, ASSET_REMOVAL_DIALOG_TAG)

        bindReferenceRemovalDialog(assetUid)
    }

    /**
     * Both pending values must be set; only the uid is passed on, since removal needs nothing
     * else.
     */
    private fun bindReferenceRemovalOnResumeIfNeeded() {
        val pendingAssetRemovalUid = viewModel.pendingAssetRemovalUid
        val pendingAssetRemovalType = viewModel.pendingAssetRemovalType
        if (pendingAssetRemovalUid != null && pendingAssetRemovalType != null) {
            bindReferenceRemovalDialog(pendingAssetRemovalUid)
        }
    }

    /**
     * Looks up the dialog's view model by activity and tag, so the handler works with a dialog
     * that was recreated. Disposing the previous subscription means only the latest uid is removed
     * on confirm.
     */
    private fun bindReferenceRemovalDialog(assetUid: String) {
        val dialogViewModel =
            AlertDialogFragment.viewModel(
                activity,
                ASSET_REMOVAL_DIALOG_TAG
            )

        removeReferenceDisposable?.dispose()

        removeReferenceDisposable = dialogViewModel
            .onPositive()
            .subscribe(
                { viewModel.removeAssetReference(assetUid) }
            ) {
                Timber.e(it)
            }
    }

    /**
     * Passes the uids that are already referenced as a set so the picker can mark them. It
     * subscribes before show, so no save is missed.
     */
    private fun showDocumentPicker(alreadySelectedReferences: List<AssetReference>) {
        documentReferencePickerFragment = with(DocumentReferencePickerFragment) {
            (childFragmentManager.fragmentFactory.instantiate(
                DocumentReferencePickerFragment::class.java.classLoader!!,
                DocumentReferencePickerFragment::class.java.name
            ) as DocumentReferencePickerFragment).attachArguments(
                alreadySelectedReferences.map { it.assetUid }.toHashSet()
            )
        }

        subscribeToDocumentPicker()
        documentReferencePickerFragment?.show(
            childFragmentManager,
            DocumentReferencePickerFragment.TAG
        )
    }

    /**
     * Takes one snapshot of the current document references to seed the picker, then completes.
     */
    internal fun openDocumentPickerDialog() {
        viewDisposables += viewModel.documentReferences
            .take(1)
            .subscribe(this::showDocumentPicker) {
                Timber.e(it)
            }
    }

    /**
     * Does nothing when no picker exists. Saved uids become DOCUMENT references.
     */
    private fun subscribeToDocumentPicker() {
        documentReferencePickerFragment?.let { fragment ->
            resumePauseDisposables += fragment.getSaveObservable()
                .subscribe(
                    { uids ->
                        viewModel.onReferencesSelectedForAssociation(
                            uids,
                            AssetReference.AssetType.DOCUMENT
                        )
                    },
                    {
                        Timber.e(it)
                    }
                )
        }
    }

    /**
     * Like the document picker: one snapshot of the existing references seeds the selection, and
     * the save stream is subscribed before the picker is shown.
     */
    internal fun openSnapshotPicker() {
        viewDisposables += viewModel.snapshotReferences
            .take(1)
            .subscribe(
                { alreadySelectedReferences ->
                    snapshotReferencePickerFragment = SnapshotReferencePickerFragment
                        .newInstance(
                            projectUid,
                            alreadySelectedReferences.map { it.assetUid }
                                .toHashSet()
                        )
                    subscribeToSnapshotPicker()
                    snapshotReferencePickerFragment?.show(
                        childFragmentManager,
                        SNAPSHOT_PICKER_TAG
                    )
                },
                {
                    Timber.e(it)
                }
            )
    }

    internal fun onSnapshotClicked(item: ThumbnailModel) {
        SnapshotDetailActivity.startActivity(
            requireActivity(),
            projectUid,
            item.uid,
            false
        )
    }

    /**
     * Shows the source menu, then takes its view model from this fragment's provider to listen for
     * the in-app gallery option. Because of withLatestFrom, a gallery click is dropped if
     * photoReferences has not emitted yet. take(1) makes one click open one picker.
     */
    internal fun openPhotoPickerMenu() {
        ImageSourceSelectionMenu.show(
            this,
            projectUid,
            showAppPhotoGalleryOption = true
        )
        val menu = ViewModelProviders.of(this).get(ImageSourceSelectionMenu::class.java)

        // Drops the gallery subscription from an earlier menu so repeated opens do not stack
        // pickers.
        photoGalleryDisposable?.let(viewDisposables::remove)
        photoGalleryDisposable = menu.getAppGalleryClickedObservable().withLatestFrom(
            viewModel.photoReferences.toObservable().take(1)
        ) { _, existingPhotoReferences -> existingPhotoReferences }
            .take(1)
            .subscribe(
                { existingPhotoReferences ->
                    photoReferencePickerFragment = PhotoReferencePickerFragment
                        .newInstance(
                            projectUid,
                            existingPhotoReferences.map { it.assetUid }.toHashSet()
                        )
                    subscribeToPhotoPicker()
                    photoReferencePickerFragment?.show(
                        childFragmentManager,
                        PHOTO_PICKER_TAG
                    )
                },
                {
                    Timber.e(it)
                }
            ).addTo(viewDisposables)
    }

    /**
     * Saved photo uids become PHOTO references.
     */
    private fun subscribeToPhotoPicker() {
        photoReferencePickerFragment?.let { fragment ->
            resumePauseDisposables += fragment.savedUidsObservable
                .subscribe(
                    { uids ->
                        viewModel.onReferencesSelectedForAssociation(
                            uids,
                            AssetReference.AssetType.PHOTO
                        )
                    }
                ) {
                    Timber.e(it)
                }
        }
    }

    /**
     * Saved snapshot uids become SNAPSHOT references.
     */
    private fun subscribeToSnapshotPicker() {
        snapshotReferencePickerFragment?.let { fragment ->
            resumePauseDisposables += fragment.savedUidsObservable
                .subscribe(
                    { uids ->
                        viewModel.onReferencesSelectedForAssociation(
                            uids,
                            AssetReference.AssetType.SNAPSHOT
                        )
                    },
                    { Timber.e(it) }
                )
        }
    }

    /**
     * Handles only the first result. An empty result selects nothing; otherwise the first entry is
     * converted and used as the manager.
     */
    private fun subscribeToSearchableUserDialogFragment() {
        searchableUserDialogFragment?.let { fragment ->
            resumePauseDisposables += fragment.resultUserModel()
                .firstElement()
                .filter { it.isNotEmpty() }
                .map { it.first().toApp() }
                .subscribe(
                    { userOrGroup ->
                        onManagerSelected(userOrGroup)
                    },
                    { Timber.e(it) }
                )
        }
    }

    /**
     * A user replaces the managers with that one uid. A group throws an IllegalStateException.
     */
    private fun onManagerSelected(userOrGroup: ProjectUserOrGroup) {
        userOrGroup.visitWith(
            userFn = { user -> viewModel.setManagers(listOf(user.uid)) },
            groupFn = { error("Managers cannot be authorized groups") }
        )
    }

    private fun onRfiDeleted() {
        rfiV2CreateEvents.finish(viewModel.rfiV2Uid)
    }

    private fun onRfiSubmitted() {
        rfiV2CreateEvents.finish(viewModel.rfiV2Uid)
    }

    /**
     * Shown through the child fragment manager under PUBLISH_RFI_LINK_TAG, where onResume looks
     * for it.
     */
    private fun showPublishAlertDialog(): DialogFragment = AlertDialogFragment.Builder(context)
        .setTitle(R.string.rfiv2_link_publish_title)
        .setMessage(R.string.rfiv2_link_publish_message)
        .setPositiveLabel(R.string.rfiv2_link_publish_publish)
        .setNegativeLabel(R.string.rfiv2_link_publish_cancel)
        .show(
            requireActivity(),
            childFragmentManager,
            PUBLISH_RFI_LINK_TAG
        )

    /**
     * A null dialog means nothing was shown. On confirm, the preference is switched off so later
     * submits skip this dialog, the dialog is dismissed, and the RFI is submitted with the given
     * bucket. Cancel only dismisses.
     */
    private fun subscribeToShowPublishAlertDialog(
        alertDialogFragment: DialogFragment?,
        statusBucket: RfiV2StatusBucket
    ) {
        if (alertDialogFragment == null) return

        val dialogViewModel = AlertDialogFragment.viewModel(
            activity,
            PUBLISH_RFI_LINK_TAG
        )

        resumePauseDisposables += dialogViewModel
            .onPositive()
            .subscribe({
                preferences.showRfiLinkPublishDialog = false
                alertDialogFragment.dismiss()
                viewModel.submit(statusBucket)
            }, Timber::e)

        resumePauseDisposables += dialogViewModel
            .onCanceled()
            .subscribe({ alertDialogFragment.dismiss() }, Timber::e)
    }

    /**
     * Only the positive button has an effect, and it asks the view model to delete; the completion
     * stream then closes the screen.
     */
    private fun subscribeToDeleteDialog(
        dialogFragment: DialogFragment?
    ) {
        dialogFragment ?: return

        val dialogViewModel =
            AlertDialogFragment.viewModel(
                activity,
                DELETE_DRAFT_TAG
            )

        resumePauseDisposables += dialogViewModel
            .onPositive()
            .subscribe({ viewModel.delete() }, Timber::e)
    }

    /**
     * Reads the current hasLocalChanges once. With changes it asks for confirmation; without
     * changes it finishes at once. The subscription lives in resumePauseDisposables, so a pause
     * before it answers drops it.
     */
    private fun handleBackPress() {
        resumePauseDisposables += viewModel.hasLocalChanges
            .firstOrError()
            .subscribe(
                { hasLocalChanges ->
                    if (hasLocalChanges) {
                        showBackConfirmationAlertDialog().subscribeToBackConfirmationAlertDialog()
                    } else {
                        rfiV2CreateEvents.finish(viewModel.rfiV2Uid)
                    }
                },
                {
                    Timber.e(it)
                }
            )
    }

    /**
     * Shown through the parent fragment manager, matching the lookup in onResume.
     */
    private fun showBackConfirmationAlertDialog() = AlertDialogFragment.Builder(context)
        .setTitle(R.string.rfiv2_create_discard_dialog_title)
        .setMessage(R.string.rfiv2_create_discard_dialog_description)
        .setPositiveLabel(R.string.rfiv2_create_discard_dialog_discard)
        .setNegativeLabel(R.string.rfiv2_create_discard_dialog_cancel)
        .show(
            requireActivity(),
            parentFragmentManager,
            BACK_CONFIRMATION_DIALOG_TAG
        )

    /**
     * A null receiver means no dialog is showing. Confirming discards local changes by finishing
     * the screen.
     */
    private fun DialogFragment?.subscribeToBackConfirmationAlertDialog() {
        this ?: return

        val dialogViewModel = AlertDialogFragment.viewModel(
            activity,
            BACK_CONFIRMATION_DIALOG_TAG
        )

        resumePauseDisposables += dialogViewModel.onPositive()
            .subscribe({ rfiV2CreateEvents.finish(viewModel.rfiV2Uid) }, Timber::e)
    }
}
