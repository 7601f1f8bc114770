/*
 * Translates the translation keys found in pgf templates into localized Android string resources,
 * falling back to a caller-supplied default. TranslationKeys names the key strings for the
 * worklog, materials and equipment tables and for the signature block. A private map pairs each
 * key with a string resource id, and the two getString overloads look a key up and resolve it. The
 * overloads differ only in their fallback: the Context one can return null, while the Resources
 * one substitutes the dash placeholder.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.content.res.Resources
import com.ixlebex.android.R

class PgfResources {

    /*
     * Maps the key from a single translation in a pgf template to its corresponding resource value
     * */
    companion object {
        /**
         * This is what the Resources overload returns when there is neither a mapped key nor a
         * default. The Context overload never uses it.
         */
        const val EMPTY = "-"

        /**
         * The values are the literal keys as they appear in templates, and lookup is an exact,
         * case-sensitive map match. So a change here must match the template text exactly. Every
         * constant below has an entry in translationKeyToValueMap.
         */
        object TranslationKeys {
            /**
             * Schema keys do not resolve to a column label. In the map each schema key points to
             * its table's submitted-empty string.
             */
            const val WORKLOG_SCHEMA = "pg_worklog_entries"
            const val WORKLOG_TITLE = "worklog.title"
            const val WORKLOG_ADD_ROW = "worklog.add_row_label"
            const val WORKLOG_COMPANY = "worklog.column_label.company"
            const val WORKLOG_COMPANY_PLACEHOLDER = "worklog.column_label.company_placeholder"
            const val WORKLOG_DISCIPLINE = "worklog.column_label.discipline"
            const val WORKLOG_DISCIPLINE_PLACEHOLDER = "worklog.column_label.discipline_placeholder"
            const val WORKLOG_DISCIPLINE_PLACEHOLDER_USER_ENTRY =
                "worklog.column_label.discipline_placeholder_user_entry"
            const val WORKLOG_ROLE = "worklog.column_label.role"
            const val WORKLOG_ROLE_PLACEHOLDER = "worklog.column_label.role_placeholder"
            const val WORKLOG_DESCRIPTION = "worklog.column_label.description"
            const val WORKLOG_DESCRIPTION_PLACEHOLDER = "worklog.column_label.description_placeholder"
            const val WORKLOG_NUM_PEOPLE = "worklog.column_label.num_people"
            const val WORKLOG_NUM_PEOPLE_SHORT = "worklog.column_label.num_people_short"
            const val WORKLOG_NUM_PEOPLE_PLACEHOLDER = "worklog.column_label.num_people_placeholder"
            const val WORKLOG_NUM_REGULAR_HOURS = "worklog.column_label.num_regular_hours"
            const val WORKLOG_NUM_REGULAR_HOURS_SHORT = "worklog.column_label.num_regular_hours_short"
            const val WORKLOG_NUM_REGULAR_HOURS_PLACEHOLDER =
                "worklog.column_label.num_regular_hours_placeholder"
            const val WORKLOG_NUM_OVERTIME_HOURS = "worklog.column_label.num_ot_hours"
            const val WORKLOG_NUM_OVERTIME_HOURS_SHORT = "worklog.column_label.num_ot_hours_short"
            const val WORKLOG_NUM_OVERTIME_HOURS_PLACEHOLDER =
                "worklog.column_label.num_regular_ot_placeholder"
            /**
             * Trade keys resolve to the crew strings, so the wording shown differs from the key
             * name.
             */
            const val WORKLOG_TRADE = "worklog.column_label.trade"
            const val WORKLOG_TRADE_PLACEHOLDER = "worklog.column_label.trade_placeholder"
            const val WORKLOG_NUM_HOURS = "worklog.column_label.num_hours"
            const val WORKLOG_NUM_HOURS_PLACEHOLDER = "worklog.column_label.num_hours_placeholder"

            /**
             * Like the worklog schema key, this resolves to the materials submitted-empty string.
             */
            const val MATERIALS_SCHEMA = "pg_materials_entries"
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
             * Resolves to the equipment submitted-empty string rather than a label.
             */
            const val EQUIPMENT_SCHEMA = "pg_equipment_entries"
            const val EQUIPMENT_TITLE = "equipment.title"
            const val EQUIPMENT_ADD_ROW = "equipment.add_row_label"
            const val EQUIPMENT_EQUIPMENT = "equipment.column_label.equipment"
            const val EQUIPMENT_EQUIPMENT_PLACEHOLDER = "equipment.column_label.equipment_placeholder"
            const val EQUIPMENT_QUANTITY = "equipment.column_label.quantity"
            const val EQUIPMENT_QUANTITY_PLACEHOLDER = "equipment.column_label.quantity_placeholder"
            const val EQUIPMENT_COMMENT = "equipment.column_label.comment"
            const val EQUIPMENT_COMMENT_PLACEHOLDER = "equipment.column_label.comment_placeholder"
            /**
             * The equipment hour keys reuse the worklog regular-hours strings, so editing those
             * resources changes the text in both tables.
             */
            const val EQUIPMENT_NUM_HOURS = "equipment.column_label.num_hours"
            const val EQUIPMENT_NUM_HOURS_SHORT = "equipment.column_label.num_hours_short"
            const val EQUIPMENT_NUM_HOURS_PLACEHOLDER = "equipment.column_label.num_hours_placeholder"

            const val SIGNATURE_TITLE = "signature_title"
            const val SIGNATURE_PLACEHOLDER = "signature_placeholder"
            /**
             * Resolves to the app's generic name string rather than a pgf-specific one.
             */
            const val SIGNATURE_NAME = "signature_name"
        }

        /**
         * The map is built once with the companion object. mapOf keeps the last pair when a key
         * repeats, so adding a duplicate key here would silently replace the earlier mapping.
         */
        private val translationKeyToValueMap = mapOf(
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
            TranslationKeys.WORKLOG_TRADE to R.string.pgf_worklog_crew,
            TranslationKeys.WORKLOG_TRADE_PLACEHOLDER to R.string.pgf_worklog_crew_placeholder,
            TranslationKeys.WORKLOG_NUM_HOURS to R.string.pgf_worklog_hours,
            TranslationKeys.WORKLOG_NUM_HOURS_PLACEHOLDER to R.string.pgf_worklog_hours_placeholder,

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

            TranslationKeys.SIGNATURE_TITLE to R.string.pgf_signature_title,
            TranslationKeys.SIGNATURE_PLACEHOLDER to R.string.pgf_signature_placeholder,
            TranslationKeys.SIGNATURE_NAME to R.string.name
        )

        /**
         * A null or empty key returns the default unchanged, and so does a key with no mapping.
         * For example, (ctx, "worklog.title", null) gives the localized worklog title, (ctx,
         * "unknown", null) gives null, and (ctx, "", "X") gives "X".
         */
        @JvmStatic
        fun getString(context: Context, translationKey: String?, default: String?) =
            if (!translationKey.isNullOrEmpty()) {
                // run passes the resource id as this, so getString receives the mapped id. An
                // unmapped key makes the lookup null and the elvis returns the default.
                translationKeyToValueMap[translationKey]?.run { context.getString(this) } ?: default
            } else default

        /**
         * This uses the same lookup as the Context overload, but the result is never null because
         * a missing default becomes EMPTY. For example, (res, "unknown", null) yields "-", (res,
         * null, "X") yields "X", and (res, "materials.title", "X") yields the localized materials
         * title whatever the default is.
         */
        @JvmStatic
        fun getString(res: Resources, translationKey: String?, default: String?) =
            if (!translationKey.isNullOrEmpty()) {
                // The parentheses make the default-or-dash fallback apply only when the key is
                // unmapped, so a mapped key always takes precedence over the default.
                translationKeyToValueMap[translationKey]?.run { res.getString(this) }
                    ?: (default ?: EMPTY)
            } else default ?: EMPTY
    }
}
