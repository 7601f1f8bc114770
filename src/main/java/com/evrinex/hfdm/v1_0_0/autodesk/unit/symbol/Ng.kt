/*
 * Supplies the nanograms unit symbol as a singleton SymbolDefinition with suffix placement and
 * autoMakesPlural set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Both the symbol id and the unitDefinitionId end in -1.0.0, which matches the v1_0_0 package this
 * object lives in, and ru-ru uses Cyrillic нг.
 */
object Ng : SymbolDefinition(
    id = "autodesk.unit.symbol:ng-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:nanograms-1.0.0",
    description = "ng",
    perLocaleSymbols = mapOf(
        "fr-fr" to "ng",
        "de-de" to "ng",
        "pl-pl" to "ng",
        "es-es" to "ng",
        "ru-ru" to "нг",
        "en-gb" to "ng",
        "ja-jp" to "ng",
        "zh-cn" to "ng",
        "cs-cz" to "ng",
        "zh-tw" to "ng",
        "ko-kr" to "ng",
        "pt-br" to "ng",
        "it-it" to "ng",
        "en-us" to "ng"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
