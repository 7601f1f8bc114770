/*
 * Declares a singleton SymbolDefinition for US gallons, with default text "gal" and fourteen
 * locale-specific strings.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * This map has the most overrides in this set: ru-ru "гал", zh-tw "加侖" and pt-br "galões" differ
 * from "gal". The remaining eleven locales repeat the default.
 */
object Gal : SymbolDefinition(
    id = "autodesk.unit.symbol:gal-1.0.1",
    typeId = "autodesk.unit.unit:usGallons-1.0.1",
    symbol = "gal",
    symbolMap = mapOf(
        "fr-fr" to "gal",
            "de-de" to "gal",
            "pl-pl" to "gal",
            "es-es" to "gal",
            "ru-ru" to "гал",
            "en-gb" to "gal",
            "ja-jp" to "gal",
            "zh-cn" to "gal",
            "cs-cz" to "gal",
            "zh-tw" to "加侖",
            "ko-kr" to "gal",
            "pt-br" to "galões",
            "it-it" to "gal",
            "en-us" to "gal",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
