/*
 * Defines the turn as a metric angle unit tied to Radians from the 1.0.0 unit set instead of to a
 * 1.0.1 definition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Radians
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tr

/**
 * The coefficient 2.0 and one power of Pi in unitComposition together give the size of a turn, and
 * baseComposition names Radians as the unit they scale.
 */
object Turns : UnitDefinition(
    id = "autodesk.unit.unit:turns-1.0.1",
    displayName = "Turns",
    name = mapOf("fr-fr" to "Tours", "de-de" to "Turn", "pl-pl" to "Turny",
                  "es-es" to "Vueltas", "ru-ru" to "Витки", "en-gb" to "Turns", "ja-jp" to "ターン",
                  "zh-cn" to "圈", "cs-cz" to "Otáčky", "zh-tw" to "圈", "ko-kr" to "회전",
                  "pt-br" to "Voltas", "it-it" to "Giri", "en-us" to "Turns"),
    unitSystem = UnitSystem.Metric,
    applicablePrecisions = setOf(Tr),
    unitComposition = mapOf(Pi to 1),
    baseComposition = mapOf(Radians to 1),
    coefficient = 2.0
)
