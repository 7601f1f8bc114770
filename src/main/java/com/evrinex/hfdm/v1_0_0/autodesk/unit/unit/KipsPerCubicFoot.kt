package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerFtSup3

/**
 * Unit - Kips per cubic foot
 *
 * @see KipPerFtSup3
 * @see Kips
 * @see CubicFeet
 */
public object KipsPerCubicFoot : UnitDefinition(
    id = "autodesk.unit.unit:kipsPerCubicFoot-1.0.0",
    name = "Kips per cubic foot",
    localization = mapOf(
        "fr-fr" to "Kilolivres par pied cube",
        "de-de" to "Kilopfund pro Kubikfuß",
        "pl-pl" to "Kipy na stopę sześcienną",
        "es-es" to "Kips por pie cúbico",
        "ru-ru" to "Кипы на кубический фут",
        "en-gb" to "Kips per cubic foot",
        "ja-jp" to "キップ/立方フィート",
        "zh-cn" to "千磅/立方英尺",
        "cs-cz" to "Kipy na krychlovou stopu",
        "zh-tw" to "千磅/立方英尺",
        "ko-kr" to "세제곱 피트당 킵",
        "pt-br" to "Kips por pé cúbico",
        "it-it" to "Kip per piede cubo",
        "en-us" to "Kips per cubic foot",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipPerFtSup3),
    units = mapOf(
        Kips to 1,
        CubicFeet to -1,
    ),
)
