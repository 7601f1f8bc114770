package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import android.content.res.Resources

import com.ixlebex.pgfoundation.OxygenUid
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.PGFormAnalytics
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.PresetSelectorValueViewModel
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData
import com.ixlebex.android.fieldreports.references.itemlevel.gatherAllReferenceList
import com.ixlebex.android.fieldreports.references.itemlevel.hasReferences
import com.ixlebex.android.forms.domain.FieldValidators
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.io.json.fieldreports.pgf.Action
import com.ixlebex.android.io.json.fieldreports.pgf.FormElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.json.fieldreports.pgf.SectionElementJson
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.android.views.pgf.PgfUnsupportedVersionException
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kotlin.math.floor

import timber.log.Timber
import javax.inject.Inject

class PgfViewModelV2 @Inject constructor(
    private val getOxygenUid: () -> OxygenUid,
    private val pgfRepository: PgfRepository,
    private val resources: Resources,
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val pgFormAnalytics: PGFormAnalytics,
    private val relationshipRepository: RelationshipRepository,
    private val companyRepository: CompanyRepository,
    private val roleRepository: RoleRepository,
    private val typeRepository: GGIssueTypeRepository,
    private val projectFlags: ProjectFlags,
    private val formsFeatureFlags: FormsFeatureFlags,
    private val attachmentRepository: AttachmentRepository,
) {

    val onSelectorValueObjectLoaded: BehaviorRelay<Any> = BehaviorRelay.create()

    lateinit var instanceUid: FormInstanceUid

    var version = 0f
        private set

    var isSamsungKeyboard = false

    /**
     * The number of sections in the form
     * */
    var numberOfSections = 0
    var hasSectionAssignees = false
    private var formStatus: Status? = null
    private var permissions: FormTypePermissions? = null
    private var schemaToActions: Map<String, List<Action>>? = null

    /**
     * Number of the section currently being laid out, used for the section and field labels
     * */
    private var sectionNumber = 0

    /**
     * Track the usage of field number in the text field header
     * */
    private var fieldNumber = 0

    /**
     * Handler for upon discovery of a version that is higher than the what the architecture may support. It will
     * pass the schema version value as well as the compatibility value to check.
     * */
    var versionNotSupportedCallback: ((schemaMajorVersion: Int, supportedMajorVersion: Int) -> Unit)? = null

    /**
     * Editable state of the whole form, the user can change this at any point in time
     * */
    private val formEditableRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * The current values for the fields of the form as loaded from the repository
     * */
    private val onRepoPgfValueUpdate: BehaviorRelay<PgfValues> = BehaviorRelay.create()

    /**
     * User updates onto an individual field, we debounce multiple user interaction, but then
     * cache the update for a later draft save
     * */
    private val onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow> = BehaviorRelay.create()

    /**
     * All views communicate to a selected element
     * */
    private val onElementSelected: PublishRelay<ElementViewModel> = PublishRelay.create()

    /**
     * Set the view model list presentation state
     * */
    private val onViewModelListCreation: BehaviorRelay<List<BaseFormControllerViewModel>> =
        BehaviorRelay.createDefault(emptyList())

    /**
     * Any reference related interaction to changing reference state
     * */
    private val onReferenceUpdates: PublishRelay<ReferenceUpdates> = PublishRelay.create()

    /** PublishRelay for communicating the alloy date picker dialog. */
    private val datePickerRelay: PublishRelay<Pair<AlloyDatePicker<Long>, String>> = PublishRelay.create()

    /**
     * PublishRelay for communicating the form field item selector of a preset selector dropdown.
     */
    private val formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>> = PublishRelay.create()

    /**
     * Relay for section header events
     * */
    private val sectionHeaderRelay: PublishRelay<SectionHeaderData> = PublishRelay.create()

    /**
     * Relay for section reassignment events
     * */
    private val sectionReassignmentRelay: PublishRelay<Any> = PublishRelay.create()

    /**
     * Collect rx disposables and clear at desired point
     * */
    private val compositeDisposable = CompositeDisposable()

    /**
     * On layout start viewModelList is generated and tracked via temp relays for all observers to listen to
     * */
    private var viewModelList: List<ElementViewModel> = emptyList()
        set(newList) {
            // The field is stored before notifying, so subscribers that call back into this class
            // already see the new list.
            field = newList
            onViewModelListCreation.accept(newList)
        }

    /**
     * Schemas of the signature fields in the form
     * */
    private val signatureSchemas = mutableSetOf<String>()

    /**
     * Item level reference data by schema
     * */
    private val schemasWithReferences = mutableMapOf<String, ItemLevelReferenceData>()

    /**
     * Each updated identified row
     * */
    private val updatedRows = HashMap<String, PgfValuesRow>()

    /**
     * Editable state relay for each section
     * */
    private val sectionRelayMap = mutableMapOf<FormSectionUid, BehaviorRelay<Boolean>>()

    /**
     * The main json data that drives the existence of the form
     * */
    var pgfJson: PgfJson? = null
        /**
         * Rebuilds only when the version differs from the current json's version. A first
         * assignment always counts, because a null field has a null version. A json with the same
         * version is stored but the layout is not rebuilt. Assigning null only clears the field.
         */
        private set(pgfJson) {
            val hasNewFormVersion = field?.version != pgfJson?.version
            field = pgfJson
            // The order matters. The version is set before checkSupportVersion reads it.
            // hasSectionAssignees is set before flattenLayoutTree chooses editable relays. The
            // layout comes last so sectionNumber holds the final count.
            if (hasNewFormVersion && pgfJson != null) {
                version = pgfJson.version
                schemaToActions = pgfJson.layout.actions?.groupBy { action ->
                    action.condition.schema
                }
                checkSupportVersion()
                if (formsFeatureFlags.isFormsSectionAssignmentEnabled) {
                    initializeSectionAssignees(pgfJson.layout)
                }
                getFormValues(pgfJson.formUid, version)
                viewModelList = flattenLayoutTree(pgfJson.layout, null)
                // The section count is taken from sectionNumber after flattening, replacing what
                // createViewModels added to numberOfSections during the walk.
                numberOfSections = sectionNumber
            }
        }

    /**
     * Row type, section number and field number of each element, keyed by its schema or alias
     * (or by the layout hash code for sections)
     * */
    private val mapAliasOrSchemaUidDetails =
        hashMapOf<String, PgfRowDetails>()

    data class PgfRowDetails(
        val rowType: String,
        val sectionNumber: Int,
        val fieldNumber: Int? = null,
    )

    /**
     * Field validators to be included if the feature flag is enabled
     * */
    private val fieldValidators = if (isFieldValidationEnabled()) {
        FieldValidators(resources)
    } else {
        null
    }

    /**
     * Alloy attachment component
     * */
    private val isAttachmentComponentEnabled =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT) &&
                projectMode == ProjectMode.BUILD


    fun getRequiredReferenceUpdates(): Observable<RequiredReference.RequiredReferenceDialogData> {
        return onReferenceUpdates.ofType(ReferenceUpdates.ShowRequiredReference::class.java)
            .map {
                it.dialogData
            }
    }

    fun getPgfRowDetails(aliasOrSchemaUid: String) =
        mapAliasOrSchemaUidDetails[aliasOrSchemaUid]

    init {
        //onItemLevelReferenceCountChange subscribe side effect
        onReferenceUpdates.ofType(ReferenceUpdates.ReferenceCountUpdate::class.java)
            .subscribe(
                { update ->
                    schemasWithReferences[update.schema] = update.itemLevelReferenceData
                },
                { error -> Timber.e(error) }

            ).addTo(compositeDisposable)
    }

    /**
     * Built against the form-wide relay, with label prefixes hidden and always a notes companion,
     * never a reference. Each view model must be a ValueViewModel or the cast throws. Building
     * still advances fieldNumber and rewrites this schema's row details.
     */
    fun getViewModelsAndNotes(layoutElementJson: LayoutElementJson): List<Pair<ElementViewModel, NotesViewModel>> {
        val createViewModels =
            createViewModels(layoutElementJson, null, formEditableRelay)
        val result = mutableListOf<Pair<ElementViewModel, NotesViewModel>>()

        createViewModels.forEach {
            it.isShowingLabelPrefix = false
            val notesViewModel = getNotesViewModel(
                getElementViewModelData(layoutElementJson),
                (it as ValueViewModel),
                formEditableRelay
            )
            notesViewModel.isOnItemLevelReference = true
            result.add(Pair(it, notesViewModel))
        }

        return result
    }

    fun getSavedModifiedRowsObs(): Observable<PgfValues?> {
        // Each edit is applied to the loaded values at once and cached by row uid, so a later edit
        // of the same row replaces the earlier one.
        return onUserPgfValuesRowUpdate
            .map { row ->
                onRepoPgfValueUpdate.value?.setValuesRow(row)
                updatedRows[row.uid()] = row
            }
            .debounce(DEBOUNCE_INCREMENT, TimeUnit.MILLISECONDS)
            .map { saveToRepo() }
    }

    fun getCurrentPgfValue(): PgfValues? = onRepoPgfValueUpdate.value

    fun saveToRepo(): PgfValues? {
        // Don't write updates to our PgfRepository until we have initialized a state
        return if (getCurrentPgfValue() != null) {
            pgfRepository.saveModified(getModifiedRows(), version)
        } else {
            null
        }
    }

    fun savePgfValueRow(pgfValuesRow: PgfValuesRow) {
        onUserPgfValuesRowUpdate.accept(pgfValuesRow)
    }

    /**
     * Returns the list of modified rows for unsaved updates
     * */
    private fun getModifiedRows(): List<PgfValuesRow> {
        return updatedRows.values.filter { it.isModified }
    }

    /**
     * Return the throttle first of the selections as some elements are tap-able(note view, navigation)
     * but also if a row inside the table is create a new backing row
     * */
    fun getSelectedElement(): Observable<ElementViewModel> {
        // Any selection within 1000 ms of the previous accepted one is dropped, so a double tap
        // does not open twice or create two table rows.
        return onElementSelected.throttleFirst(THROTTLE_LIMIT, TimeUnit.MILLISECONDS)
            .map { selectedViewModel ->
                if (selectedViewModel is TableValueViewModel) {
                    // Selecting a table that has no backing row creates one and attaches its uid
                    // before passing the selection on.
                    if (!selectedViewModel.hasTableRowData()) {
                        val uid = createNewRowForTable(selectedViewModel).uid()
                        selectedViewModel.setTableRowData(uid)
                    }
                }
                selectedViewModel
            }
    }

    /**
     * View models to be created and presented in the UI
     * */
    fun getViewModelList(): Observable<List<BaseFormControllerViewModel>> {
        return onViewModelListCreation
    }

    /**
     * Return the alloy picker relay to provide communication to the in-screen dialog fragment
     * */
    fun getAlloyDatePickerRelay(): PublishRelay<Pair<AlloyDatePicker<Long>, String>> {
        return datePickerRelay
    }

    /**
     * Return the form field item selector relay
     * */
    fun getFormFieldItemSelectorRelay(): PublishRelay<Pair<String, FormFieldPresetSelectorData>> {
        return formFieldItemSelectorRelay
    }

    /**
     * Return the section header relay
     * */
    fun getSectionHeaderRelay(): PublishRelay<SectionHeaderData> {
        return sectionHeaderRelay
    }

    /**
     * Return the section reassignment relay
     * */
    fun getSectionReassignmentRelay(): PublishRelay<Any> {
        return sectionReassignmentRelay
    }

    /**
     * Given the alias or schema of a view model in the list, if it one that is a value holder, then we
     * should set the valueObject with the provided data type value
     * */
    fun setValue(schemaUid: String?, valueObject: Any?): Unit? {
        // Only the first view model with this identification is considered. If it is not a value
        // view model, or nothing matches, nothing is set and null is returned.
        return (viewModelList.firstOrNull { it.identification == schemaUid } as? ValueViewModel)?.setValueObject(
            valueObject
        )
    }

    /**
     * Returns the index of the first incomplete required field(including references).
     *
     * @param sectionUid
     * */
    fun getIndexOfFirstRequiredNotFilledFieldInSection(sectionUid: FormSectionUid): Int {
        // Only edit titles are searched, so in review and other states this returns
        // REQUIRED_SECTION_NOT_FOUND.
        val sectionTitleEditViewModel = viewModelList
            .filterIsInstance<SectionElementTitleEditViewModel>()
            .firstOrNull { it.sectionUid == sectionUid } ?: return REQUIRED_SECTION_NOT_FOUND

        // Matches on the editable relay's identity, so it finds fields sharing the section's
        // relay. When no incomplete field is found, indexOf(null) gives -1, the same as
        // REQUIRED_SECTION_NOT_FOUND.
        return viewModelList
            .filter { it.isEditableRelay == sectionTitleEditViewModel.isEditableRelay }
            .firstOrNull {
                (it is ValueViewModel && !it.isRequiredAndCompleted())
                        || (it is ReferenceViewModel && !it.isRequiredAndCompleted())
            }.run { viewModelList.indexOf(this) }
    }

    /**
     * Given some boolean (true,false), mark the section header as complete or not
     * */
    fun setSectionHeaderComplete(sectionNumber: Int, value: Boolean) {
        (viewModelList.firstOrNull {
            it is SectionElementTitleEditViewModel &&
                    it.identification == SectionElementTitleViewModel.getIdentificationString(
                sectionNumber
            )
        } as? SectionElementTitleEditViewModel)?.isCompleted = value
    }

    /**
     * Exposes whether any review section is checked
     * */
    fun getAnyReviewSectionsChecked(): Boolean {
        val sectionReviewOthers = viewModelList
            .filterIsInstance<SectionElementTitleReviewViewModel>()
        return (sectionReviewOthers.isNotEmpty() && sectionReviewOthers.any { it.isChecked })
    }

    /**
     * From mapped section assignee and the given a list of sections, update the section headers name
     * */
    fun updateSectionHeader(
        sectionAssigneesList: List<SectionAssigneeData>,
        canCurrentUserManageTemplate: Boolean
    ) {
        val sectionAssigneeViewModels = viewModelList.filterIsInstance<SectionAssigneeViewModel>()
        val sectionTitleEditViewModels =
            viewModelList.filterIsInstance<SectionElementTitleEditViewModel>()

        sectionAssigneesList.forEach { sectionAssignee ->
            updateSectionAssigneeName(
                sectionAssignee,
                sectionAssigneeViewModels
            )
            updateSectionCompleteButton(
                sectionAssignee,
                sectionTitleEditViewModels,
                canCurrentUserManageTemplate,
            )
        }
    }

    /**
     * Set the section assignee view model text and uid
     * */
    private fun updateSectionAssigneeName(
        sectionAssignee: SectionAssigneeData,
        sectionAssigneeViewModels: List<SectionAssigneeViewModel>
    ) {
        sectionAssigneeViewModels.firstOrNull { it.identification == sectionAssignee.sectionUid.uidString }
            ?.apply {
                // The current user's own assignment is shown through a formatted string resource
                // instead of the bare name.
                val newAssigneeName = if (sectionAssignee.isCurrentUserAssigned) {
                    resources.getString(
                        R.string.form_section_assigned_current_user,
                        sectionAssignee.assigneeName
                    )
                } else {
                    sectionAssignee.assigneeName
                }
                updateAssignee(newAssigneeName, sectionAssignee.assigneeId)
            }
    }

    /**
     * Set the section header title view model section completion button
     * */
    private fun updateSectionCompleteButton(
        sectionAssignee: SectionAssigneeData,
        sectionTitleEditViewModels: List<SectionElementTitleEditViewModel>,
        canCurrentUserManageTemplate: Boolean
    ) {
        sectionTitleEditViewModels.find { it.sectionUid == sectionAssignee.sectionUid }?.run {
            isCompleted = sectionAssignee.status == FormSectionStatus.COMPLETE
            // The complete button is shown only to the section's assignee or to someone who can
            // manage the template.
            isVisible = sectionAssignee.isCurrentUserAssigned || canCurrentUserManageTemplate
        }
    }

    /**
     * From a given list of section assignees determine what sections are re assignable
     * */
    fun updateSectionReassignables(
        sectionAssigneesList: List<SectionAssigneeData>,
        canCurrentUserManageTemplate: Boolean
    ) {
        val sectionReassignmentViewModels =
            viewModelList.filterIsInstance<SectionReassignmentViewModel>()
        sectionAssigneesList.forEach { sectionAssignee ->
            updateSectionIsReassignable(
                sectionAssignee,
                sectionReassignmentViewModels,
                canCurrentUserManageTemplate
            )
        }
    }

    /**
     * A section is reassignable while it is incomplete and the user manages the template or is assigned to it
     * */
    private fun updateSectionIsReassignable(
        sectionAssignee: SectionAssigneeData,
        sectionReassignmentViewModels: List<SectionReassignmentViewModel>,
        canCurrentUserManageTemplate: Boolean
    ) {
        val sectionAssigneeUid = sectionAssignee.sectionUid.uidString
        sectionReassignmentViewModels.find { it.identification == sectionAssigneeUid }
            ?.updateIsReassignable(
                sectionAssignee.status == FormSectionStatus.INCOMPLETE && (canCurrentUserManageTemplate || sectionAssignee.isCurrentUserAssigned)
            )
    }

    /**
     * Returns the index of the first incomplete required field (regular ValueViewModels + ReferenceViewModels)
     * in the viewModelList.
     *
     * `-1` indicates that we found no required fields that have not been filled.
     * */
    fun getIndexOfFirstRequiredNotFilledField(): Int {
        // Value and reference rows are checked in list order, so the earliest incomplete required
        // row wins.
        viewModelList.forEachIndexed { index, it ->
            (it as? ValueViewModel)?.run {
                if (isRequiredAndCompleted().not()) {
                    return index
                }
            }
            (it as? ReferenceViewModel)?.run {
                if (isRequiredAndCompleted().not()) {
                    return index
                }
            }
        }
        return -1
    }

    fun indexOfSchema(schemaUid: String): Int {
        // Reference view models are skipped, so a reference sharing the identification never wins
        // over the field.
        return viewModelList.indexOfFirst { it.identification == schemaUid && it !is ReferenceViewModel }
    }

    /**
     * From mapped section assignee and the given a list of sections, update section views with editable or not.
     * */
    fun updateSectionViews(
        sectionAssigneesList: List<SectionAssigneeData>,
        canCurrentUserManageTemplate: Boolean
    ) {
        sectionAssigneesList.forEach { sectionAssignee ->
            if (formStatus === Status.DRAFT) {
                // In a draft, a section is editable only for its assignee or a template manager,
                // and only while not complete. Non-draft forms lock every listed section.
                val isEditable = (sectionAssignee.isCurrentUserAssigned || canCurrentUserManageTemplate) && sectionAssignee.status != FormSectionStatus.COMPLETE
                // Sections missing from the list keep their last editable value. A missing relay
                // means assignments were off during layout.
                sectionRelayMap[sectionAssignee.sectionUid]?.accept(isEditable)
            } else {// if not draft mode, nothing editable
                sectionRelayMap[sectionAssignee.sectionUid]?.accept(false)
            }
        }
    }

    /**
     * From the current form total state, map the section number to the label of each checked review section
     * */
    fun getReviewCheckedSectionsBySectionNumber(): Map<Int, String> {
        return viewModelList
            .filterIsInstance<SectionElementTitleReviewViewModel>()
            .filter { it.isChecked }
            .associate { sectionTitleViewModel ->
                sectionTitleViewModel.sectionNumber to sectionTitleViewModel.labelWithoutPrefix()
            }
    }

    /**
     * Creates a new backing row for the table
     * */
    private fun createNewRowForTable(tableValueViewModel: TableValueViewModel): PgfValuesRow {
        val uid = projectUid.uidString
        // Requires a loaded json. This throws if called before pgfJson is set.
        val formUid = pgfJson!!.formUid
        val len = tableValueViewModel.getSchemaOrAliasUid()
        val row = pgfRepository.createNewRow(
            uid,
            formUid,
            len,
            tableValueViewModel.getTableElementSchema(),
            tableValueViewModel.maxRank + 1,
            version
        )
        pgFormAnalytics.addRow(projectUid.uidString, tableValueViewModel.getSchemaOrAliasUid())
        return row
    }

    /**
     * Exposed signature schemas for sharing purposes
     * */
    fun getSignatureSchemas(): Set<String> = signatureSchemas

    /**
     * Generates a schema to reference list of referenced data
     * */
    fun getSchemasWithReferences(): List<SchemaReferences> {
        val refs = mutableListOf<SchemaReferences>()
        // Iterates over a snapshot of the map. Schemas whose data has no references are left out.
        schemasWithReferences.toList().forEach { (schemaUid, value) ->
            val schemaRef =
                if (value.hasReferences()) SchemaReferences(schemaUid, value.gatherAllReferenceList()) else null
            if (schemaRef != null) {
                refs.add(schemaRef)
            }
        }
        return refs
    }

    fun onEditChange(isEditable: Boolean) {
        // Reaches only view models on the form-wide relay. Per-section relays are driven by
        // updateSectionViews.
        formEditableRelay.accept(isEditable)
    }

    /**
     * Returns the formatted field label based on whether the ValueViewModel falls in a section or not.
     */
    private fun getFormattedFieldLabel(): String = "${sectionNumber}.${++fieldNumber}  "

    /**
     * Walks the layout tree depth first and flattens it into the list of view models. The children of
     * a table are not walked.
     * */
    private fun flattenLayoutTree(layoutJson: LayoutElementJson, parentViewModel: ElementViewModel?,): List<ElementViewModel> {
        val flattenedLayout = mutableListOf<ElementViewModel>()
        var elementViewModel: ElementViewModel? = null
        // The "form" root produces no view models; only its children are walked.
        if (layoutJson.type != "form") {
            var currentRelay: BehaviorRelay<Boolean> = formEditableRelay
            // Without section assignees every element shares formEditableRelay, and onEditChange
            // toggles the whole form.
            if (hasSectionAssignees && formsFeatureFlags.isFormsSectionAssignmentEnabled) {
                currentRelay =
                    if (layoutJson.type.equals("section", false)) {
                        // A section gets its own relay, registered under its uid so
                        // updateSectionViews can drive it. The relay has no initial value, so its
                        // view models get no editable state until a value is accepted.
                        val relay = BehaviorRelay.create<Boolean>()
                        sectionRelayMap[FormSectionUid((layoutJson as SectionElementJson).uid)] =
                            relay
                        relay
                    } else if (parentViewModel != null) {
                        parentViewModel.isEditableRelay ?: currentRelay
                    } else {
                        currentRelay
                    }
            }
            val newViewModels = handleViewModelCreation(layoutJson, parentViewModel, currentRelay)
            // The first view model produced (for a section, its title) becomes the parent of the
            // children walked below.
            elementViewModel = newViewModels.firstOrNull()
            flattenedLayout.addAll(newViewModels)
        }
        // Table children are not walked. The table view model handles its own rows.
        if (layoutJson.type != "table") {
            layoutJson.children?.forEach { childJson ->
                if (childJson.schema == null) {
                    childJson.schema = layoutJson.schema
                }
                flattenedLayout.addAll(flattenLayoutTree(childJson, elementViewModel))
            }
        }
        return flattenedLayout
    }

    /**
     * Creates the view models of a layout element, each value view model with notes followed by
     * its reference or notes view model
     * */
    private fun handleViewModelCreation(
        layoutJson: LayoutElementJson,
        parentViewModel: ElementViewModel?,
        currentRelay: BehaviorRelay<Boolean>
    ): MutableList<ElementViewModel> {
        val elementViewModels = mutableListOf<ElementViewModel>()
        createViewModels(layoutJson, parentViewModel, currentRelay).forEach {
            // The child view model's subscriptions are adopted here, so onClearDisposables also
            // stops them.
            compositeDisposable.addAll(it.compositeDisposable)
            elementViewModels.add(it)
            // Each value view model with a notes section is followed directly by one companion
            // row. Outside IXLEBEX mode it is a reference view model, except for signatures.
            // Otherwise it is a notes view model.
            if (it.hasNotesSection() && it is ValueViewModel) {
                elementViewModels.add(
                    if (projectMode != ProjectMode.IXLEBEX && it !is SignatureValueViewModel) {
                        getReferenceViewModel(
                            getElementViewModelData(layoutJson),
                            it,
                            currentRelay
                        )
                    } else {
                        getNotesViewModel(getElementViewModelData(layoutJson), it, currentRelay)
                    }
                )
            }
        }
        return elementViewModels
    }


    /**
     * Creates the view models of a single layout element (section, table or field). A section may
     * produce several view models (title, assignee, description).
     * */
    private fun createViewModels(
        layoutJson: LayoutElementJson,
        parentViewModel: ElementViewModel?,
        currentRelay: BehaviorRelay<Boolean>,
    ): MutableList<ElementViewModel> {

        val layoutType = layoutJson.type
        if (layoutType == "section") {
            // A section restarts field numbering. Fields are numbered from 1 after each section.
            fieldNumber = 0
        }
        val elementViewModelData = getElementViewModelData(layoutJson)

        return when (layoutType) {
            "section" -> {
                numberOfSections += 1
                if (formsFeatureFlags.isFormsSectionAssignmentEnabled && hasSectionAssignees) {
                    val sectionUid =
                        FormSectionUid((layoutJson as SectionElementJson).uid)
                    elementViewModelData.sectionUid = sectionUid
                    // Draft forms get editable titles. In review, managers and reviewers get
                    // checkable review titles and everyone else read-only ones. All other statuses
                    // are read-only.
                    when (formStatus) {
                        Status.DRAFT -> getSectionTitleEditViewModels(
                            elementViewModelData,
                            currentRelay,
                            sectionUid
                        )

                        Status.IN_REVIEW -> {
                            if (permissions?.hasManager == true || permissions?.hasReviewer == true) {
                                getSectionTitleReviewViewModels(
                                    elementViewModelData,
                                    currentRelay,
                                    sectionUid
                                )
                            } else {
                                getSectionTitleOtherViewModels(elementViewModelData, currentRelay)
                            }
                        }

                        else -> getSectionTitleOtherViewModels(elementViewModelData, currentRelay)
                    }
                } else {
                    // Pre-incremented so the first section is 1. The assignee path increments
                    // inside the section title builders instead.
                    sectionNumber++
                    mutableListOf<ElementViewModel>(
                        SectionElementViewModel(
                            elementViewModelData,
                            currentRelay,
                            sectionNumber
                        )
                    ).also {
                        // Sections are keyed by the layout element's hash code as a string, not by
                        // a schema or alias.
                        mapAliasOrSchemaUidDetails[elementViewModelData.layoutElementJson.hashCode()
                            .toString()] =
                            PgfRowDetails("section", sectionNumber)
                    }
                }
            }

            "table" -> {
                val sectionTitle =
                    (parentViewModel as? SectionElementViewModel)?.labelWithoutPrefix()
                val tableValueViewModel =
                    TableValueViewModel(
                        elementViewModelData,
                        projectMode,
                        onElementSelected,
                        companyRepository,
                        roleRepository,
                        currentRelay,
                        onRepoPgfValueUpdate,
                        onUserPgfValuesRowUpdate,
                        sectionTitle,
                    )
                // Field number is 0 if not in a section, so it should be null instead
                val sectionFieldNumber = if (fieldNumber > 0) fieldNumber else null
                elementViewModelData.schemaOrAliasUid?.let {
                    mapAliasOrSchemaUidDetails.put(
                        it,
                        PgfRowDetails("table", sectionNumber, sectionFieldNumber)
                    )
                }
                mutableListOf<ElementViewModel>(tableValueViewModel)
            }

            "field" -> {
                val fieldValueName = layoutJson.valueName
                val parentSectionElementViewModel =
                    parentViewModel as? SectionElementTitleViewModel
                elementViewModelData.sectionUid = parentSectionElementViewModel?.sectionUid
                when (fieldValueName) {
                    "toggle_val" -> getBooleanishViewModel(
                        elementViewModelData,
                        currentRelay
                    )

                    "date_val" -> getDateViewModel(
                        elementViewModelData,
                        currentRelay
                    )

                    "array_val" -> getCheckboxViewModel(
                        elementViewModelData,
                        currentRelay
                    )

                    "choice_val" -> getChoiceViewModel(
                        elementViewModelData,
                        layoutJson,
                        currentRelay,
                    )

                    "svg_val" -> getSignatureViewModel(
                        elementViewModelData,
                        layoutJson,
                        currentRelay
                    )

                    else -> getStringedViewModel(elementViewModelData, currentRelay)
                }.also {
                    // Read after the getter above, so for fields that build a label fieldNumber
                    // already holds the number that label used.
                    elementViewModelData.schemaOrAliasUid?.let { schemaOrAlias ->
                        // Field number is 0 if not in a section, so it should be null instead
                        val sectionFieldNumber = if (fieldNumber > 0) fieldNumber else null
                        mapAliasOrSchemaUidDetails.put(
                            schemaOrAlias,
                            PgfRowDetails("field", sectionNumber, sectionFieldNumber)
                        )
                    }
                }.run { mutableListOf<ElementViewModel>(this) }
            }

            else -> {
                // An unknown element type aborts the whole layout build. The exception propagates
                // out of the pgfJson setter and setValues.
                throw PgfException(String.format("Unsupported element type %s", layoutType))
            }
        }
    }

    /**
     * Return section title, assignee and description view models for a draft form
     * */
    private fun getSectionTitleEditViewModels(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>,
        sectionUid: FormSectionUid,
    ): MutableList<ElementViewModel> {
        return mutableListOf<ElementViewModel>().also {
            it.add(
                SectionElementTitleEditViewModel(
                    elementViewModelData,
                    currentRelay,
                    sectionHeaderRelay,
                    ++sectionNumber
                )
            )
            it.add(
                if (formsFeatureFlags.isFormsSectionReassignmentEnabled) {
                    SectionReassignmentViewModel(
                        sectionUid,
                        "",
                        false,
                        elementViewModelData,
                        currentRelay,
                        sectionReassignmentRelay,
                        sectionNumber
                    )
                } else
                    SectionAssigneeViewModel(
                        sectionUid,
                        "",
                        elementViewModelData,
                        currentRelay
                    )
            )
            it.add(
                SectionElementDescriptionViewModel(
                    elementViewModelData,
                    currentRelay,
                    sectionNumber
                )
            )
            mapAliasOrSchemaUidDetails[elementViewModelData.layoutElementJson.hashCode()
                .toString()] =
                PgfRowDetails("section", sectionNumber)
        }
    }

    /**
     * Return view models for section title (review), reassignment and description
     * */
    private fun getSectionTitleReviewViewModels(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>,
        sectionUid: FormSectionUid,
    ): MutableList<ElementViewModel> {
        val sectionTitleCheckedViewModel = SectionElementTitleReviewViewModel(
            elementViewModelData,
            currentRelay,
            sectionHeaderRelay,
            ++sectionNumber
        )
        return mutableListOf<ElementViewModel>().also {
            it.add(sectionTitleCheckedViewModel)
            it.add(
                if (formsFeatureFlags.isFormsSectionReassignmentEnabled) {
                    SectionReassignmentViewModel(
                        sectionUid,
                        "",
                        false,
                        elementViewModelData,
                        currentRelay,
                        sectionReassignmentRelay,
                        sectionNumber
                    )
                } else {
                    SectionAssigneeViewModel(
                        sectionUid,
                        "",
                        elementViewModelData,
                        currentRelay
                    )
                }
            )
            it.add(
                SectionElementDescriptionViewModel(
                    elementViewModelData,
                    currentRelay,
                    sectionNumber
                )
            )
            mapAliasOrSchemaUidDetails[elementViewModelData.layoutElementJson.hashCode()
                .toString()] =
                PgfRowDetails("section", sectionNumber)
        }
    }

    /**
     * Return section title, assignee (when the section uid is known) and description view models
     * for the other form states
     * */
    private fun getSectionTitleOtherViewModels(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>
    ): MutableList<ElementViewModel> {
        return mutableListOf<ElementViewModel>().also {
            val sectionTitleOtherViewModel = SectionElementTitleOtherViewModel(
                elementViewModelData,
                currentRelay,
                ++sectionNumber
            )
            it.add(sectionTitleOtherViewModel)
            val sectionUid = elementViewModelData.sectionUid
            // A reassignment or assignee row is added only when the data carries a section uid.
            sectionUid?.let { uid ->
                it.add(
                    if (formsFeatureFlags.isFormsSectionReassignmentEnabled) {
                        SectionReassignmentViewModel(
                            uid,
                            "",
                            false,
                            elementViewModelData,
                            currentRelay,
                            sectionReassignmentRelay,
                            sectionNumber
                        )
                    } else
                        SectionAssigneeViewModel(
                            uid,
                            "",
                            elementViewModelData,
                            currentRelay
                        )
                )
            }
            it.add(
                SectionElementDescriptionViewModel(
                    elementViewModelData,
                    currentRelay,
                    sectionNumber
                )
            )
            mapAliasOrSchemaUidDetails[elementViewModelData.layoutElementJson.hashCode()
                .toString()] =
                PgfRowDetails("section", sectionNumber)
        }
    }

    /**
     * Given the element data, hook up the omni-choice checkbox value view model
     * */
    private fun getCheckboxViewModel(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>
    ): CheckboxesValueViewModel = CheckboxesValueViewModel(
        getFormattedFieldLabel(),
        elementViewModelData,
        currentRelay,
        onRepoPgfValueUpdate,
        onUserPgfValuesRowUpdate
    )

    /**
     * Given the element data, hook up the omni-choice boolean value view model
     * */
    private fun getBooleanishViewModel(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>
    ): BooleanishButtonListValueViewModel = BooleanishButtonListValueViewModel(
        getFormattedFieldLabel(),
        elementViewModelData,
        currentRelay,
        onRepoPgfValueUpdate,
        onUserPgfValuesRowUpdate
    )

    /**
     * Omni-choice item selection, dropdown, radio, etc. If this is a dropdown, the dropdown either
     * becomes preset selector or keeps itself as regular dropdown.
     */
    private fun getChoiceViewModel(
        elementViewModelData: ElementViewModelData,
        layoutJson: LayoutElementJson,
        currentRelay: BehaviorRelay<Boolean>,
    ): ValueViewModel {
        // Any modifier other than "dropdown", including none, becomes a radio button list.
        return if ("dropdown" != layoutJson.modifier) {
            RadioButtonListValueViewModel(
                getFormattedFieldLabel(),
                elementViewModelData,
                currentRelay,
                onRepoPgfValueUpdate,
                onUserPgfValuesRowUpdate
            )
        } else {
            // The preset selector replaces the plain dropdown only in BUILD mode with the feature
            // flag on.
            if (projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_PRESET_SELECTOR_FOR_DROPDOWN)) {
                PresetSelectorValueViewModel(
                    getFormattedFieldLabel(),
                    elementViewModelData,
                    formFieldItemSelectorRelay,
                    currentRelay,
                    onRepoPgfValueUpdate,
                    onUserPgfValuesRowUpdate,
                    onSelectorValueObjectLoaded,
                    elementViewModelData.layoutElementJson.schema,
                )
            } else {
                DropdownValueViewModel(
                    getFormattedFieldLabel(),
                    elementViewModelData,
                    currentRelay,
                    onRepoPgfValueUpdate,
                    onUserPgfValuesRowUpdate
                )
            }
        }
    }

    /**
     * Handle the signature view model creation and record the signature schema, with the user
     * who last updated the signature row when there is one.
     * */
    private fun getSignatureViewModel(
        elementViewModelData: ElementViewModelData,
        layoutJson: LayoutElementJson,
        currentRelay: BehaviorRelay<Boolean>
    ): SignatureValueViewModel {
        val key = layoutJson.schema
        // Every signature field is recorded here during layout, which is what getSignatureSchemas
        // exposes.
        signatureSchemas.add(key)
        // The signer comes from the first row of this schema in the form json's own values, not
        // from the repository values.
        val valuesRow =
            pgfJson?.values?.rows(key)?.firstOrNull()
        val eSignedBy = valuesRow?.value("updated_by") as? String
        return SignatureValueViewModel(
            elementViewModelData,
            this.onElementSelected,
            eSignedBy,
            currentRelay,
            onRepoPgfValueUpdate,
            onUserPgfValuesRowUpdate
        )
    }

    fun getFormSectionByUid(sectionUid: FormSectionUid): Map<Int, String?> {
        return this.viewModelList
            .filterIsInstance<SectionElementTitleEditViewModel>()
            .filter { sectionTitleViewModel -> sectionTitleViewModel.sectionUid == sectionUid }
            .associate { sectionTitleViewModel ->
                sectionTitleViewModel.sectionNumber to sectionTitleViewModel.labelWithoutPrefix()
            }
    }

    /**
     * Return whether the given section is the only section left to fill out.
     * */
    fun isLastSection(sectionUid: FormSectionUid): Boolean {
        val uncompletedSectionUids =
            this.viewModelList
                .filterIsInstance<SectionElementTitleEditViewModel>()
                .filterNot { it.isCompleted }
                .map { it.sectionUid }

        // True only when exactly one section is incomplete and it is this one. Zero or several
        // incomplete sections give false.
        return uncompletedSectionUids.singleOrNull() == sectionUid
    }

    /**
     * Creates the date value view model.
     */
    private fun getDateViewModel(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>
    ): DateValueViewModel = DateValueViewModel(
        getFormattedFieldLabel(),
        elementViewModelData,
        currentRelay,
        onRepoPgfValueUpdate,
        onUserPgfValuesRowUpdate,
        datePickerRelay
    )

    /**
     * Creates the default (text) value view model.
     */
    private fun getStringedViewModel(
        elementViewModelData: ElementViewModelData,
        currentRelay: BehaviorRelay<Boolean>
    ): StringedValueViewModel = StringedValueViewModel(
        getFormattedFieldLabel(),
        elementViewModelData,
        currentRelay,
        onRepoPgfValueUpdate,
        onUserPgfValuesRowUpdate,
        fieldValidators = fieldValidators
    )

    private fun isFieldValidationEnabled() =
        projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)

    /**
     * Notes view model creation, the secondary interactive view model the is tied
     * to some other kind of value view model.
     * */
    private fun getNotesViewModel(
        elementViewModelData: ElementViewModelData,
        parentValueViewModel: ValueViewModel,
        currentRelay: BehaviorRelay<Boolean>
    ): NotesViewModel {
        return NotesViewModel(
            elementViewModelData,
            currentRelay,
            parentValueViewModel,
            fieldValidators?.textValueTypeFieldsValidator,
        )
    }

    /**
     * Similar to notes, this is just another pgfViewModel that gets
     * placed in the view models and returned to the adapter to create
     * these items.
     * */
    private fun getReferenceViewModel(
        elementViewModelData: ElementViewModelData,
        parentValueViewModel: ValueViewModel,
        currentRelay: BehaviorRelay<Boolean>
    ): ReferenceViewModel {
        // Reads the lateinit instanceUid. It must be set before a layout with notes sections is
        // built outside IXLEBEX mode, or this throws UninitializedPropertyAccessException.
        return ReferenceViewModel(
            elementViewModelData,
            currentRelay,
            projectUid,
            parentValueViewModel,
            instanceUid,
            relationshipRepository,
            typeRepository,
            attachmentRepository,
            schemaToActions?.get(elementViewModelData.layoutElementJson.schema),
            onElementSelected,
            onReferenceUpdates,
            pgFormAnalytics,
            isAttachmentComponentEnabled
        )
    }

    /**
     * Collect the most common values into data class and assemble
     * final element model data to support downstream creation of
     * pgf view models. The schema alias is resolved to its uid when known.
     * */
    private fun getElementViewModelData(layoutJson: LayoutElementJson): ElementViewModelData {
        // Requires pgfJson to be set. A schema alias is replaced by its uid when the json maps it;
        // otherwise the raw schema is kept.
        return ElementViewModelData(
            projectUid,
            FormUid(pgfJson!!.formUid),
            pgfJson!!.schemaAliasToUid[layoutJson.schema] ?: layoutJson.schema,
            resources,
            layoutJson,
            isSamsungKeyboard,
        )
    }

    /**
     * Check the version between pgf chosen and architecture support, and report an unsupported
     * major version to the callback.
     * */

    private fun checkSupportVersion() {
        // Only the major part is compared. For example, 2.7 gives 2 and passes when 2 is
        // supported, while 3.0 gives 3 and is reported.
        val major = floor(this.version.toDouble()).toInt()
        val supportedMajor = PgfConstants.getBuildSupportedJsonMajorVersion(projectMode, projectFlags)
        if (major > supportedMajor) {
            // The exception is only logged, never thrown. The layout is still built after an
            // unsupported version is reported.
            val unsupportedVersion = PgfUnsupportedVersionException(version, supportedMajor.toFloat())
            Timber.w(unsupportedVersion)
            this.versionNotSupportedCallback?.invoke(major, supportedMajor)
        }
    }

    private fun getFormValues(formUid: String, version: Float) {
        this.pgfRepository
            .formValues(formUid, version)
            .take(1)
            .subscribe(
                { formValues ->
                    // update any modified rows on the latest formValues object before accepting.
                    getModifiedRows().forEach {
                        formValues.setValuesRow(it)
                    }
                    onRepoPgfValueUpdate.accept(formValues)
                },
                {
                    // On error only a log line is written. The previous values, or none, stay in
                    // the relay.
                    Timber.e(it)
                }
            ).addTo(this.compositeDisposable)
    }

    /**
     * Only a FormElementJson root can carry section assignees. Any other root leaves the flag
     * false.
     */
    private fun initializeSectionAssignees(layout: LayoutElementJson) {
        //Form elements are a special type where they contain this property of section assignees
        hasSectionAssignees =
            layout is FormElementJson && layout.hasSectionAssignees
    }

    /**
     * Sets the form json, status and permissions. When the status changes the layout state is reset
     * and the form is rebuilt, otherwise an already built form only reloads its values.
     * */
    fun setValues(
        pgfJsonString: String,
        formStatus: Status,
        permissions: FormTypePermissions,
    ) {
        // False on the first call, since there is no previous status yet, so the first call always
        // builds through the setter.
        val diffStatus = this.formStatus != null && this.formStatus != formStatus
        this.formStatus = formStatus
        this.permissions = permissions
        // Already built with the same status, only reload the values
        if (!viewModelList.isEmpty() && !diffStatus) {
            pgfJson?.run {
                getFormValues(this.formUid, this.version)
            }
            // Empty or different status
        } else {
            if (diffStatus) {
                // Clearing the json first makes the next assignment look like a new version, so
                // the layout is rebuilt for the new status even when the version is unchanged.
                pgfJson = null
                version = 0f
                hasSectionAssignees = false
                schemaToActions = null
                // The counters restart so a rebuilt form numbers its sections and fields from 1
                // again, not after the old ones.
                sectionNumber = 0
                numberOfSections = 0
                fieldNumber = 0
            }
            pgfJson = JsonHelper.getMapper().readValue(pgfJsonString, FieldReportPgFormJson::class.java).pgfJson
        }

    }

    fun fromSetPgfViewModel(pgFormJson: String) {
        // Goes through the pgfJson setter, so the layout is rebuilt only when the version differs.
        // Status and permissions are left as they are.
        pgfJson = JsonHelper.getMapper().readValue(pgFormJson, FieldReportPgFormJson::class.java).pgfJson
    }

    fun onClearDisposables() {
        // clear() rather than dispose() leaves the container reusable. It also ends the reference
        // count subscription from init, which is not set up again.
        this.compositeDisposable.clear()
    }

    companion object {

        const val THROTTLE_LIMIT = 1000L

        const val DEBOUNCE_INCREMENT = 500L

        private const val REQUIRED_SECTION_NOT_FOUND = -1
    }

}
