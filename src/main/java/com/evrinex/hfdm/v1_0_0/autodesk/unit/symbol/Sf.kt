/*
 * Declares one symbol that links the square-feet unit id to the default text "SF", with fourteen
 * locale entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from the default "SF"; the other thirteen entries repeat it unchanged.
 */
object Sf: SymbolDefinition(
    id = "autodesk.unit.symbol:sf-1.0.0",
    unitId = "autodesk.unit.unit:squareFeet-1.0.0",
    default = "SF",
    abbreviations = mapOf(
        "fr-fr" to "SF",
        "de-de" to "SF",
        "pl-pl" to "SF",
        "es-es" to "SF",
        "ru-ru" to "кв. фт",
        "en-gb" to "SF",
        "ja-jp" to "SF",
        "zh-cn" to "SF",
        "cs-cz" to "SF",
        "zh-tw" to "SF",
        "ko-kr" to "SF",
        "pt-br" to "SF",
        "it-it" to "SF",
        "en-us" to "SF"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
