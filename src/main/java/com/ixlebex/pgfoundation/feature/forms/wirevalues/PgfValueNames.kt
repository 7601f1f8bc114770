package com.ixlebex.pgfoundation.feature.forms.wirevalues

/**
 * Each value is a literal wire key. Renaming a constant is harmless, but changing its string
 * changes which key is read and written.
 */
object PgfValueNames {

    /** Array, typically Reference Ids **/
    const val ARRAY = "array_val"

    /** Index of the selected choice. **/
    const val CHOICE = "choice_val"

    /** Company uid **/
    const val COMPANY_ID = "company_id"

    /** Seconds since the epoch, UTC **/
    const val DATE = "date_val"

    /** Table entry or single select drop down field description **/
    const val DESCRIPTION = "description"

    const val HEADCOUNT = "headcount"

    /** List item type **/
    const val ITEM = "item"

    /** String, entry value in reference rows **/
    const val NAME = "name"

    /** Table entry notes free text **/
    const val NOTES = "notes"

    /** Table numeric entry quantity number, date number, or plus/minus number value **/
    const val NUMBER = "number_val"

    /** Last updater **/
    const val UPDATED_BY = "updated_by"

    /** Last updated **/
    const val UPDATED_AT = "updated_at"

    /** An inner name for the value model **/
    const val DROPDOWN_MODIFIER = "dropdown"

    const val QUANTITY = "quantity"

    /** The role_id a priori **/
    const val ROLE_ID = "role_id"

    /** The role_name a posteriori**/
    const val ROLE_NAME = "role_name"
    /**
     * The name and the key differ: signature data lives under "svg_val".
     */
    const val SIGNATURE = "svg_val"
    const val TIMESPAN = "timespan"
    /**
     * This is a separate key from TIMESPAN, so reading one never yields the other.
     */
    const val OT_TIMESPAN = "ot_timespan"

    /** Trade value of ReferenceCompany or NetPloyInviteCompany **/
    const val TRADE = "trade"

    /** Text entry value, single select value, multi select value in select metadata **/
    const val TEXT = "text_val"

    /** Measurement name in plus minus metadata **/
    const val UNIT = "unit"

    /** Boolean value true false fields **/
    const val TOGGLE = "toggle_val"
}
