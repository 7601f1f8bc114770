/*
 * Defines the ampere hour as a metric unit built as the product of Amperes and Hours, with
 * fourteen localized names and the ADashH symbol, given to UnitDefinition in one constructor call.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ADashH

/**
 * No multiplier is given, so the scale comes only from the two numerator units, each to the first
 * power. Hours is named in full from the com.evrinex.hfdm.v1_0_1 package, while Amperes resolves
 * in this package.
 */
object AmpereHours : UnitDefinition(
    uri = "autodesk.unit.unit:ampereHours-1.0.0",
    name = "Ampere hours",
    names = mapOf(
            "fr-fr" to "Ampères-heures",
            "de-de" to "Amperestunden",
            "pl-pl" to "Amperogodziny",
            "es-es" to "Amperio horas",
            "ru-ru" to "Ампер-часы",
            "en-gb" to "Ampere hours",
            "ja-jp" to "アンペア時",
            "zh-cn" to "安培小时",
            "cs-cz" to "Ampérhodiny",
            "zh-tw" to "安培小時",
            "ko-kr" to "암페어시",
            "pt-br" to "Ampères-hora",
            "it-it" to "Ampere-ore",
            "en-us" to "Ampere hours",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(ADashH),
    numerator = mapOf(
            Amperes to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours to 1,
        )
)
