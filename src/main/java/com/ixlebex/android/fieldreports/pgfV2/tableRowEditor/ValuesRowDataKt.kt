/*
 * Rebuilds a ValuesRowData from a ValuesRowJson by reading each named value and filing it under
 * the map for its runtime type. LinkedHashMap keeps the order that valueNames gives.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import java.util.LinkedHashMap

fun ValuesRowJson.toValuesRowData(): ValuesRowData {

    val stringValueMap = LinkedHashMap<String, String?>()
    val intValueMap = LinkedHashMap<String, Int?>()
    val longValueMap = LinkedHashMap<String, Long?>()
    val floatValueMap = LinkedHashMap<String, Float?>()
    val doubleValueMap = LinkedHashMap<String, Double?>()
    val booleanValueMap = LinkedHashMap<String, Boolean?>()

    for(valueKey in valueNames()) {

        // A value whose type is none of the six listed matches no branch of the when below, so it
        // is kept in no map.
        val value = value(valueKey)

        // null values end up in the string map
        when(value) {
            is String? -> stringValueMap[valueKey] = value
            is Int? -> intValueMap[valueKey] = value
            is Long? -> longValueMap[valueKey] = value
            is Float? -> floatValueMap[valueKey] = value
            is Double? -> doubleValueMap[valueKey] = value
            is Boolean? -> booleanValueMap[valueKey] = value
        }
    }

    // rank() is converted with toLong() to fit the Long rank field, and the six filled maps are
    // passed in as the row's maps.
    return ValuesRowData(uid(), rank().toLong(), isDeleted, stringValueMap, intValueMap, longValueMap, floatValueMap, doubleValueMap, booleanValueMap)
}
