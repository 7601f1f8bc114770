/*
 * Defines a singleton symbol for the cyclesPerSecond unit reference. It passes suffix placement
 * and a true default flag into SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, using a short Cyrillic abbreviation with a slash. The other thirteen locales
 * keep the Latin "cps".
 */
object Cps : SymbolDefinition(
    id = "autodesk.unit.symbol:cps-1.0.1",
    unitRef = "autodesk.unit.unit:cyclesPerSecond-1.0.1",
    text = "cps",
    localizedText = mapOf(
        "fr-fr" to "cps",
        "de-de" to "cps",
        "pl-pl" to "cps",
        "es-es" to "cps",
        "ru-ru" to "ц/с",
        "en-gb" to "cps",
        "ja-jp" to "cps",
        "zh-cn" to "cps",
        "cs-cz" to "cps",
        "zh-tw" to "cps",
        "ko-kr" to "cps",
        "pt-br" to "cps",
        "it-it" to "cps",
        "en-us" to "cps"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
