/*
 * Lists the custom attribute data types, each constant carrying its lowercase string form.
 */
package com.ixlebex.pgfoundation.feature.assets

enum class CustomAttributeDataType(val type: String) {
    TEXT(type = "text"),
    NUMERIC(type = "numeric"),
    SELECT(type = "select"),
    DATE(type = "date"),
    BOOLEAN(type = "boolean"),
    MULTI_SELECT(type = "multi_select")
}
