/*
 * Gives the word form Tons for the US tonnes mass unit, with a locale table translated into each
 * language rather than copied from the base text.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The table, placement and spacing equal those of the force Tons symbol field for field, and only
 * id and unit differ. For example, both give Tonnen under de-de.
 */
object UsTonnesMassTons : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesMassTons-1.0.0",
    unit = "autodesk.unit.unit:usTonnesMass-1.0.0",
    symbol = "Tons",
    localizations = mapOf(
        "fr-fr" to "Tonnes",
        "de-de" to "Tonnen",
        "pl-pl" to "Tony",
        "es-es" to "Toneladas",
        "ru-ru" to "Тонны",
        "en-gb" to "Tons",
        "ja-jp" to "トン",
        "zh-cn" to "吨",
        "cs-cz" to "Tuny",
        "zh-tw" to "噸",
        "ko-kr" to "톤",
        "pt-br" to "Toneladas",
        "it-it" to "Tonnellate",
        "en-us" to "Tons",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
