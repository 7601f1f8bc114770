/*
 * Declares one symbol that ties a unit id to a default text "RH" and a table of per-locale texts,
 * keyed by lowercase language-region tags, together with placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Set up with Suffix placement and spaceBetween false, unlike most symbols here; the ru-ru, ja-jp
 * and zh-cn entries hold whole words rather than short abbreviations.
 */
object Rh: SymbolDefinition(
    id = "autodesk.unit.symbol:rh-1.0.0",
    unitId = "autodesk.unit.unit:percentage-1.0.1",
    default = "RH",
    abbreviations = mapOf(
        "fr-fr" to "HR",
        "de-de" to "RH",
        "pl-pl" to "RH",
        "es-es" to "HR",
        "ru-ru" to "Относительная влажность",
        "en-gb" to "RH",
        "ja-jp" to "相対湿度",
        "zh-cn" to "相对湿度",
        "cs-cz" to "RH",
        "zh-tw" to "RH",
        "ko-kr" to "RH",
        "pt-br" to "UR",
        "it-it" to "RH",
        "en-us" to "RH"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = false
)
