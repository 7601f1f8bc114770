/*
 * Shows the references attached to a single form item: its form values and notes in a list, photo
 * references through a presenter, an optional Compose attachment view, and one issues section.
 * onCreate builds the photo presenter and the Mobius loop. onResume loads the instance entity from
 * the DAO, feeds its form JSON to PgfViewModelV2, renders the values and subscribes to loop events
 * and render data. Edits come back as saved rows, which are dispatched for saving and checked
 * against itemLevelData.actions to show required-reference hints. All subscriptions share one
 * CompositeDisposable that is cleared in onPause and rebuilt in onResume, and the view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssuesReferencePickerFragment
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentFormItemLevelReferencesBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.ReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.fieldreports.pgf.RequiredReference.RequiredReferenceType
import com.ixlebex.android.fieldreports.pgfV2.NotesModel
import com.ixlebex.android.fieldreports.pgfV2.NotesModel_
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Every collaborator comes through the injected constructor, so the fragment is built by a
 * fragment factory rather than a no-argument constructor. The arguments are supplied by
 * newInstanceAsNavHost.
 */
class FormItemLevelReferencesFragment @Inject constructor(
    private val mobiusFactory: FormItemLevelReferencesMobius.Factory,
    private val photoReferencesPresenterFactory: FormPhotoReferencesPresenter.FormItemFactory,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val projectFlags: ProjectFlags,
    private val photoReferencesProgressPresenterEvents: PhotoReferencesProgressPresenterEvents,
    private val pgfViewModelV2: PgfViewModelV2,
    private val issueReferencePickerEvents: IssueReferencePickerEvents,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val projectMode: ProjectMode,
    val attachmentComponentDependencies: AttachmentsComponentDependencies,
    private val entitlementsProvider: EntitlementsProvider,
    private val fieldReportInstanceDao: FieldReportInstanceDao,
) : Fragment() {

    /**
     * Read from the parcelable argument on each access. It carries the item's schema JSON,
     * editability, project and instance uids, and the actions that drive required references.
     */
    internal val itemLevelData by FragmentParcelableArgument<ItemLevelData>(FormItemLevelReferencesFragment.ITEM_LEVEL_DATA)
    private val operationDescriptionRow by FragmentStringArgument(OPERATION_DESCRIPTION_ROW)
    private val operationDescriptionNotes by FragmentStringArgument(OPERATION_DESCRIPTION_NOTES)
    /**
     * Optional argument, used only as the location filter for the issue picker.
     */
    private val locationUidArg by FragmentOptionalStringArgument(REQUESTED_LOCATION_UID)
    /**
     * Parsed on first access only. Its schema uid identifies this item throughout the fragment,
     * and valueName selects the row value that action conditions are compared against.
     */
    internal val layoutElementJson: LayoutElementJson by lazy {
        JsonHelper.getMapper().readValue(
            itemLevelData.layoutElementJsonString,
            LayoutElementJson::class.java
        )
    }
    /**
     * Rebuilt by showReferenceSections and holds only the issues section here. Index lookups
     * against it rely on indexOfFirst returning NOT_IN_LIST when no matching section is present.
     */
    private val referenceSections: MutableList<ReferenceSectionType> = mutableListOf()

    /**
     * Cleared, not disposed, in onPause, so the same container can take the new subscriptions made
     * in each onResume.
     */
    private val compositeDisposable = CompositeDisposable()
    private var _formItemLevelReferencesBinding: FragmentFormItemLevelReferencesBinding? = null
    /**
     * Throws if used outside the view lifecycle, because the backing field is null before
     * onCreateView and after onDestroyView.
     */
    private val formItemLevelReferencesBinding get() = _formItemLevelReferencesBinding!!
    private val controller = FormInstanceController()
    private lateinit var photoReferencesPresenter: FormPhotoReferencesPresenter
    private lateinit var mobius: FormItemLevelReferencesMobius
    private lateinit var issueAdapter: IssueReferenceAdapter
    /**
     * The last non-empty value handed to handleActionAndPgfValue. potentialRequiredReference reads
     * it, and it stays null until the first such value arrives.
     */
    private var pgfValues: PgfValues? = null
    /**
     * Type uids of the issues currently referenced. It is refreshed only while an issue rule with
     * a type is active in handleIssueReferences, and hasOneIssueTypeRef reads it.
     */
    private var issueTypesReference = listOf<String>()

    /**
     * Evaluated once, at construction. It needs both the project flag and BUILD mode. It hides the
     * Compose attachment view and also withholds adding photos through the presenter.
     */
    private val isAttachmentComponentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT) && projectMode == ProjectMode.BUILD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs and the done item, which triggers the exit flow,
        // appears.
        setHasOptionsMenu(true)
        issueAdapter = IssueReferenceAdapter(
            context = requireContext(),
            analytics = analytics
        )

        // The presenter needs the instance type uid. When that uid is null the activity is asked
        // to go back instead, and the presenter stays uninitialised.
        itemLevelData.fieldReportInstanceEntityTypeUid?.let {
            photoReferencesPresenter = photoReferencesPresenterFactory.create(
                fragment = this,
                typeUid = it,
                formFieldSchemaUid = layoutElementJson.schema,
                formUid = itemLevelData.fieldReportInstanceEntityUid
            )
        } ?: run {
            // If the fieldReportEntity is not valid we cannot create this fragment.
            activity?.onBackPressed()
        }

        // Built after the presenter block, using the item's schema uid as its key. bindToEvents
        // links the loop to the resources and to the issue picker's selection events.
        mobius = mobiusFactory.create(
            fragment = this,
            itemLevelData = itemLevelData,
            schemaUid = layoutElementJson.schema
        ).apply { bindToEvents(resources, issueReferencePickerEvents) }
    }

    /**
     * Loads the instance's form JSON into the shared view model under this item's schema uid, then
     * applies the item's edit mode. onResume calls it before setPgfViewsData so the models it
     * reads are current.
     */
    private fun setPgfViewModel(pgfJson: String) {
        pgfViewModelV2.apply {
            instanceUid = FormInstanceUid(layoutElementJson.schema)
            fromSetPgfViewModel(pgfJson)
            onEditChange(itemLevelData.isEditable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Inflated without a parent. The binding is stored so the non-null accessor works until
        // onDestroyView clears it.
        val binding = FragmentFormItemLevelReferencesBinding.inflate(inflater)
            .also { _formItemLevelReferencesBinding = it }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = itemLevelData.formattedLabel
        // Bound to the view lifecycle owner and the saved state, so the presenter's view work
        // follows this view rather than the fragment.
        photoReferencesPresenter.bindView(
            lifecycleOwner = viewLifecycleOwner,
            view = formItemLevelReferencesBinding.photoReferences,
            savedInstanceState = savedInstanceState
        )

        // Adding photos is withheld when the attachment component is on, even for editable items.
        // Picking from the gallery depends on project mode or entitlement, not on editability.
        photoReferencesPresenter.setPhotoPermissions(
            permissions = PhotoPermissions(
                canAdd = itemLevelData.isEditable && !isAttachmentComponentEnabled,
                canRemove = itemLevelData.isEditable,
                canAnnotate = itemLevelData.isEditable,
                canEditTitle = itemLevelData.isEditable,
                canSelectFromGallery = projectMode == ProjectMode.IXLEBEX || entitlementsProvider.isAddingPhotoGalleryEnabled()
            )
        )

        // Paired with removeModelBuildListener in onDestroyView.
        photoReferencesPresenter.setModelBuildListener()

        // Removed again in onDestroyView. Otherwise each recreated view would add another listener
        // to the same controller.
        findNavController().addOnDestinationChangedListener(navControllerDestinationListener)
        // The value list is only configured here. Its rows arrive later in setPgfViewsData, once
        // onResume has loaded the entity.
        setPgfViews()
        showAttachmentComponent()
        showReferenceSections()
    }

    /**
     * Hides the host toolbar when navigation reaches one of the attachment component screens.
     * onResume shows it again when this fragment comes back.
     */
    private val navControllerDestinationListener =
        NavController.OnDestinationChangedListener { _, nd, _ ->
            if (FormInstanceFragment.ATTACHMENT_COMPONENT_FRAGMENTS.contains(nd.id)) {
                fragmentChangeEvents.onEvent(FragmentChange.UpdateToolbarVisibility(false))
            }
        }

    /**
     * Sets up the value list once per view. The controller instance survives view recreation
     * because it is a fragment field.
     */
    private fun setPgfViews() {
        formItemLevelReferencesBinding.pgfValueHolder.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setController(controller)
        }
    }

    /**
     * getViewModelsAndNotes yields pairs. The first parts go to the list controller. Each second
     * part is bound, with its note shown, into a single holder attached to the notes view.
     */
    private fun setPgfViewsData() {
        val models = pgfViewModelV2.getViewModelsAndNotes(layoutElementJson)
        NotesModel.Holder().apply holder@{
            bindItemView(formItemLevelReferencesBinding.notesView.root)

            models.forEach {
                NotesModel_(it.second).apply {
                    bind(this@holder)
                    isShowingNote(this@holder, true)
                }
            }
        }
        controller.setData(models.map { it.first })
    }

    /**
     * Undoes what onViewCreated set up before releasing the binding. The listener removal uses the
     * same listener instance that was added.
     */
    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(navControllerDestinationListener)
        _formItemLevelReferencesBinding = null
        photoReferencesPresenter.removeModelBuildListener()
        super.onDestroyView()
    }

    /**
     * Returns the Compose view only when the attachment component is enabled, and null otherwise.
     * The composition is disposed when the view tree's lifecycle is destroyed, and the content
     * receives this fragment and the view itself.
     */
    private fun showAttachmentComponent() =
        formItemLevelReferencesBinding.attachmentComponentView
            .takeIf { isAttachmentComponentEnabled }
            ?.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    AlloyTheme() {
                        FormItemLevelReferencesFragmentShowAttachmentComponent211(
                            this@FormItemLevelReferencesFragment,
                            this@apply
                        )
                    }
                }
            }

    /**
     * Clearing first keeps a recreated view from getting a second issues section appended.
     */
    private fun showReferenceSections() {
        referenceSections.clear()
        createIssueSection(itemLevelData.isEditable)

        formItemLevelReferencesBinding.references.setSections(referenceSections)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added by others before inflating this screen's menu, so only its own items
        // show.
        menu.clear()
        inflater.inflate(R.menu.menu_form_item_level_reference, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done does not leave directly. It dispatches Exit to the loop, and the Exit event handled
        // in handleExit does the leaving.
        if (item.itemId == R.id.done) {
            mobius.dispatch(FormItemLevelReferencesMobius.Action.Exit)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * True when any referenced issue has the given type uid. An empty list gives false, so a typed
     * rule with no typed references counts as missing.
     */
    private fun hasOneIssueTypeRef(typeUid: String): Boolean = issueTypesReference.any { it == typeUid }

    /**
     * Only the photo presenter consumes results here, for example from the camera or gallery.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoReferencesPresenter.onActivityResult(requestCode, resultCode, data)
    }

    private inline fun <reified T : ReferenceSectionType> isRemovingReferenceSection(referenceInfo: ReferenceInfo<*>): Boolean {
        var shouldDismissFragment = false
        val addPlaceHolder = referenceInfo.referencesMissing > 0

        val index = referenceSections.indexOfFirst { it is T }

        if (index > NOT_IN_LIST && !itemLevelData.isEditable && referenceInfo.referenceList.isEmpty() && !addPlaceHolder) {
            referenceSections.removeAt(index)
            formItemLevelReferencesBinding.references.setSections(referenceSections)
            shouldDismissFragment = true
        } else {
            val placeHolderStringRes = resources.getQuantityString(
                referenceInfo.placeHolderStringRes,
                referenceInfo.referencesMissing,
                referenceInfo.referencesMissing
            )
            showPlaceHolder(index, placeHolderStringRes, addPlaceHolder && index > NOT_IN_LIST)
        }

        return shouldDismissFragment
    }

    /**
     * Permission results are passed straight to the photo presenter.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {

        photoReferencesPresenter.onRequestPermissionsResult(
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    /**
     * Called from each onResume after onPause cleared the previous subscriptions, so each event
     * type has exactly one live handler while resumed.
     */
    private fun handleMobiusObservations() {
        mobius.eventRelay.apply {
            handleExit(this)
            handleIssuePickerFragment(this)
            handleIssueDetailFragment(this)
            handleTypeName(this)
        }
        handleIssueReferences(mobius.renderDataStream)
    }

    /**
     * Hides the keyboard before going back, so it does not stay open over the previous screen.
     */
    private fun handleExit(events: Relay<FormItemLevelReferencesMobius.Event>) {
        events.ofType<FormItemLevelReferencesMobius.Event.Exit>()
            .subscribe({ requireActivity().apply { hideKeyboard(); onBackPressed() } }) { Timber.e(it) }
            .addTo(compositeDisposable)
    }

    /**
     * Editable items pass the schema, instance and type uids to the details screen. Read-only
     * items pass null for all three, opening the issue without this form's context.
     */
    private fun handleIssueDetailFragment(events: Relay<FormItemLevelReferencesMobius.Event>) {
        events.ofType<FormItemLevelReferencesMobius.Event.ShowIssueDetailFragment>()
            .subscribe(
                { showIssueDetailEvent ->
                    val isEditable = itemLevelData.isEditable
                    val intent =
                        IssuesActivity.getLaunchIntentForIssueDetails(
                            requireContext(),
                            itemLevelData.projectUid,
                            showIssueDetailEvent.issueUid,
                            relationshipOtherId = if (isEditable) layoutElementJson.schema else null,
                            referenceType = ReferenceType.FORM_FIELD,
                            formUid = if (isEditable) itemLevelData.fieldReportInstanceEntityUid else null,
                            formTypeUid = if (isEditable) itemLevelData.fieldReportInstanceEntityTypeUid else null
                        )
                    startActivity(intent)
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Does nothing when the event carries no issue info. The picker is created through the child
     * fragment manager's factory and given the already selected uids. When the current rule
     * requires an issue of a given type, that type uid is passed as well. The built fragment is
     * handed to the host through fragmentChangeEvents.
     */
    private fun handleIssuePickerFragment(events: Relay<FormItemLevelReferencesMobius.Event>) {
        events.ofType<FormItemLevelReferencesMobius.Event.ShowIssuePicker>()
            .subscribe(
                { showIssuePickerEvent ->
                    showIssuePickerEvent.issueReferenceInfo?.let { issueReferenceInfo ->
                        // With location inheritance enabled in a BUILD project, the picker
                        // is limited to the requested location
                        val locationUidFilter =
                            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ISSUE_LOCATION_INHERITANCE)
                                && projectMode == ProjectMode.BUILD
                            ) locationUidArg else null

                        val fragment = with(IssuesReferencePickerFragment) {
                            (childFragmentManager.fragmentFactory.instantiate(
                                IssuesReferencePickerFragment::class.java.classLoader!!,
                                IssuesReferencePickerFragment::class.java.name
                            ) as IssuesReferencePickerFragment).attachArguments(
                                previouslySelectedUids = issueReferenceInfo.referenceList.map { it.uid.uidString },
                                referrerType = ReferrerType.FIELD_REPORT_ITEM,
                                schemaUid = layoutElementJson.schema,
                                typeUid = (potentialRequiredReference as? RequiredReferenceType.Issue)?.typeUid,
                                locationUid = locationUidFilter
                            )
                        }

                        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment))
                    }
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only render views that carry issue info pass, and distinctUntilChanged skips repeats of
     * equal info. For a read-only item whose section exists, has no references and has nothing
     * missing, the section is dropped and processing stops. Otherwise a plural placeholder is
     * shown when references are missing, for example referencesMissing 2 gives the quantity string
     * for 2.
     */
    private fun handleIssueReferences(observations: Observable<out FormItemLevelReferencesMobius.RenderData>) {
        observations
            .ofType<FormItemLevelReferencesMobius.RenderData.RenderView>()
            .filter { renderView -> renderView.issueReferenceInfo != null }
            .map { renderView ->
                renderView.issueReferenceInfo!!
            }
            .distinctUntilChanged()
            .subscribe(
                { referenceInfo ->
                    referenceInfo?.let {
                        val addPlaceHolder = referenceInfo.referencesMissing > 0

                        val index = referenceSections.indexOfFirst { it is ReferenceSectionType.Issues }

                        if (index > NOT_IN_LIST && !itemLevelData.isEditable && referenceInfo.referenceList.isEmpty() && !addPlaceHolder) {
                            referenceSections.removeAt(index)
                            formItemLevelReferencesBinding.references.setSections(referenceSections)
                            return@let
                        } else {
                            val placeHolderStringRes = resources.getQuantityString(
                                referenceInfo.placeHolderStringRes,
                                referenceInfo.referencesMissing,
                                referenceInfo.referencesMissing
                            )
                            showPlaceHolder(index, placeHolderStringRes, addPlaceHolder && index > NOT_IN_LIST)
                        }

                        // Replaces the adapter's contents with the current reference list as one
                        // section with no header.
                        issueAdapter.apply {
                            clear()
                            addSectionToStaging(null, referenceInfo.referenceList)
                            confirmStagedSections()
                        }

                        // Identify if there is an action/condition that has been met that requires a specific type
                        // of issue to be referenced.
                        val hasOpenConditionWithType = potentialRequiredReference.let { p ->
                            when (p) {
                                is RequiredReferenceType.Issue -> {
                                    // Only an issue rule with a type can fail the type check. It
                                    // requests the type's name, refreshes the referenced type uids
                                    // and tests for a match. An issue rule without a type, or any
                                    // other rule, yields true.
                                    p.typeUid?.let { typeUid ->
                                        mobius.dispatch(FormItemLevelReferencesMobius.Action.GetIssueType(typeUid))
                                        issueTypesReference = referenceInfo.referenceList.mapNotNull { model -> model.type?.uid?.uidString }
                                        hasOneIssueTypeRef(typeUid)
                                    } ?: true
                                }
                                else -> true
                            }
                        }

                        // Reads as (empty and issue rule) or type not matched. Example: a rule for
                        // type T with references of type A gives false from the type check, so the
                        // hint shows even though the list is not empty.
                        val isMissingRequiredRef = with(referenceInfo.referenceList) {
                            isEmpty() && potentialRequiredReference is RequiredReferenceType.Issue || !hasOpenConditionWithType
                        }
                        // Only REQUIRED counts as required here. Any other rule type still shows
                        // the hint, but passes false for isRequired.
                        val isRequired =
                            (potentialRequiredReference as? RequiredReferenceType.Issue)?.requiredType == RequiredReference.RequiredType.REQUIRED
                        referenceSections.firstOrNull { section -> section is ReferenceSectionType.Issues }
                            ?.let {
                                formItemLevelReferencesBinding.references.handleRequiredReferenceUpdates(
                                    isTextVisible = isMissingRequiredRef,
                                    sectionType = it,
                                    isRequired = isRequired
                                )
                            }

                        (potentialRequiredReference as? RequiredReferenceType.Issue)?.typeUid?.let {
                            mobius.dispatch(FormItemLevelReferencesMobius.Action.GetIssueType(it))
                        }
                    }
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)

        // Each click dispatches the issue's uid to the loop. The ShowIssueDetailFragment event
        // that handleIssueDetailFragment acts on comes from the loop.
        issueAdapter
            .issueClickObservable
            .subscribe(
                { issueModel -> mobius.dispatch(FormItemLevelReferencesMobius.Action.ShowIssue(issueModel.uid.uidString)) },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Puts the fetched type name on the issues section. showRequiredFieldReference ignores a null
     * name.
     */
    private fun handleTypeName(events: Relay<FormItemLevelReferencesMobius.Event>) {
        events.ofType<FormItemLevelReferencesMobius.Event.SetTypeName>()
            .subscribe(
                { setTypeNameEvent -> showRequiredFieldReference<ReferenceSectionType.Issues>(setTypeNameEvent.typeName) },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Recomputed on each read from pgfValues. The actions are walked in order, and each condition
     * is compared with the string form of the first row's value for valueName. Example: a row
     * value "No" matches an action whose condition is "No", and the first match decides. A match
     * without an effect, no values, empty values or no match all give null.
     */
    private val potentialRequiredReference: RequiredReferenceType?
        get() {
            pgfValues?.let {
                if (!it.isEmpty) {

                    itemLevelData.actions?.forEach { action ->
                        val cond = action.condition.value
                        if (cond == pgfValues?.rows(layoutElementJson.schema)?.firstOrNull()
                            ?.value(layoutElementJson.valueName)?.toString()
                        ) {
                            // Here to be a bit defensive of there being no Effect available.
                            // If there is no effect we have no other knowledge of what the
                            // required reference should be. so -> null
                            val effect = action.effect ?: return null

                            return with(RequiredReference) { effect.toRequiredReferenceType() }
                        }

                    }
                }
            }
            return null
        }

    /**
     * Clears the photo and every section's hint, so the caller can then apply only the rule that
     * currently matches.
     */
    private fun removeAllRequiredReferences() {
        photoReferencesPresenter.setHasActionReferenceMatch(isMatching = false, isRequired = false)
        referenceSections.forEach { type ->
            formItemLevelReferencesBinding.references.handleRequiredReferenceUpdates(
                isTextVisible = false,
                sectionType = type,
                isRequired = false
            )
        }
    }

    private inline fun <reified T : ReferenceSectionType> isShowingRequiredReference(
        isTextVisible: Boolean,
        isRequired: Boolean
    ) {
        referenceSections.firstOrNull { it is T }
            ?.let {
                formItemLevelReferencesBinding.references.handleRequiredReferenceUpdates(
                    isTextVisible = isTextVisible,
                    sectionType = it,
                    isRequired = isRequired
                )
            }
    }

    /**
     * Applies the type name to the first section of type T, if one exists.
     */
    private inline fun <reified T : ReferenceSectionType> showRequiredFieldReference(typeName: String? = null) {
        if (typeName != null) {
            referenceSections.firstOrNull { it is T }
                ?.let { formItemLevelReferencesBinding.references.handleRequiredIssueType(it, typeName) }
        }
    }

    /**
     * The add button dispatches ShowIssuePicker to the loop. addEnabled captures isEditable at
     * creation and emits that same value to each subscriber.
     */
    private fun createIssueSection(isEditable: Boolean) {
        referenceSections += ReferenceSectionType.Issues(
            adapter = issueAdapter,
            addClick = { mobius.dispatch(FormItemLevelReferencesMobius.Action.ShowIssuePicker) },
            addEnabled = Flowable.fromCallable { isEditable }
        )
    }

    /**
     * A click on the placeholder opens the dialog explaining that some references could not be
     * shown.
     */
    private fun showPlaceHolder(index: Int, placeHolderText: String, isVisible: Boolean) {
        formItemLevelReferencesBinding.references.showPlaceHolder(
            index,
            PlaceHolderData(
                placeHolderText = placeHolderText,
                isVisible = isVisible,
                onClick = { showMissingReferencesDialog() }
            )
        )
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private fun showMissingReferencesDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.apply {
            setTitle(getString(R.string.couldnt_display_reference))
            setMessage(getString(R.string.selection_deleted_or_no_permission))
            setPositiveButton(getString(R.string.ok), null)
        }
            .create()
            .show()
    }

    /**
     * Editable items save the current values before subscriptions are cleared. The clear comes
     * after super, once the save has been dispatched.
     */
    override fun onPause() {
        if (itemLevelData.isEditable) {
            mobius.dispatch(
                FormItemLevelReferencesMobius.Action.SavePgfValues(
                    pgfViewModelV2.saveToRepo(),
                    operationDescriptionRow
                )
            )
        }

        super.onPause()
        compositeDisposable.clear()
    }

    /**
     * The entity lookup returns a list. An empty list exits. Only an entity with hasPdf false and
     * a non-blank pgForm is loaded, after which setPgfViewsData renders it and the entity is
     * passed to the loop. In any other case the loop is told to exit.
     */
    override fun onResume() {
        super.onResume()

        fieldReportInstanceDao
            .fetchInstanceByUid(itemLevelData.fieldReportInstanceEntityUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isEmpty()) {
                        Timber.e("FieldReportInstanceEntity not found")
                        mobius.dispatch(FormItemLevelReferencesMobius.Action.Exit)
                    } else {
                        val entity = it.first()
                        if (entity.hasPdf == false && entity.pgForm?.isNotBlank() == true) {
                            setPgfViewModel(pgfJson = entity.pgForm)
                            setPgfViewsData()
                            mobius.dispatch(
                                FormItemLevelReferencesMobius.Action.SetFieldReportInstanceEntity(
                                    fieldReportInstanceEntity = entity
                                )
                            )
                        } else {
                            // hasPdf false here means pgForm was null or blank. A true or null
                            // hasPdf takes the PDF message.
                            val message = if (entity.hasPdf == false) {
                                "FieldReportInstanceEntity pgForm is null or blank"
                            } else {
                                "FieldReportInstanceEntity is a PDF form and cannot have item level references"
                            }
                            Timber.e(message)
                            mobius.dispatch(FormItemLevelReferencesMobius.Action.Exit)
                        }
                    }
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)

        // Shows the toolbar again, since the destination listener hides it for attachment screens.
        fragmentChangeEvents.onEvent(FragmentChange.UpdateToolbarVisibility(true))
        handleMobiusObservations()

        // Only editable items subscribe to saved rows, because read-only items never produce edits
        // to save or re-check.
        if (itemLevelData.isEditable) {
            pgfViewModelV2.getSavedModifiedRowsObs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pgfV ->
                        val operationDescription = if (pgfV?.allRows()
                                ?.find { it.valueNames().contains("notes") } != null
                        ) operationDescriptionNotes else operationDescriptionRow

                        mobius.dispatch(
                            FormItemLevelReferencesMobius.Action.SavePgfValues(
                                valuesRow = pgfV,
                                operationDescription = operationDescription
                            )
                        )
                        // Re-checks required references against each saved value. A null value is
                        // still dispatched for saving, but is not re-checked.
                        pgfV?.let { handleActionAndPgfValue(it) }
                    },
                    { Timber.e(it) }
                ).addTo(compositeDisposable)

            // Evaluates the current value once at resume, so the hints are right before the first
            // edit arrives.
            pgfViewModelV2.getCurrentPgfValue()?.let {
                handleActionAndPgfValue(it)
            }
        }

        // Reports how many photos each successful creation produced.
        photoReferencesProgressPresenterEvents.events
            .ofType<PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess>()
            .subscribe(
                {
                    mobius.formReferenceAnalytics(it.results.size)
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)

        // The view model requests date pickers through this relay. They are shown in the child
        // fragment manager under the requested tag.
        pgfViewModelV2.getAlloyDatePickerRelay()
            .subscribe(
                { (fragment, tag) ->
                    fragment.show(childFragmentManager, tag)
                },
                { Timber.e(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * Empty values are ignored and the previous pgfValues kept. Otherwise the rule is recomputed,
     * all hints are reset, and only the matching rule's hint is applied.
     * isPotentialRequiredRefMatch is true only for REQUIRED.
     */
    private fun handleActionAndPgfValue(pgfValue: PgfValues) {
        if (!pgfValue.isEmpty) {
            pgfValues = pgfValue

            val potentialRequiredRef = potentialRequiredReference
            val isPotentialRequiredRefMatch = potentialRequiredRef?.requiredType == RequiredReference.RequiredType.REQUIRED
            removeAllRequiredReferences()
            when (potentialRequiredRef) {
                is RequiredReferenceType.Photo -> {
                    photoReferencesPresenter.setHasActionReferenceMatch(isMatching = true, isRequired = isPotentialRequiredRefMatch)
                }
                is RequiredReferenceType.Issue -> {
                    // Uses the adapter's current item count, so this reflects the last issue
                    // render rather than the new values.
                    val isMissingRequiredRef = issueAdapter.itemCount == 0
                    referenceSections.firstOrNull { section -> section is ReferenceSectionType.Issues }
                        ?.let {
                            formItemLevelReferencesBinding.references.handleRequiredReferenceUpdates(
                                isTextVisible = isMissingRequiredRef,
                                sectionType = it,
                                isRequired = isPotentialRequiredRefMatch
                            )
                        }
                    // With a type uid, this second update is applied after the emptiness update
                    // above. Example: one referenced issue of type A under a rule for type T gives
                    // false first, then true from the type check. The check uses
                    // issueTypesReference as last refreshed in handleIssueReferences.
                    potentialRequiredRef.typeUid?.let { typeUid ->
                        val isMissingcorrectRef = !hasOneIssueTypeRef(typeUid)

                        referenceSections.firstOrNull { section -> section is ReferenceSectionType.Issues }
                            ?.let {
                                formItemLevelReferencesBinding.references.handleRequiredReferenceUpdates(
                                    isTextVisible = isMissingcorrectRef,
                                    sectionType = it,
                                    isRequired = isPotentialRequiredRefMatch
                                )
                            }
                        mobius.dispatch(FormItemLevelReferencesMobius.Action.GetIssueType(typeUid))
                    }
                }
                else -> {
                    // All is well in PgfV <-> Reference Section world. Do nothing.
                }
            }
        }
    }

    companion object {
        /**
         * Matches the -1 that indexOfFirst returns when no section matches.
         */
        const val NOT_IN_LIST = -1
        const val ITEM_LEVEL_DATA = "item_level_data"
        private const val REQUESTED_LOCATION_UID = "locationUid"
        const val OPERATION_DESCRIPTION_ROW: String = "operation_description_row"
        const val OPERATION_DESCRIPTION_NOTES: String = "operation_description_notes"

        /**
         * Packs the arguments into a bundle. That bundle becomes the start destination arguments
         * of the item-level navigation graph in the returned NavHostFragment. A null locationUid
         * is stored as null and read back as absent.
         */
        fun newInstanceAsNavHost(
            itemLevelData: ItemLevelData,
            operationDescriptionRow: String,
            operationDescriptionNotes: String,
            locationUid: String?
        ): NavHostFragment = Bundle().apply {
            putParcelable(ITEM_LEVEL_DATA, itemLevelData)
            putString(OPERATION_DESCRIPTION_ROW, operationDescriptionRow)
            putString(OPERATION_DESCRIPTION_NOTES, operationDescriptionNotes)
            putString(REQUESTED_LOCATION_UID, locationUid)
        }.let { NavHostFragment.create(R.navigation.navigation_form_item_level_fragment, it) }
    }
}
