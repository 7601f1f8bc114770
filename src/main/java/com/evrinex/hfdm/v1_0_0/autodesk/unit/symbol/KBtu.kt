/*
 * Defines the thousand-Btu energy suffix symbol as one singleton SymbolDefinition that ties the
 * symbol id to its unit id and carries localized display strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales reuse kBtu unchanged; ru-ru alone substitutes a Cyrillic abbreviation for the
 * whole symbol.
 */
object KBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:kBtu-1.0.0",
    unitId = "autodesk.unit.unit:thousandBritishThermalUnits-1.0.0",
    value = "kBtu",
    localizedValues = mapOf(
        "fr-fr" to "kBtu",
        "de-de" to "kBtu",
        "pl-pl" to "kBtu",
        "es-es" to "kBtu",
        "ru-ru" to "кБТЕ",
        "en-gb" to "kBtu",
        "ja-jp" to "kBtu",
        "zh-cn" to "kBtu",
        "cs-cz" to "kBtu",
        "zh-tw" to "kBtu",
        "ko-kr" to "kBtu",
        "pt-br" to "kBtu",
        "it-it" to "kBtu",
        "en-us" to "kBtu"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
