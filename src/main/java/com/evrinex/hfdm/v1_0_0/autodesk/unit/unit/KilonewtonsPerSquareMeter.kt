package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerMSup2

/**
 * Represents force acting over an area.
 */
public object KilonewtonsPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.0",
    primaryName = "Kilonewtons per square meter",
    names = mapOf(
        "fr-fr" to "Kilonewtons par mètre carré",
        "de-de" to "Kilonewton pro Quadratmeter",
        "pl-pl" to "Kiloniutony na metr kwadratowy",
        "es-es" to "Kilonewtons por metro cuadrado",
        "ru-ru" to "Килоньютоны на квадратный метр",
        "en-gb" to "Kilonewtons per square meter",
        "ja-jp" to "キロニュートン/平方メートル",
        "zh-cn" to "千牛顿/平方米",
        "cs-cz" to "Kilonewtony na čtvereční metr",
        "zh-tw" to "千牛頓/平方公尺",
        "ko-kr" to "제곱 미터당 킬로뉴턴",
        "pt-br" to "Quilonewtons por metro quadrado",
        "it-it" to "Kilonewton per metro quadro",
        "en-us" to "Kilonewtons per square meter",
    ),
    unitSystem = UnitSystem.Metric,
    requiredSymbols = setOf(KNPerMSup2),
    denominator = mapOf(
        Kilonewtons to 1,
        SquareMeters to -1
    ),
)
