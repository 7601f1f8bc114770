/*
 * Defines millimeters as the Milli prefix applied to Meters, a metric unit with one symbol and
 * fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mm

/**
 * Microns shares Meters as its base but pairs it with the Micro prefix from the v1_0_1 package,
 * while this unit uses Milli from v1_0_0. No factor is passed.
 */
object Millimeters : UnitDefinition(
    id = "autodesk.unit.unit:millimeters-1.0.0",
    name = "Millimeters",
    localization = mapOf(
        "fr-fr" to "Millimètres",
        "de-de" to "Millimeter",
        "pl-pl" to "Milimetry",
        "es-es" to "Milímetros",
        "ru-ru" to "Миллиметры",
        "en-gb" to "Millimeters",
        "ja-jp" to "ミリメートル",
        "zh-cn" to "毫米",
        "cs-cz" to "Milimetry",
        "zh-tw" to "公釐",
        "ko-kr" to "밀리미터",
        "pt-br" to "Milímetros",
        "it-it" to "Millimetri",
        "en-us" to "Millimeters"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Mm),
    prefix = mapOf(Milli to 1),
    base = mapOf(Meters to 1)
)
