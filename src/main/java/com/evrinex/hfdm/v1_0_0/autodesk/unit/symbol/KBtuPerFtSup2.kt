/*
 * Defines the thousand-Btu-per-square-foot suffix symbol as one singleton SymbolDefinition,
 * pairing its symbol id with the unit id and carrying default and localized strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript two is a single character in every string; ru-ru puts both kBtu and ft into
 * Cyrillic, and the other locales match value.
 */
object KBtuPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kBtuPerFtSup2-1.0.0",
    unitId = "autodesk.unit.unit:thousandBritishThermalUnitsPerSquareFoot-1.0.0",
    value = "kBtu/ft²",
    localizedValues = mapOf(
        "fr-fr" to "kBtu/ft²",
        "de-de" to "kBtu/ft²",
        "pl-pl" to "kBtu/ft²",
        "es-es" to "kBtu/ft²",
        "ru-ru" to "кБТЕ/фут²",
        "en-gb" to "kBtu/ft²",
        "ja-jp" to "kBtu/ft²",
        "zh-cn" to "kBtu/ft²",
        "cs-cz" to "kBtu/ft²",
        "zh-tw" to "kBtu/ft²",
        "ko-kr" to "kBtu/ft²",
        "pt-br" to "kBtu/ft²",
        "it-it" to "kBtu/ft²",
        "en-us" to "kBtu/ft²"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
