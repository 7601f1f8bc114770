package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgPerMSup3

/**
 * Kilograms per cubic meter
 */
public object KilogramsPerCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.1",
    name = "Kilograms per cubic meter",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes par mètre cube",
        "de-de" to "Kilogramm pro Kubikmeter",
        "pl-pl" to "Kilogramy na metr sześcienny",
        "es-es" to "Kilogramos por metro cúbico",
        "ru-ru" to "Килограммы на кубический метр",
        "en-gb" to "Kilograms per cubic meter",
        "ja-jp" to "キログラム/立方メートル",
        "zh-cn" to "千克/立方米",
        "cs-cz" to "Kilogramy na krychlový metr",
        "zh-tw" to "公斤/立方公尺",
        "ko-kr" to "세제곱 미터당 킬로그램",
        "pt-br" to "Quilogramas por metro cúbico",
        "it-it" to "Chilogrammi per metro cubo",
        "en-us" to "Kilograms per cubic meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KgPerMSup3),
    units = mapOf(
        Kilograms to 1,
        CubicMeters to -1
    )
)
