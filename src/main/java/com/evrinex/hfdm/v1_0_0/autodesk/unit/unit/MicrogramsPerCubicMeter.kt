/*
 * Declares one shared metric concentration unit with a single symbol. Its denominators map
 * combines Micrograms from this package, weighted 1, with CubicMeters from the v1_0_1 package,
 * weighted -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UgPerMSup3

/**
 * Reading Micrograms here initializes that object first if nothing has touched it yet, and that in
 * turn pulls in its Micro and Grams references. Only CubicMeters needs the full package path.
 */
object MicrogramsPerCubicMeter : UnitDefinition(
    "autodesk.unit.unit:microgramsPerCubicMeter-1.0.0",
    "Micrograms per cubic meter",
    mapOf(
        "fr-fr" to "Microgrammes par mètre cube",
        "de-de" to "Mikrogramm pro Kubikmeter",
        "pl-pl" to "Mikrogramy na metr sześcienny",
        "es-es" to "Microgramos por metro cúbico",
        "ru-ru" to "Микрограммы на кубический метр",
        "en-gb" to "Micrograms per cubic meter",
        "ja-jp" to "マイクログラム/立方メートル",
        "zh-cn" to "微克/立方米",
        "cs-cz" to "Mikrogramů na metr krychlový",
        "zh-tw" to "微克/立方公尺",
        "ko-kr" to "입방 미터당 마이크로그램",
        "pt-br" to "Microgramas por metro cúbico",
        "it-it" to "Microgrammi per metro cubo",
        "en-us" to "Micrograms per cubic meter",
    ),
    UnitSystem.Metric,
    setOf(UgPerMSup3),
    denominators = mapOf(
        Micrograms to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters to -1,
    ),
)
