/*
 * Holds one table row for the row editor as a Parcelable value, with its values split by type into
 * six key-to-value maps. toValuesRowJson turns those maps back into a ValuesRowJson.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.os.Parcelable
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every map's keys and
 * values must be parcelable, as String and the boxed primitive types are.
 */
@Parcelize
data class ValuesRowData (
    val uid: String,
    val rank: Long,
    val isDeleted: Boolean,
    val stringValueMap: Map<String, String?>,
    val intValueMap: Map<String, Int?>,
    val longValueMap: Map<String, Long?>,
    val floatValueMap: Map<String, Float?>,
    val doubleValueMap: Map<String, Double?>,
    val booleanValueMap: Map<String, Boolean?>)
    : Parcelable {

        fun toValuesRowJson(): ValuesRowJson {

            // Starts from a new row that carries only uid and rank. The deletion flag and every
            // map entry are then copied onto it, one map at a time, in string, int, long, float,
            // double, boolean order.
            val valuesRowJson = ValuesRowJson.newInstance(uid, rank)
            valuesRowJson.isDeleted = isDeleted
            for (entry in stringValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }
            for (entry in intValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }
            for (entry in longValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }
            for (entry in floatValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }
            for (entry in doubleValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }
            for (entry in booleanValueMap) {
                valuesRowJson.setValue(entry.key, entry.value)
            }

            return valuesRowJson
        }
    }
