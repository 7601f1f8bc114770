/*
 * Defines the watt as a metric power unit, on which the Volts and VoltAmperes definitions in this
 * package build.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Watt

/**
 * Joules to 1 with Seconds to -1 makes this one joule per second, and no coefficient is passed.
 * Joules resolves from this package, while Seconds comes from the 1.0.0 set.
 */
object Watts : UnitDefinition(
    id = "autodesk.unit.unit:watts-1.0.1",
    displayName = "Watts",
    name = mapOf("fr-fr" to "Watts", "de-de" to "Watt", "pl-pl" to "Waty",
                  "es-es" to "Vatios", "ru-ru" to "Ватты", "en-gb" to "Watts", "ja-jp" to "ワット",
                  "zh-cn" to "瓦", "cs-cz" to "Watty", "zh-tw" to "瓦", "ko-kr" to "와트",
                  "pt-br" to "Watts", "it-it" to "Watt", "en-us" to "Watts"),
    unitSystem = UnitSystem.Metric,
    applicablePrecisions = setOf(Watt),
    baseComposition = mapOf(Joules to 1, Seconds to -1)
)
