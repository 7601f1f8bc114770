/*
 * Declares the metric flow-rate unit liters per second as a single UnitDefinition instance, with a
 * versioned key, an English label, names keyed by lowercase language-region tag, two accepted
 * symbols and its makeup from other unit objects.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerS
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lps

/**
 * Liters comes from this package but Seconds from the v1_0_0 package, so the components mix
 * versions; 6 liters over 3 seconds reads as 2 here.
 */
object LitersPerSecond : UnitDefinition(
    key = "autodesk.unit.unit:litersPerSecond-1.0.1",
    label = "Liters per second",
    localization = mapOf(
        "fr-fr" to "Litres par seconde",
        "de-de" to "Liter pro Sekunde",
        "pl-pl" to "Litry na sekundę",
        "es-es" to "Litros por segundo",
        "ru-ru" to "Литры в секунду",
        "en-gb" to "Liters per second",
        "ja-jp" to "リットル/秒",
        "zh-cn" to "升/秒",
        "cs-cz" to "Litry za sekundu",
        "zh-tw" to "公升/秒",
        "ko-kr" to "초당 리터",
        "pt-br" to "Litros por segundo",
        "it-it" to "Litri al secondo",
        "en-us" to "Liters per second"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Lps, LPerS),
    // Base units with their exponents; negative exponents divide
    components = mapOf(
        Liters to 1,
        Seconds to -1
    )
)
