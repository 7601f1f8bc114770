package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerIn

/**
 * Unit - Kips per inch
 *
 * @see KipPerIn
 * @see Kips
 * @see Inches
 */
public object KipsPerInch : UnitDefinition(
    id = "autodesk.unit.unit:kipsPerInch-1.0.0",
    name = "Kips per inch",
    localization = mapOf(
        "fr-fr" to "Kilolivres par pouce",
        "de-de" to "Kilopfund pro Zoll",
        "pl-pl" to "Kipy na cal",
        "es-es" to "Kips por pulgada",
        "ru-ru" to "Кипы на дюйм",
        "en-gb" to "Kips per inch",
        "ja-jp" to "キップ/インチ",
        "zh-cn" to "千磅/英寸",
        "cs-cz" to "Kipy na palec",
        "zh-tw" to "千磅/英寸",
        "ko-kr" to "인치당 킵",
        "pt-br" to "Kips por polegada",
        "it-it" to "Kip per pollice",
        "en-us" to "Kips per inch",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipPerIn),
    units = mapOf(
        Kips to 1,
        Inches to -1,
    ),
)
