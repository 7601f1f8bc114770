/*
 * Turns a form layout tree and its stored values into a flat, ordered list of display elements,
 * each pairing a start or end marker with a view model. flattenedElementsTree loads the values
 * from the repository, re-applies any unsaved edits, and then walks the layout depth-first,
 * numbering sections and fields as it goes. The class passes itself as the listener to the cell
 * view models it builds, so selection, focus and value-row changes come back here and leave
 * through the relays. Flattening rewrites shared state (the counters, displayElementList,
 * lastSectionLabel and schemasWithReferences) on the computation scheduler, then signals
 * treeFlattened on the main thread. relationshipRepository, instanceUid and projectFlags must be
 * set before flattening whenever item-level references are shown.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.pgf.PgfViewModel.DisplayElement.DisplayType
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData
import com.ixlebex.android.fieldreports.references.itemlevel.gatherAllReferenceList
import com.ixlebex.android.fieldreports.references.itemlevel.hasReferences
import com.ixlebex.android.io.json.fieldreports.pgf.Action
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import com.ixlebex.android.room.entities.PgfValuesRowEntity
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Objects
import java.util.UUID

import timber.log.Timber

/**
 * Every cell view model it creates gets this instance as its select, focus/edit and value-row
 * listener, so those events pass through here before they reach subscribers.
 */
class PgfViewModel(
    private val context: Context,
    var pgFormNoValues: PgfJson,
    var isEditable: Boolean,
    private val projectUid: String,
    private val isShowingItemLevelReferences: Boolean,
) : SelectListener<ElementViewModel<*>>, PGFFocusChangeOrEditedListener, PgfValueRowUpdatedListener {
    /**
     * The repository is built lazily, on the first load or save, from the application found
     * through the context.
     */
    private val repo by lazy { PgfRepository(IxleBexApp.getApp(context)) }

    /**
     * Relays hold no value and replay nothing, so a subscriber only sees events accepted after it
     * subscribes.
     */
    private val selected: PublishRelay<ElementViewModel<*>> = PublishRelay.create()
    /**
     * Carries one Unit after each completed flatten, emitted on the main thread.
     */
    private val treeFlattened: PublishRelay<Unit> = PublishRelay.create()
    /**
     * The Optional sent here is always empty; only the arrival of an event matters.
     */
    private val pgfUnfocusedOrEdited: PublishRelay<Optional<*>> = PublishRelay.create()

    /**
     * Counters that are reset at the start of every flatten; fieldNumber also goes back to zero at
     * each section, so labels take the form "section.field ".
     */
    private var fieldNumber = 0
    private var sectionNumber = 0

    /**
     * The focus last reported through onFocused, kept until unfocusedObserved clears it; the next
     * flatten reads it to restore focus on rebuilt cells.
     */
    private var labelOfFieldInFocus: String? = null
    private var notesAreFocused: Boolean? = null

    /**
     * Read once at construction, so it keeps the first form's version if pgFormNoValues is later
     * replaced.
     */
    val version: Float = pgFormNoValues.version

    /**
     * Null until the first load or setValuesFromEntity; valuesRow and rows dereference it with !!.
     */
    private var values: PgfValues? = null
    lateinit var instanceUid: String
    /**
     * Layout actions grouped by the schema in their condition, rebuilt on each flatten and handed
     * to the references view model of the matching element.
     */
    private var schemaToActions: Map<String, List<Action>>? = null
    /**
     * Set by onSelected or setSelectedViewModel; read by getSelectedElementSchema.
     */
    private var selectedViewModel: ElementViewModel<*>? = null

    /**
     * Collects the schema of each signature field met while flattening; as a set it ignores
     * repeats across rebuilds.
     */
    val signatureSchemas = mutableSetOf<String>()

    lateinit var relationshipRepository: RelationshipRepository

    lateinit var projectFlags: ProjectFlags

    /**
     * Re-emits every row passed to onPgfValueRowUpdated, and is also shared with each
     * ReferencesViewModel.
     */
    val valueRowUpdated: PublishRelay<PgfValuesRow> = PublishRelay.create()

    val requiredReferenceDialogRelay: PublishRelay<RequiredReference.RequiredReferenceDialogData> = PublishRelay.create()

    /**
     * Emits a new flat list each time the repository emits values for this form, and a stream
     * error if the form's major version is too new.
     */
    fun flattenedElementsTree(highestVersionEnabled: Int): Flowable<List<DisplayElement>> {
        // For example, version 2.5 with highest enabled 2 floors to 2 and passes, while version
        // 3.0 fails.
        if (isNotEnabledVersionPgfVersion(pgFormNoValues.version, highestVersionEnabled)) {
            return Flowable.error(RuntimeException("Version ${pgFormNoValues.version} is not enabled. Highest version enabled $highestVersionEnabled"))
        }

        return repo.formValues(formUid(), pgFormNoValues.version)
            .observeOn(Schedulers.computation())
            .doOnNext { newValues ->
                val previousModifiedRows = values?.allModifiedRows()

                values = newValues

                // Carry unsaved edits over to the freshly loaded values
                previousModifiedRows?.forEach { row ->
                    values?.setValuesRow(row)
                }
            }
            .map<List<DisplayElement>> {
                // Counters, the element list and the action map are reset first so that each
                // emission numbers and lists the form from scratch.
                try {
                    sectionNumber = 0
                    fieldNumber = 0
                    displayElementList.clear()
                    schemaToActions = pgFormNoValues.layout.actions?.groupBy { action ->
                        action.condition.schema
                    }

                    // Flattening starts from the layout root with an empty list, which the
                    // recursion fills and returns.
                    flattenLayoutTree(ArrayList(), pgFormNoValues.layout)
                } catch (e: PgfException) {
                    throw RuntimeException(e)
                } catch (e: PgfUnsupportedValueNameException) {
                    throw RuntimeException(e)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterNext {
                treeFlattened.accept(Unit)
            }
    }

    private fun isNotEnabledVersionPgfVersion(version: Float, highestVersionEnabled: Int): Boolean {
        return Math.floor(version.toDouble()).toInt() > highestVersionEnabled
    }

    /**
     * Pre-increments, so the first field after a reset gets number 1.
     */
    private fun nextFieldNumber(): Int {
        return ++fieldNumber
    }

    /**
     * Advances the field counter as a side effect; for section 2 after two fields it yields "2.3
     * ".
     */
    private fun getFormattedFieldLabel(): String {
        return "$sectionNumber.${nextFieldNumber()} "
    }

    /**
     * Returns null without saving when no values have been loaded yet.
     */
    @Throws(PgfException::class)
    fun saveModifiedValues(): PgfValues? {
        values?.let {
            return repo.saveModified(it)
        } ?: return null
    }

    /**
     * Selections of table aggregation rows are dropped; LATEST keeps only the newest selection
     * when the consumer lags.
     */
    fun selected(): Flowable<ElementViewModel<*>> {
        return selected
            .filter { v ->
                ((v as? TableRowViewModel)?.isAggregationRow != true)
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun treeFlattened(): Flowable<Unit> {
        return treeFlattened.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Records the selection before emitting it, so getSelectedElementSchema already reflects it
     * inside subscribers.
     */
    override fun onSelected(elementViewModel: ElementViewModel<*>) {
        selectedViewModel = elementViewModel
        selected.accept(elementViewModel)
    }

    fun getSelectedElementSchema(): String? {
        return selectedViewModel?.layoutElementJson?.schema
    }

    /**
     * Looks up the first view model from the latest flatten with that schema; when none matches,
     * the selection becomes null.
     */
    fun setSelectedViewModel(schema: String) {
        selectedViewModel = displayElementList.firstOrNull {
            it.layoutElementJson.schema == schema
        }
    }

    override fun onUnfocusedOrEdited() {
        pgfUnfocusedOrEdited.accept(Optional.empty<Any>())
    }

    /**
     * Stored for the next flatten, which compares the label with the rebuilt fields' labels to
     * decide which cell or notes cell is focused.
     */
    override fun onFocused(labelPrefixOrLabel: String, isNotes: Boolean) {
        labelOfFieldInFocus = labelPrefixOrLabel
        notesAreFocused = isNotes
    }

    /**
     * Clears the stored focus so that later rebuilds restore no focus.
     */
    fun unfocusedObserved() {
        labelOfFieldInFocus = null
        notesAreFocused = null
    }

    fun pgfUnfocusedOrEdited(): Flowable<Optional<*>> {
        return pgfUnfocusedOrEdited.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * When no values have been loaded, the row is not stored but is still emitted.
     */
    override fun onPgfValueRowUpdated(valuesRow: PgfValuesRow) {
        values?.setValuesRow(valuesRow)
        valueRowUpdated.accept(valuesRow)
    }

    /**
     * Holds the view models of the current flatten in tree order; it is cleared at the start of
     * each flatten.
     */
    private val displayElementList: MutableList<ElementViewModel<*>> = mutableListOf()

    /**
     * Appends the element's start marker, its body, its end marker and, if needed, a references
     * element to the list, recursing into children.
     */
    private fun flattenLayoutTree(
        flattenedList: MutableList<DisplayElement>,
        layoutElement: LayoutElementJson,
    ): MutableList<DisplayElement> {
        // When createDisplayElement yields null, neither the element nor its subtree is added.
        val displayElement = createDisplayElement(layoutElement) ?: return flattenedList
        val elementViewModel = displayElement.elementViewModel()
        displayElementList.add(elementViewModel)

        flattenedList.add(displayElement)

        // Remembers the label of the latest section for use by the references step below.
        if (displayElement.displayType === DisplayType.SECTION_START) {
            lastSectionLabel = displayElement.elementViewModel().label(context)
        }

        // A table contributes one start marker per non-empty row instead of recursing into its
        // layout children.
        if (elementViewModel is TableViewModel) {
            elementViewModel.rows().forEach { row ->
                if (!row.isEmpty()) {
                    flattenedList.add(DisplayElement(DisplayType.TABLE_ROW_START, row))
                }
            }
        } else {
            // A notes cell takes the place of the children. It is used when the element has a
            // notes section and either references are hidden or the element is a signature.
            if (elementViewModel.hasNotesSection() && (!isShowingItemLevelReferences || elementViewModel is SignatureViewModel)) {
                // The notes cell is focused only if the stored focus label equals this element's
                // label and the focus was on notes.
                val notesViewModel = generateNotesCellViewModel(layoutElement, labelOfFieldInFocus == layoutElement.label && notesAreFocused == true)
                flattenedList.add(DisplayElement(DisplayType.NOTES, notesViewModel))
            } else {
                // The schema is written onto the child JSON object itself, so it is still there on
                // later flattens.
                layoutElement.children?.forEach { child ->
                    // Children inherit the parent's schema when they have none of their own
                    if (child.schema == null) {
                        child.schema = layoutElement.schema
                    }
                    flattenLayoutTree(flattenedList, child)
                }
            }
        }
        // The end marker shares the start's view model, and its type comes from CLOSER_MAP.
        flattenedList.add(displayElement.createEndDisplayElement())

        // A references element follows the end marker only for ordinary fields, never for
        // signatures, tables, table rows, sections or the form itself.
        if (isShowingItemLevelReferences &&
            elementViewModel !is SignatureViewModel &&
            elementViewModel !is TableViewModel &&
            elementViewModel !is TableRowViewModel &&
            displayElement.displayType != DisplayType.SECTION_START &&
            displayElement.displayType != DisplayType.FORM_START
        ) {
            // For a cell numbered "1.4 ", fieldNumber is 4: decrementing to 3 and formatting again
            // gives "1.4 " back, provided no child field was numbered in between.
            val fieldLabel = if (elementViewModel is CellViewModel) {
                // Reuse the number already given to this field
                fieldNumber--
                getFormattedFieldLabel()
            } else if (elementViewModel is TableViewModel) {
                lastSectionLabel
            } else {
                ""
            }
            // Uses the lateinit relationshipRepository, instanceUid and projectFlags, which throw
            // if they were not set before flattening.
            val referencesViewModel = ReferencesViewModel(
                valuesRow(layoutElement),
                layoutElement,
                isEditable,
                this@PgfViewModel,
                fieldLabel,
                pgFormNoValues,
                relationshipRepository,
                instanceUid,
                object : ReferenceListener {
                    // Each report replaces the stored data for that schema uid, so the map holds
                    // the latest data for each schema.
                    override fun referenceListUpdated(schemaUid: String, itemLevelReferenceData: ItemLevelReferenceData) {
                        schemasWithReferences[schemaUid] = itemLevelReferenceData
                    }
                },
                projectFlags,
                valueRowUpdated,
                schemaToActions?.get(layoutElement.schema),
                requiredReferenceDialogRelay,
            )
            // Added after the end marker, so the references appear below the field's closed block.
            flattenedList.add(DisplayElement(DisplayType.REFERENCES, referencesViewModel))
        }

        return flattenedList
    }

    /**
     * A map of question schemas to the item-level reference data reported for them.
     */
    private val schemasWithReferences = mutableMapOf<String, ItemLevelReferenceData>()

    /**
     * Gets the list of question schemas which have references attached.
     */
    fun getSchemasWithReferences(): List<SchemaReferences> {
        // Map entries are visited in insertion order, and schemas whose data has no references are
        // skipped.
        val schemasWithReferencesList = mutableListOf<SchemaReferences>()
        val mapValues = schemasWithReferences.toList()
        mapValues.forEach {
            val schemaReferences = if (it.second.hasReferences())
                SchemaReferences(
                    it.first,
                    it.second.gatherAllReferenceList(),
                ) else null
            schemaReferences?.let {
                schemasWithReferencesList.add(schemaReferences)
            }
        }
        return schemasWithReferencesList
    }

    @Throws(PgfException::class, PgfUnsupportedValueNameException::class)
    fun generateNotesCellViewModel(layoutElement: LayoutElementJson, isFocused: Boolean): NotesCellViewModel =

        NotesCellViewModel(
            valuesRow(layoutElement),
            layoutElement,
            isEditable,
            context,
            this,
            this,
            isFocused,
        )

    /**
     * Resolves an alias to its schema uid, or uses the schema as given when it has no alias, and
     * returns the first values row for that schema.
     */
    private fun valuesRow(layoutElement: LayoutElementJson): PgfValuesRow =
        try {
            val schemaAliasToUid = pgFormNoValues.schemaAliasToUid
            val schema =
                schemaAliasToUid[layoutElement.schema] ?: layoutElement.schema
            // When values is still null this throws, and the catch below turns that into a
            // PgfException.
            val rows = values!!.rows(schema)
            // When a schema has no row yet, a new row with a random uid is added to the list
            // returned for the schema, so the cell always has a row to edit.
            if (rows.isEmpty()) {
                rows.add(
                    PgfValuesRow(
                        ValuesRowJson.newInstance(UUID.randomUUID().toString(), 0),
                        projectUid,
                        formUid(),
                        schema,
                        schemaAliasToUid[layoutElement.schema] ?: schema
                    )
                )
            }
            // More than one row is only logged; the first row is used either way.
            if (rows.size > 1) {
                Timber.e("Schema uid has multiple values for form ${pgFormNoValues.formUid} $schema ${layoutElement.valueName}")
            }

            rows[0]
        } catch (e: Exception) {
            // Any failure is wrapped with the element's type so the caller sees which kind of
            // element broke.
            throw PgfException("Failed to get valuesRowJson for element of type " + (if (layoutElement == null) "null element" else layoutElement.type), e)
        }

    /**
     * Replaces the values entirely; unlike the load stream, unsaved modified rows are not carried
     * over.
     */
    @Throws(PgfException::class)
    fun setValuesFromEntity(pgfValuesRowEntity: List<PgfValuesRowEntity>): PgfValues? {
        values = PgfValues.fromRoomRows(pgfValuesRowEntity, pgFormNoValues.version)
        return values
    }

    @Throws(PgfException::class, PgfUnsupportedValueNameException::class)
    fun createDisplayElement(layoutElement: LayoutElementJson): DisplayElement? {
        // A section restarts field numbering, so fields count from 1 again after each section,
        // e.g. 1.1, 1.2, then 2.1 after the next section.
        if (layoutElement.type == "section") {
            fieldNumber = 0
        }
        // Each supported type returns a start element; any other type throws PgfException.
        when (layoutElement.type) {
            "form" -> return DisplayElement(
                DisplayType.FORM_START,
                ElementViewModel(layoutElement, isEditable)
            )
            "section" -> return DisplayElement(
                DisplayType.SECTION_START,
                ElementViewModel(
                    layoutElement,
                    isEditable,
                    ++sectionNumber
                )
            )
            "field" -> {
                // The label is taken before the value name is checked, so every field uses a
                // number. A signature then gives it back: fields 1.1, a signature, then the next
                // field gets 1.2.
                val fieldLabel = getFormattedFieldLabel()
                // True only when a focus is stored, it was not on notes, and its label equals this
                // field's label such as "1.2 "; only the text and number cell receives it.
                val isNoteFocused = if (notesAreFocused != null && labelOfFieldInFocus != null) {
                    if (notesAreFocused!!) {
                        false
                    } else {
                        labelOfFieldInFocus == fieldLabel
                    }
                } else {
                    false
                }
                when (layoutElement.valueName) {
                    "array_val" -> return DisplayElement(
                        DisplayType.CHECKBOXES_CELL_START,
                        PgfCheckboxesCellViewModel(
                            valuesRow(layoutElement),
                            layoutElement,
                            isEditable,
                            fieldLabel,
                            context,
                            this,
                            this
                        )
                    )
                    "choice_val" -> return if (DROPDOWN_MODIFIER == layoutElement.modifier) {
                        // Choice values show as a dropdown when the modifier is "dropdown" and as
                        // radio buttons otherwise.
                        DisplayElement(
                            DisplayType.DROPDOWN_CELL_START,
                            PgfDropdownCellViewModel(
                                valuesRow(layoutElement),
                                layoutElement,
                                isEditable,
                                fieldLabel,
                                context,
                                this,
                                this
                            )
                        )
                    } else {
                        DisplayElement(
                            DisplayType.RADIO_BUTTONS_CELL_START,
                            PgfRadioButtonsCellViewModel(
                                valuesRow(layoutElement),
                                layoutElement,
                                isEditable,
                                fieldLabel,
                                context,
                                this,
                                this
                            )
                        )
                    }
                    "date_val" -> return DisplayElement(
                        DisplayType.DATE_CELL_START,
                        DateCellViewModel(
                            valuesRow(layoutElement),
                            layoutElement,
                            isEditable,
                            fieldLabel,
                            context,
                            this,
                            this
                        )
                    )
                    "svg_val" -> {
                        signatureSchemas.add(layoutElement.schema)
                        // Signatures don't take up a field number
                        fieldNumber--
                        return DisplayElement(
                            DisplayType.SIGNATURE_CELL_START,
                            SignatureViewModel(
                                valuesRow(layoutElement),
                                layoutElement,
                                isEditable,
                                context,
                                this,
                                this,
                                this,
                                pgFormNoValues.values?.rows(layoutElement.schema),
                                pgFormNoValues.version
                            )
                        )
                    }
                    "toggle_val" -> return DisplayElement(
                        DisplayType.BOOLEANISH_BUTTONS_CELL_START,
                        PgfBooleanishButtonsCellViewModel(
                            valuesRow(layoutElement),
                            layoutElement,
                            isEditable,
                            fieldLabel,
                            context,
                            this,
                            this
                        )
                    )
                    "text_val", "number_val" -> return DisplayElement(
                        DisplayType.STRINGED_CELL_START,
                        StringedCellViewModel(
                            valuesRow(layoutElement),
                            layoutElement,
                            isEditable,
                            fieldLabel,
                            context,
                            this,
                            this,
                            isNoteFocused
                        )
                    )
                    else -> return DisplayElement(
                        DisplayType.STRINGED_CELL_START,
                        StringedCellViewModel(
                            valuesRow(layoutElement),
                            layoutElement,
                            isEditable,
                            fieldLabel,
                            context,
                            this,
                            this
                        )
                    )
                }
            }
            "table" -> return DisplayElement(
                DisplayType.TABLE_START,
                TableViewModel(
                    context,
                    this,
                    layoutElement as TableElementJson,
                    projectUid,
                    isEditable,
                    pgFormNoValues.version
                )
            )
            else -> throw PgfException(String.format("Unsupported element type %s", layoutElement.type))
        }
    }

    fun formUid(): String {
        return pgFormNoValues.formUid
    }

    fun schemaUid(schemaAlias: String): String? {
        return pgFormNoValues.schemaAliasToUid[schemaAlias]
    }

    /**
     * Accepts an alias or a uid. It throws if values have not been loaded.
     */
    fun rows(schemaAliasOrUid: String): List<PgfValuesRow> {
        val schemaUid = pgFormNoValues.schemaAliasToUid[schemaAliasOrUid] ?: schemaAliasOrUid
        return values!!.rows(schemaUid)
    }

    /**
     * One entry of the flat list; displayType is null for an end element whose start has no entry
     * in CLOSER_MAP.
     */
    class DisplayElement(val displayType: DisplayType?, val elementViewModel: ElementViewModel<*>) {
        enum class DisplayType(private val uniqueId: Int) {
            FORM_START(1),
            FORM_END(2),
            SECTION_START(3),
            SECTION_END(4),
            TABLE_START(5),
            TABLE_END(6),
            TABLE_ROW_START(7),
            TABLE_ROW_END(8),
            PRESET_CELL_START(9),
            PRESET_CELL_END(10),
            STRINGED_CELL_START(11),
            STRINGED_CELL_END(12),
            CHECKBOXES_CELL_START(13),
            CHECKBOXES_CELL_END(14),
            RADIO_BUTTONS_CELL_START(15),
            RADIO_BUTTONS_CELL_END(16),
            BOOLEANISH_BUTTONS_CELL_START(17),
            BOOLEANISH_BUTTONS_CELL_END(18),
            NOTES(19),
            DATE_CELL_START(20),
            DATE_CELL_END(21),
            DROPDOWN_CELL_START(22),
            DROPDOWN_CELL_END(23),
            SIGNATURE_CELL_START(24),
            SIGNATURE_CELL_END(25),
            REFERENCES(26);

            /**
             * Returns the id given explicitly to each constant, which does not depend on
             * declaration order.
             */
            fun uniqueId(): Int {
                return uniqueId
            }
        }

        /**
         * Types missing from CLOSER_MAP, such as NOTES and REFERENCES, produce an element with a
         * null type.
         */
        internal fun createEndDisplayElement(): DisplayElement {
            return DisplayElement(CLOSER_MAP[displayType], elementViewModel)
        }

        fun elementViewModel(): ElementViewModel<*> {
            return elementViewModel
        }

        /**
         * Equality ignores displayType, so a start element and its end element compare equal
         * because they share a view model; hashCode follows the same rule.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is DisplayElement) {
                other.elementViewModel == elementViewModel
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            return Objects.hash(elementViewModel)
        }

        companion object {
            /**
             * Pairs each start type with its end type; a start type missing from it closes with a
             * null type.
             */
            private val CLOSER_MAP: Map<DisplayType, DisplayType> = mapOf(
                DisplayType.FORM_START to DisplayType.FORM_END,
                DisplayType.SECTION_START to DisplayType.SECTION_END,
                DisplayType.TABLE_START to DisplayType.TABLE_END,
                DisplayType.TABLE_ROW_START to DisplayType.TABLE_ROW_END,
                DisplayType.PRESET_CELL_START to DisplayType.PRESET_CELL_END,
                DisplayType.STRINGED_CELL_START to DisplayType.STRINGED_CELL_END,
                DisplayType.CHECKBOXES_CELL_START to DisplayType.CHECKBOXES_CELL_END,
                DisplayType.RADIO_BUTTONS_CELL_START to DisplayType.RADIO_BUTTONS_CELL_END,
                DisplayType.BOOLEANISH_BUTTONS_CELL_START to DisplayType.BOOLEANISH_BUTTONS_CELL_END,
                DisplayType.DATE_CELL_START to DisplayType.DATE_CELL_END,
                DisplayType.DROPDOWN_CELL_START to DisplayType.DROPDOWN_CELL_END,
                DisplayType.SIGNATURE_CELL_START to DisplayType.SIGNATURE_CELL_END
            )
        }
    }

    /**
     * Holds the label of the section most recently started in the current walk.
     */
    private var lastSectionLabel = ""

    companion object {
        private const val DROPDOWN_MODIFIER = "dropdown"
    }
}
