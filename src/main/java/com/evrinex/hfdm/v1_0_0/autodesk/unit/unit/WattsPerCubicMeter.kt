package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup3

/**
 * Power per unit volume.
 *
 * Abstract Expression: W * m^-3
 */
object WattsPerCubicMeter :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerCubicMeter-1.0.0",
        name = "Watts per cubic meter",
        symbols = setOf(WPerMSup3,),
        displayNames = mapOf(
            "fr-fr" to "Watts par mètre cube",
            "de-de" to "Watt pro Kubikmeter",
            "pl-pl" to "Waty na metr sześcienny",
            "es-es" to "Vatios por metro cúbico",
            "ru-ru" to "Ватты на кубический метр",
            "en-gb" to "Watts per cubic meter",
            "ja-jp" to "ワット/立方メートル",
            "zh-cn" to "瓦/立方米",
            "cs-cz" to "Watty na krychlový metr",
            "zh-tw" to "瓦/立方公尺",
            "ko-kr" to "세제곱 미터당 와트",
            "pt-br" to "Watts por metro cúbico",
            "it-it" to "Watt per metro cubo",
            "en-us" to "Watts per cubic meter",

            ),
        definition = mapOf(
            Watts to 1,
            CubicMeters to -1
        ),
        unitSystem = UnitSystem.Metric
    )
