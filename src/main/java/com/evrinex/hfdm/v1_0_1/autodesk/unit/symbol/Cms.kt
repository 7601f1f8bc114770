/*
 * Defines a singleton symbol for the cubicMetersPerSecond unit reference. It differs from Cmh only
 * in its id, unitRef and text.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales repeat "CMS". The ru-ru entry writes the unit out with an abbreviation, a space
 * and a slash instead.
 */
object Cms : SymbolDefinition(
    id = "autodesk.unit.symbol:cms-1.0.1",
    unitRef = "autodesk.unit.unit:cubicMetersPerSecond-1.0.1",
    text = "CMS",
    localizedText = mapOf(
        "fr-fr" to "CMS",
        "de-de" to "CMS",
        "pl-pl" to "CMS",
        "es-es" to "CMS",
        "ru-ru" to "куб. м/с",
        "en-gb" to "CMS",
        "ja-jp" to "CMS",
        "zh-cn" to "CMS",
        "cs-cz" to "CMS",
        "zh-tw" to "CMS",
        "ko-kr" to "CMS",
        "pt-br" to "CMS",
        "it-it" to "CMS",
        "en-us" to "CMS"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
