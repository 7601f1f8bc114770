/*
 * Defines radians per second as a Metric UnitDefinition composed of Radians to the power 1 and
 * Seconds to the power -1, with RadPerS as its sole symbol synonym.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Radians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.RadPerS

/**
 * Both component units are imported from the v1_0_0 package, so this 1.0.1 definition depends on
 * those objects rather than on any in its own package.
 */
object RadiansPerSecond : UnitDefinition(
    id = "autodesk.unit.unit:radiansPerSecond-1.0.1",
    displayName = "Radians per second",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Radians par seconde",
        "de-de" to "Radiant pro Sekunde",
        "pl-pl" to "Radiany na sekundę",
        "es-es" to "Radianes por segundo",
        "ru-ru" to "Радианы в секунду",
        "en-gb" to "Radians per second",
        "ja-jp" to "ラジアン/秒",
        "zh-cn" to "弧度/秒",
        "cs-cz" to "Radiány za sekundu",
        "zh-tw" to "弳度/秒",
        "ko-kr" to "초당 라디안",
        "pt-br" to "Radianos por segundo",
        "it-it" to "Radianti al secondo",
        "en-us" to "Radians per second"
    ),
    unitSystem = UnitSystem.Metric,
    synonyms = setOf(
        RadPerS
    ),
    units = mapOf(
        Radians to 1,
        Seconds to -1
    )
)
