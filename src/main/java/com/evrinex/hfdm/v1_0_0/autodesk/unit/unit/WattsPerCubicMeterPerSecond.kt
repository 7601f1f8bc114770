package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WSPerMSup3

/**
 * Power per unit of volumetric flow rate.
 *
 * Abstract Expression: W * ((m^3)/s)^-1
 */
object WattsPerCubicMeterPerSecond :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerCubicMeterPerSecond-1.0.0",
        name = "Watts per cubic meter per second",
        symbols = setOf(WSPerMSup3,),
        displayNames = mapOf(
            "fr-fr" to "Watts par mètre cube par seconde",
            "de-de" to "Watt pro Kubikmeter pro Sekunde",
            "pl-pl" to "Waty na metr sześcienny na sekundę",
            "es-es" to "Vatios por metro cúbico por segundo",
            "ru-ru" to "Ватты на кубический метр в секунду",
            "en-gb" to "Watts per cubic meter per second",
            "ja-jp" to "ワット/立方メートル/秒",
            "zh-cn" to "瓦/立方米/秒",
            "cs-cz" to "Watty na krychlový metr za sekundu",
            "zh-tw" to "瓦/立方公尺/秒",
            "ko-kr" to "초당 세제곱 미터당 와트",
            "pt-br" to "Watts por metro cúbico por segundo",
            "it-it" to "Watt per metro cubo al secondo",
            "en-us" to "Watts per cubic meter per second",

            ),
        definition = mapOf(
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerSecond to -1
        ),
        unitSystem = UnitSystem.Metric
    )
