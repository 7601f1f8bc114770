/*
 * Declares one symbol that ties the siemens unit id to the default text "S", with fourteen locale
 * entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, with a two-letter Cyrillic form; all other locales keep "S".
 */
object Siemens: SymbolDefinition(
    id = "autodesk.unit.symbol:siemens-1.0.0",
    unitId = "autodesk.unit.unit:siemens-1.0.0",
    default = "S",
    abbreviations = mapOf(
        "fr-fr" to "S",
        "de-de" to "S",
        "pl-pl" to "S",
        "es-es" to "S",
        "ru-ru" to "См",
        "en-gb" to "S",
        "ja-jp" to "S",
        "zh-cn" to "S",
        "cs-cz" to "S",
        "zh-tw" to "S",
        "ko-kr" to "S",
        "pt-br" to "S",
        "it-it" to "S",
        "en-us" to "S"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
