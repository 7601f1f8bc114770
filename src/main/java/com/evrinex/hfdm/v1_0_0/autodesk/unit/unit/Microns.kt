/*
 * Defines microns as a metric unit built from Meters with the Micro prefix, with one symbol and
 * fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Micron
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * Unlike MicrometersPerMeterDegreeCelsius, this unit imports its Micro prefix from the v1_0_1
 * factor package, so the two units reference different prefix objects.
 */
object Microns : UnitDefinition(
    id = "autodesk.unit.unit:microns-1.0.0",
    name = "Microns",
    localization = mapOf(
        "fr-fr" to "Microns",
        "de-de" to "Mikrometer",
        "pl-pl" to "Mikrony",
        "es-es" to "Micras",
        "ru-ru" to "Микроны",
        "en-gb" to "Microns",
        "ja-jp" to "ミクロン",
        "zh-cn" to "微米",
        "cs-cz" to "Mikrony",
        "zh-tw" to "微米",
        "ko-kr" to "미크론",
        "pt-br" to "Mícrons",
        "it-it" to "Micron",
        "en-us" to "Microns"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Micron),
    prefix = mapOf(Micro to 1),
    base = mapOf(Meters to 1)
)
