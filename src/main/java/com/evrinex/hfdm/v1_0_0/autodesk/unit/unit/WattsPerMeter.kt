package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerM

/**
 * Power (energy per unit time) per unit length
 *
 * Abstract Expression: W * m^-1
 */
object WattsPerMeter :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerMeter-1.0.0",
        name = "Watts per meter",
        symbols = setOf(WPerM,),
        displayNames = mapOf(
            "fr-fr" to "Watts par mètre",
            "de-de" to "Watt pro Meter",
            "pl-pl" to "Waty na metr",
            "es-es" to "Vatios por metro",
            "ru-ru" to "Ватты на метр",
            "en-gb" to "Watts per meter",
            "ja-jp" to "ワット/メートル",
            "zh-cn" to "瓦/米",
            "cs-cz" to "Watty na metr",
            "zh-tw" to "瓦/公尺",
            "ko-kr" to "미터당 와트",
            "pt-br" to "Watts por metro",
            "it-it" to "Watt per metro",
            "en-us" to "Watts per meter",

            ),
        definition = mapOf(
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to 1,
            Meters to -1
        ),
        unitSystem = UnitSystem.Metric
    )
