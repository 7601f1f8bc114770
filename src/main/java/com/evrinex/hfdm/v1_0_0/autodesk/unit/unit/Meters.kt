/*
 * Defines meters as a metric UnitDefinition singleton that has no numerator map and carries two
 * symbols in its set, Meter and MetersAndCentimeters.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Meter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MetersAndCentimeters

/**
 * MegawattHours-style derived units here, such as MetersPerSecond and MetersOfWaterColumn, put
 * this object in their numerator maps, so changing it affects them too.
 */
object Meters : UnitDefinition(
    "autodesk.unit.unit:meters-1.0.0",
    "Meters",
    mapOf(
        "fr-fr" to "Mètres",
        "de-de" to "Meter",
        "pl-pl" to "Metry",
        "es-es" to "Metros",
        "ru-ru" to "Метры",
        "en-gb" to "Meters",
        "ja-jp" to "メートル",
        "zh-cn" to "米",
        "cs-cz" to "Metry",
        "zh-tw" to "公尺",
        "ko-kr" to "미터",
        "pt-br" to "Metros",
        "it-it" to "Metri",
        "en-us" to "Meters",
    ),
    UnitSystem.Metric,
    setOf(Meter, MetersAndCentimeters),
)
