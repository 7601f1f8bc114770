/*
 * Defines turns as a metric angle unit of 2π radians, passing every argument positionally instead
 * of by name.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tr

/**
 * After the symbol set come a map with the Pi factor at power 1, a map with the Radians base at
 * power 1, and the trailing 2.0. Together these make one turn equal to 2 × π radians, so a half
 * turn is π radians. Keeping π as a separate factor leaves it out of the numeric literal.
 */
public object Turns : UnitDefinition(
    "autodesk.unit.unit:turns-1.0.0",
    "Turns",
    mapOf(
        "fr-fr" to "Tours",
        "de-de" to "Turn",
        "pl-pl" to "Turny",
        "es-es" to "Vueltas",
        "ru-ru" to "Витки",
        "en-gb" to "Turns",
        "ja-jp" to "ターン",
        "zh-cn" to "圈",
        "cs-cz" to "Otáčky",
        "zh-tw" to "圈",
        "ko-kr" to "회전",
        "pt-br" to "Voltas",
        "it-it" to "Giri",
        "en-us" to "Turns"
    ),
    UnitSystem.Metric,
    setOf(
        Tr
    ),
    mapOf(
        Pi to 1
    ),
    mapOf(
        Radians to 1
    ),
    2.0
)
