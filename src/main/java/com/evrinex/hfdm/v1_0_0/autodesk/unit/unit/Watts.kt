package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Watt

/**
 * Power (energy per unit time), measured in watts
 *
 * Abstract Expression: J * s^-1
 */
object Watts :
    UnitDefinition(
        id = "autodesk.unit.unit:watts-1.0.0",
        name = "Watts",
        symbols = setOf(Watt,),
        displayNames = mapOf(
            "fr-fr" to "Watts",
            "de-de" to "Watt",
            "pl-pl" to "Waty",
            "es-es" to "Vatios",
            "ru-ru" to "Ватты",
            "en-gb" to "Watts",
            "ja-jp" to "ワット",
            "zh-cn" to "瓦",
            "cs-cz" to "Watty",
            "zh-tw" to "瓦",
            "ko-kr" to "와트",
            "pt-br" to "Watts",
            "it-it" to "Watt",
            "en-us" to "Watts",

            ),
        definition = mapOf(
            Joules to 1,
            Seconds to -1
        ),
        unitSystem = UnitSystem.Metric
    )
