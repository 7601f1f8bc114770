/*
 * Defines kips per inch as an imperial unit object, the inch counterpart of KipsPerFoot, with the
 * same fourteen locale entries and a single symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerIn

/**
 * The exponents in the definition map give Kips^1 × Inches^-1; because Kips and Inches are
 * objects, reading them here makes them initialize first if they have not already.
 */
object KipsPerInch : UnitDefinition(
    "autodesk.unit.unit:kipsPerInch-1.0.1",
    "Kips per inch",
    mapOf(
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
    UnitSystem.Imperial,
    setOf(
        KipPerIn,
    ),
    definition = mapOf(
        Kips to 1,
        Inches to -1,
    )
)
