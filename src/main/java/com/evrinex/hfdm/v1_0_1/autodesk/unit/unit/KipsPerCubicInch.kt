/*
 * Registers kips per cubic inch as one shared imperial unit definition, carrying an id, an English
 * name, fourteen localized names keyed by lowercase language-region tags, one display symbol and a
 * derivation from other units.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerInSup3

/**
 * The definition map reads as Kips^1 × CubicInches^-1, the same shape as KipsPerCubicFoot with the
 * volume unit swapped.
 */
object KipsPerCubicInch : UnitDefinition(
    "autodesk.unit.unit:kipsPerCubicInch-1.0.1",
    "Kips per cubic inch",
    mapOf(
        "fr-fr" to "Kilolivres par pouce cube",
        "de-de" to "Kilopfund pro Kubikzoll",
        "pl-pl" to "Kipy na cal sześcienny",
        "es-es" to "Kips por pulgada cúbica",
        "ru-ru" to "Кипы на кубический дюйм",
        "en-gb" to "Kips per cubic inch",
        "ja-jp" to "キップ/立方インチ",
        "zh-cn" to "千磅/立方英寸",
        "cs-cz" to "Kipy na krychlový palec",
        "zh-tw" to "千磅/立方英寸",
        "ko-kr" to "세제곱 인치당 킵",
        "pt-br" to "Kips por polegada cúbica",
        "it-it" to "Kip per pollice cubo",
        "en-us" to "Kips per cubic inch",
    ),
    UnitSystem.Imperial,
    setOf(
        KipPerInSup3,
    ),
    definition = mapOf(
        Kips to 1,
        CubicInches to -1,
    )
)
