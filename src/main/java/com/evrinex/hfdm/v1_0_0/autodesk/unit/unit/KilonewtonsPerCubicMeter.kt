package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerMSup3

/**
 * Represents force per unit volume.
 */
public object KilonewtonsPerCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.0",
    primaryName = "Kilonewtons per cubic meter",
    names = mapOf(
        "fr-fr" to "Kilonewtons par mètre cube",
        "de-de" to "Kilonewton pro Kubikmeter",
        "pl-pl" to "Kiloniutony na metr sześcienny",
        "es-es" to "Kilonewtons por metro cúbico",
        "ru-ru" to "Килоньютоны на кубический метр",
        "en-gb" to "Kilonewtons per cubic meter",
        "ja-jp" to "キロニュートン/立方メートル",
        "zh-cn" to "千牛顿/立方米",
        "cs-cz" to "Kilonewtony na krychlový metr",
        "zh-tw" to "千牛頓/立方公尺",
        "ko-kr" to "세제곱 미터당 킬로뉴턴",
        "pt-br" to "Quilonewtons por metro cúbico",
        "it-it" to "Kilonewton per metro cubo",
        "en-us" to "Kilonewtons per cubic meter",
    ),
    unitSystem = UnitSystem.Metric,
    requiredSymbols = setOf(KNPerMSup3),
    denominator = mapOf(
        Kilonewtons to 1,
        CubicMeters to -1
    ),
)
