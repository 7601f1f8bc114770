/*
 * Turns form-row, reference, preset and location actions into named analytics events with string
 * properties. Each public method passes an event name from Event, plus only the values it has, to
 * genericEvent. genericEvent leaves out unset arguments, converts enums and booleans to text, adds
 * tool_id "forms" and hands the map to the injected datasource. No state is kept between calls, so
 * the methods may be called in any order.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import java.util.Locale
import javax.inject.Inject

class PGFormAnalytics @Inject constructor(
    val analytics: RemoteAnalyticsDatasource
) {

    companion object {
        /**
         * Default for genericEvent's toolId; no method here overrides it, so every event from this
         * class carries tool_id "forms".
         */
        private const val TOOL_ID_FORMS = "forms"
    }

    /**
     * Property names sent with events; each is written only when its matching genericEvent
     * argument is non-null.
     */
    object Key {
        const val PROJECT = "project"
        const val REPORT_TYPE = "report_type"
        const val SOURCE = "source"
        const val SOURCE_UID = "source_uid"
        const val SCHEMA_ALIAS = "schema_alias"
        const val VALUE = "value"
        const val SELECTION = "selection"
        const val PRESET_COLUMN = "preset_column"
        const val QUESTION_TYPE = "question_type"
        const val REFERENCE_TYPE = "reference_type"
        const val REQUIRED_REFERENCE_PRESENT = "required_reference_present"
        const val IS_EMPTY = "is_empty"
        const val LOCATION_ID = "location_ids"
        const val TOOL_ID = "tool_id"
    }

    /**
     * Values for the selection property, chosen in selectPreset by whether a dropdown suggestion
     * was clicked.
     */
    object Value {
        const val DEFAULT = "default"
        const val CUSTOM = "custom"
    }

    object Event {
        /**
         * Joined to each event name with a dot, so PG_FORM_DELETE_SUBMIT is
         * "pg_form.delete.submit".
         */
        private const val PREFIX = "pg_form"
        const val PG_FORM_ADD = "$PREFIX.add"
        const val PG_FORM_SAVE = "$PREFIX.save"
        const val PG_FORM_CANCEL = "$PREFIX.cancel"
        const val PG_FORM_DELETE_CANCEL = "$PREFIX.delete.cancel"
        const val PG_FORM_DELETE_SUBMIT = "$PREFIX.delete.submit"
        const val PG_FORM_EDIT = "$PREFIX.edit"
        const val PG_FORM_PRESET_SELECT = "$PREFIX.preset.select"

        /**
         * Reference events sit under "pg_form.required_reference", including the add-now and
         * add-later choices.
         */
        const val PG_FORM_REFERENCE_REQUIRED = "$PREFIX.required_reference.reference_required"
        const val PG_FORM_REFERENCE_SUGGESTED = "$PREFIX.required_reference.reference_suggested"
        const val PG_FORM_REFERENCE_ADD_NOW = "$PREFIX.required_reference.add"
        const val PG_FORM_REFERENCE_ADD_LATER = "$PREFIX.required_reference.later"
        const val PG_FORM_LOCATIONS_OPEN = "$PREFIX.locations.open"
        const val PG_FORM_LOCATIONS_SELECT = "$PREFIX.locations.select"
    }

    /*----------------
     * FORM ROW
     * ---------------*/
    fun addRow(projectUid: String, schemaAlias: String) {
        // Unlike the other row events, no source_uid is sent here, only project and schema alias.
        genericEvent(
            event = Event.PG_FORM_ADD,
            projectUid = projectUid,
            schemaAlias = schemaAlias
        )
    }

    fun saveRow(projectUid: String, instanceUid: String, schemaAlias: String) {
        // The row's instanceUid is reported under the source_uid key; the cancel, delete and edit
        // events below do the same.
        genericEvent(
            event = Event.PG_FORM_SAVE,
            projectUid = projectUid,
            sourceUid = instanceUid,
            schemaAlias = schemaAlias
        )
    }

    fun cancelRow(projectUid: String, instanceUid: String, schemaAlias: String) {
        genericEvent(
            event = Event.PG_FORM_CANCEL,
            projectUid = projectUid,
            sourceUid = instanceUid,
            schemaAlias = schemaAlias
        )
    }

    fun deleteRowCancel(projectUid: String, instanceUid: String, schemaAlias: String) {
        genericEvent(
            event = Event.PG_FORM_DELETE_CANCEL,
            projectUid = projectUid,
            sourceUid = instanceUid,
            schemaAlias = schemaAlias
        )
    }

    fun deleteRowSuccess(projectUid: String, instanceUid: String, schemaAlias: String) {
        genericEvent(
            event = Event.PG_FORM_DELETE_SUBMIT,
            projectUid = projectUid,
            sourceUid = instanceUid,
            schemaAlias = schemaAlias
        )
    }

    fun editRow(projectUid: String, instanceUid: String, schemaAlias: String) {
        genericEvent(
            event = Event.PG_FORM_EDIT,
            projectUid = projectUid,
            sourceUid = instanceUid,
            schemaAlias = schemaAlias
        )
    }

    /*----------------
     * REFERENCES
     * ---------------*/
    fun selectPreset(
        projectUid: String?,
        schemaAlias: String?,
        clickedDropDownSuggestions: Boolean,
        presetColumn: String,
        value: String
    ) {
        // A null project or schema alias is simply left out of the event; selection is "default"
        // when a dropdown suggestion was clicked and "custom" otherwise.
        genericEvent(
            event = Event.PG_FORM_PRESET_SELECT,
            projectUid = projectUid,
            schemaAlias = schemaAlias,
            value = value,
            selection = if (clickedDropDownSuggestions) Value.DEFAULT else Value.CUSTOM,
            presetColumn = presetColumn
        )
    }

    fun requiredReferenceSelection(
        projectUid: String,
        questionType: String,
        referenceType: ReferenceAnalytics.ReferenceType,
        requiredReferencePresent: Boolean
    ) {
        // requiredReferencePresent is sent as "true" or "false"; the suggested variant below sends
        // the same properties under a different event name.
        genericEvent(
            event = Event.PG_FORM_REFERENCE_REQUIRED,
            projectUid = projectUid,
            questionType = questionType,
            referenceType = referenceType,
            requiredReferencePresent = requiredReferencePresent
        )
    }

    fun suggestedReferenceSelection(
        projectUid: String,
        questionType: String,
        referenceType: ReferenceAnalytics.ReferenceType,
        requiredReferencePresent: Boolean
    ) {
        genericEvent(
            event = Event.PG_FORM_REFERENCE_SUGGESTED,
            projectUid = projectUid,
            questionType = questionType,
            referenceType = referenceType,
            requiredReferencePresent = requiredReferencePresent
        )
    }

    /**
     * The add-later and add-now events carry no project, only question type and reference type.
     */
    fun addRequiredReferenceLater(questionType: String, referenceType: ReferenceAnalytics.ReferenceType) {
        genericEvent(
            event = Event.PG_FORM_REFERENCE_ADD_LATER,
            questionType = questionType,
            referenceType = referenceType
        )
    }

    fun addRequiredReferenceNow(questionType: String, referenceType: ReferenceAnalytics.ReferenceType) {
        genericEvent(
            event = Event.PG_FORM_REFERENCE_ADD_NOW,
            questionType = questionType,
            referenceType = referenceType
        )
    }

    /*----------------
     * LOCATION
     * ---------------*/
    fun openLocationDialog(isEmpty: Boolean) {
        // Sent as "true" or "false" under is_empty.
        genericEvent(
            event = Event.PG_FORM_LOCATIONS_OPEN,
            isEmpty = isEmpty
        )
    }

    fun saveLocation(locationId: String) {
        // The single id is written under the key "location_ids".
        genericEvent(
            event = Event.PG_FORM_LOCATIONS_SELECT,
            locationId = locationId
        )
    }

    /*----------------
     * GENERIC
     * ---------------*/
    @Suppress("LongParameterList")
    private fun genericEvent(
        event: String,
        projectUid: String? = null,
        typeUid: String? = null,
        source: String? = null,
        sourceUid: String? = null,
        schemaAlias: String? = null,
        value: String? = null,
        selection: String? = null,
        presetColumn: String? = null,
        questionType: String? = null,
        referenceType: ReferenceAnalytics.ReferenceType? = null,
        requiredReferencePresent: Boolean? = null,
        isEmpty: Boolean? = null,
        locationId: String? = null,
        toolId: String? = TOOL_ID_FORMS
    ) {
        // Keys are added only for non-null arguments, so absent values are missing from the event
        // rather than sent as empty strings or "null".
        val props = mutableMapOf<String, String>()

        projectUid?.let { props[Key.PROJECT] = it }
        typeUid?.let { props[Key.REPORT_TYPE] = it }
        source?.let { props[Key.SOURCE] = it }
        sourceUid?.let { props[Key.SOURCE_UID] = it }
        schemaAlias?.let { props[Key.SCHEMA_ALIAS] = it }
        value?.let { props[Key.VALUE] = it }
        selection?.let { props[Key.SELECTION] = it }
        presetColumn?.let { props[Key.PRESET_COLUMN] = it }
        questionType?.let { props[Key.QUESTION_TYPE] = it }
        // The enum constant name is lowercased with a fixed locale so the result does not vary
        // with the device language; a constant named ABC_DEF would be sent as "abc_def".
        referenceType?.let { props[Key.REFERENCE_TYPE] = it.name.lowercase(Locale.US) }
        // Booleans become "true" or "false" text because the map holds only strings.
        requiredReferencePresent?.let {
            props[Key.REQUIRED_REFERENCE_PRESENT] = requiredReferencePresent.toString()
        }
        isEmpty?.let { props[Key.IS_EMPTY] = isEmpty.toString() }
        locationId?.let { props[Key.LOCATION_ID] = locationId }
        toolId?.let { props[Key.TOOL_ID] = toolId }

        // One log call per event; mutableMapOf keeps the keys in the order they were added.
        analytics.logEvent(event, props)
    }
}
