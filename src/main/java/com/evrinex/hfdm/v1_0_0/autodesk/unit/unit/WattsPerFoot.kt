package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFt

/**
 * Power (energy per unit time) per unit length
 *
 * Abstract Expression: W * ft^-1
 */
object WattsPerFoot :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerFoot-1.0.0",
        name = "Watts per foot",
        symbols = setOf(WPerFt,),
        displayNames = mapOf(
            "fr-fr" to "Watts par pied",
            "de-de" to "Watt pro Fuß",
            "pl-pl" to "Waty na stopę",
            "es-es" to "Vatios por pie",
            "ru-ru" to "Ватты на фут",
            "en-gb" to "Watts per foot",
            "ja-jp" to "ワット/フィート",
            "zh-cn" to "瓦/英尺",
            "cs-cz" to "Watty na stopu",
            "zh-tw" to "瓦/英尺",
            "ko-kr" to "피트당 와트",
            "pt-br" to "Watts por pé",
            "it-it" to "Watt per piede",
            "en-us" to "Watts per foot",

            ),
        definition = mapOf(
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet to -1
        ),
        unitSystem = UnitSystem.Imperial
    )
