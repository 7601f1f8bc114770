/*
 * Turns a string translation key into an Android string resource id, so that labels named by key
 * elsewhere can be shown in the device language. Callers pass a key, usually one of the constants
 * in TranslationKeys, to getLabelResId, which looks it up in a fixed private map built once when
 * the object is first used. Nothing is changed after that, so the lookup holds no state between
 * calls and needs no order of calls. Each constant in TranslationKeys has an entry in the map, and
 * a key that is absent or null gives null rather than a resource id.
 */
package com.ixlebex.android.forms.ui.localization

import androidx.annotation.StringRes
import com.ixlebex.android.forms.R

/**
 * A singleton holding a constant table, so the map is built only once, when the object is
 * initialised, and is shared by every caller.
 */
object LabelLocalizer {

    /**
     * Returns the resource id for an exact, case-sensitive match of the key, or null when the key
     * is null or not in the map. For example "materials.title" gives R.string.pgf_materials_title,
     * while "Materials.Title" or null gives null, so callers must handle the null case, perhaps by
     * showing the raw key or a default.
     */
    @StringRes
    fun getLabelResId(key: String?): Int? = key?.let { translationKeyToValueMap[key] }

    /**
     * The keys used for translations
     */
    object TranslationKeys {
        /**
         * The three schema keys are not labels: each maps to that section's "submitted empty"
         * string rather than to a title.
         */
        const val WORKLOG_SCHEMA = "pg_worklog_entries"
        const val MATERIALS_SCHEMA = "pg_materials_entries"
        const val EQUIPMENT_SCHEMA = "pg_equipment_entries"

        /**
         * Worklog keys are dotted paths; the section prefix comes first, then "column_label" for
         * per-column text.
         */
        const val WORKLOG_TITLE = "worklog.title"
        const val WORKLOG_ADD_ROW = "worklog.add_row_label"

        /**
         * Most columns come in pairs: a label key and a matching "_placeholder" key for the text
         * shown in an empty field.
         */
        const val WORKLOG_COMPANY = "worklog.column_label.company"
        const val WORKLOG_COMPANY_PLACEHOLDER = "worklog.column_label.company_placeholder"
        const val WORKLOG_DISCIPLINE = "worklog.column_label.discipline"
        const val WORKLOG_DISCIPLINE_PLACEHOLDER = "worklog.column_label.discipline_placeholder"
        /**
         * A second placeholder for the discipline column, with its own resource, used alongside
         * the plain discipline placeholder.
         */
        const val WORKLOG_DISCIPLINE_PLACEHOLDER_USER_ENTRY = "worklog.column_label.discipline_placeholder_user_entry"
        const val WORKLOG_ROLE = "worklog.column_label.role"
        const val WORKLOG_ROLE_PLACEHOLDER = "worklog.column_label.role_placeholder"
        const val WORKLOG_DESCRIPTION = "worklog.column_label.description"
        const val WORKLOG_DESCRIPTION_PLACEHOLDER = "worklog.column_label.description_placeholder"
        /**
         * The "_SHORT" keys give a shorter form of a column label; the number-of-people and hour
         * columns each have a full, short and placeholder key.
         */
        const val WORKLOG_NUM_PEOPLE = "worklog.column_label.num_people"
        const val WORKLOG_NUM_PEOPLE_SHORT = "worklog.column_label.num_people_short"
        const val WORKLOG_NUM_PEOPLE_PLACEHOLDER = "worklog.column_label.num_people_placeholder"
        const val WORKLOG_NUM_REGULAR_HOURS = "worklog.column_label.num_regular_hours"
        const val WORKLOG_NUM_REGULAR_HOURS_SHORT = "worklog.column_label.num_regular_hours_short"
        const val WORKLOG_NUM_REGULAR_HOURS_PLACEHOLDER = "worklog.column_label.num_regular_hours_placeholder"
        const val WORKLOG_NUM_OVERTIME_HOURS = "worklog.column_label.num_ot_hours"
        const val WORKLOG_NUM_OVERTIME_HOURS_SHORT = "worklog.column_label.num_ot_hours_short"
        const val WORKLOG_NUM_OVERTIME_HOURS_PLACEHOLDER = "worklog.column_label.num_regular_ot_placeholder"
        /**
         * Trade and hour keys are alternate names for worklog columns; trade resolves to the crew
         * strings and NUM_HOURS to the plain hours strings, not the regular-hours ones.
         */
        const val WORKLOG_TRADE = "worklog.column_label.trade"
        const val WORKLOG_TRADE_PLACEHOLDER = "worklog.column_label.trade_placeholder"
        const val WORKLOG_NUM_HOURS = "worklog.column_label.num_hours"
        const val WORKLOG_NUM_HOURS_PLACEHOLDER = "worklog.column_label.num_hours_placeholder"

        /**
         * Materials keys follow the same "section.column_label.name" layout as the worklog keys,
         * with a label and placeholder for each column.
         */
        const val MATERIALS_TITLE = "materials.title"
        const val MATERIALS_ADD_ROW = "materials.add_row_label"
        const val MATERIALS_MATERIAL = "materials.column_label.material"
        const val MATERIALS_MATERIAL_PLACEHOLDER = "materials.column_label.material_placeholder"
        const val MATERIALS_QUANTITY = "materials.column_label.quantity"
        const val MATERIALS_QUANTITY_PLACEHOLDER = "materials.column_label.quantity_placeholder"
        const val MATERIALS_COMMENT = "materials.column_label.comment"
        const val MATERIALS_COMMENT_PLACEHOLDER = "materials.column_label.comment_placeholder"
        const val MATERIALS_UNIT = "materials.column_label.unit"
        const val MATERIALS_UNIT_PLACEHOLDER = "materials.column_label.unit_placeholder"

        /**
         * Equipment keys use the same layout; the title, add-row, equipment, quantity and comment
         * keys resolve to resources of their own.
         */
        const val EQUIPMENT_TITLE = "equipment.title"
        const val EQUIPMENT_ADD_ROW = "equipment.add_row_label"
        const val EQUIPMENT_EQUIPMENT = "equipment.column_label.equipment"
        const val EQUIPMENT_EQUIPMENT_PLACEHOLDER = "equipment.column_label.equipment_placeholder"
        const val EQUIPMENT_QUANTITY = "equipment.column_label.quantity"
        const val EQUIPMENT_QUANTITY_PLACEHOLDER = "equipment.column_label.quantity_placeholder"
        const val EQUIPMENT_COMMENT = "equipment.column_label.comment"
        const val EQUIPMENT_COMMENT_PLACEHOLDER = "equipment.column_label.comment_placeholder"
        /**
         * The three equipment hour keys resolve to the worklog regular-hours resources, so
         * changing the wording of those worklog strings also changes the equipment labels.
         */
        const val EQUIPMENT_NUM_HOURS = "equipment.column_label.num_hours"
        const val EQUIPMENT_NUM_HOURS_SHORT = "equipment.column_label.num_hours_short"
        const val EQUIPMENT_NUM_HOURS_PLACEHOLDER = "equipment.column_label.num_hours_placeholder"

        /**
         * Signature keys have no section prefix or dots, unlike the other groups, so a lookup must
         * pass them exactly as written here.
         */
        const val SIGNATURE_TITLE = "signature_title"
        const val SIGNATURE_PLACEHOLDER = "signature_placeholder"
        const val SIGNATURE_NAME = "signature_name"
    }

    /**
     * Map of translation keys to string resources
     */
    private val translationKeyToValueMap = mapOf(
            // Worklog
            TranslationKeys.WORKLOG_TITLE to R.string.pgf_worklog_title,
            TranslationKeys.WORKLOG_ADD_ROW to R.string.pgf_worklog_add_row,

            TranslationKeys.WORKLOG_COMPANY to R.string.pgf_worklog_company,
            TranslationKeys.WORKLOG_COMPANY_PLACEHOLDER to R.string.pgf_worklog_company_placeholder,
            TranslationKeys.WORKLOG_DISCIPLINE to R.string.pgf_worklog_discipline,
            TranslationKeys.WORKLOG_DISCIPLINE_PLACEHOLDER to R.string.pgf_worklog_discipline_placeholder,
            TranslationKeys.WORKLOG_DISCIPLINE_PLACEHOLDER_USER_ENTRY to R.string.pgf_worklog_discipline_placeholder_user_entry,
            TranslationKeys.WORKLOG_ROLE to R.string.pgf_worklog_role,
            TranslationKeys.WORKLOG_ROLE_PLACEHOLDER to R.string.pgf_worklog_role_placeholder,
            TranslationKeys.WORKLOG_DESCRIPTION to R.string.pgf_worklog_description,
            TranslationKeys.WORKLOG_DESCRIPTION_PLACEHOLDER to R.string.pgf_worklog_description_placeholder,
            TranslationKeys.WORKLOG_NUM_PEOPLE to R.string.pgf_worklog_num_people,
            TranslationKeys.WORKLOG_NUM_PEOPLE_SHORT to R.string.pgf_worklog_num_people_short,
            TranslationKeys.WORKLOG_NUM_PEOPLE_PLACEHOLDER to R.string.pgf_worklog_num_people_placeholder,
            TranslationKeys.WORKLOG_NUM_REGULAR_HOURS to R.string.pgf_worklog_num_regular_hours,
            TranslationKeys.WORKLOG_NUM_REGULAR_HOURS_SHORT to R.string.pgf_worklog_num_regular_hours_short,
            TranslationKeys.WORKLOG_NUM_REGULAR_HOURS_PLACEHOLDER to R.string.pgf_worklog_num_regular_hours_placeholder,
            TranslationKeys.WORKLOG_NUM_OVERTIME_HOURS to R.string.pgf_worklog_num_overtime_hours,
            TranslationKeys.WORKLOG_NUM_OVERTIME_HOURS_SHORT to R.string.pgf_worklog_num_overtime_hours_short,
            TranslationKeys.WORKLOG_NUM_OVERTIME_HOURS_PLACEHOLDER to R.string.pgf_worklog_num_overtime_hours_placeholder,

            TranslationKeys.WORKLOG_SCHEMA to R.string.pgf_worklog_submitted_empty,

            // Alternate keys
            TranslationKeys.WORKLOG_TRADE to R.string.pgf_worklog_crew,
            TranslationKeys.WORKLOG_TRADE_PLACEHOLDER to R.string.pgf_worklog_crew_placeholder,
            TranslationKeys.WORKLOG_NUM_HOURS to R.string.pgf_worklog_hours,
            TranslationKeys.WORKLOG_NUM_HOURS_PLACEHOLDER to R.string.pgf_worklog_hours_placeholder,

            // Materials
            TranslationKeys.MATERIALS_TITLE to R.string.pgf_materials_title,
            TranslationKeys.MATERIALS_ADD_ROW to R.string.pgf_materials_add_row,
            TranslationKeys.MATERIALS_MATERIAL to R.string.pgf_materials_material,
            TranslationKeys.MATERIALS_MATERIAL_PLACEHOLDER to R.string.pgf_materials_material_placeholder,
            TranslationKeys.MATERIALS_QUANTITY to R.string.pgf_materials_quantity,
            TranslationKeys.MATERIALS_QUANTITY_PLACEHOLDER to R.string.pgf_materials_quantity_placeholder,
            TranslationKeys.MATERIALS_COMMENT to R.string.pgf_materials_comment,
            TranslationKeys.MATERIALS_COMMENT_PLACEHOLDER to R.string.pgf_materials_comment_placeholder,
            TranslationKeys.MATERIALS_UNIT to R.string.pgf_materials_unit,
            TranslationKeys.MATERIALS_UNIT_PLACEHOLDER to R.string.pgf_materials_unit_placeholder,

            TranslationKeys.MATERIALS_SCHEMA to R.string.pgf_materials_submitted_empty,

            // Equipment
            TranslationKeys.EQUIPMENT_TITLE to R.string.pgf_equipment_title,
            TranslationKeys.EQUIPMENT_ADD_ROW to R.string.pgf_equipment_add_row,
            TranslationKeys.EQUIPMENT_EQUIPMENT to R.string.pgf_equipment_equipment,
            TranslationKeys.EQUIPMENT_EQUIPMENT_PLACEHOLDER to R.string.pgf_equipment_equipment_placeholder,
            TranslationKeys.EQUIPMENT_QUANTITY to R.string.pgf_equipment_quantity,
            TranslationKeys.EQUIPMENT_QUANTITY_PLACEHOLDER to R.string.pgf_equipment_quantity_placeholder,
            TranslationKeys.EQUIPMENT_COMMENT to R.string.pgf_equipment_comment,
            TranslationKeys.EQUIPMENT_COMMENT_PLACEHOLDER to R.string.pgf_equipment_comment_placeholder,
            TranslationKeys.EQUIPMENT_NUM_HOURS to R.string.pgf_worklog_num_regular_hours,
            TranslationKeys.EQUIPMENT_NUM_HOURS_SHORT to R.string.pgf_worklog_num_regular_hours_short,
            TranslationKeys.EQUIPMENT_NUM_HOURS_PLACEHOLDER to R.string.pgf_worklog_num_regular_hours_placeholder,

            TranslationKeys.EQUIPMENT_SCHEMA to R.string.pgf_equipment_submitted_empty,

            // Signature
            TranslationKeys.SIGNATURE_TITLE to R.string.pgf_signature_title,
            TranslationKeys.SIGNATURE_PLACEHOLDER to R.string.pgf_signature_placeholder,
            TranslationKeys.SIGNATURE_NAME to R.string.pgf_signature_name
    )
}
