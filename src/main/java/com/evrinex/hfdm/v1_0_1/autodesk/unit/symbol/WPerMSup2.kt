/*
 * Declares the "W/m²" symbol for the wattsPerSquareMeter-1.0.1 unit id as a SymbolDefinition
 * singleton placed as a suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales reuse the default unchanged; "ru-ru" translates watt and metre and keeps the
 * superscript ² character, as WPerMSup3 does with ³.
 */
object WPerMSup2 : SymbolDefinition("autodesk.unit.symbol:wPerMSup2-1.0.1",
"autodesk.unit.unit:wattsPerSquareMeter-1.0.1",
"W/m²",
mapOf<String, String>(
        "fr-fr" to "W/m²",
        "de-de" to "W/m²",
        "pl-pl" to "W/m²",
        "es-es" to "W/m²",
        "ru-ru" to "Вт/м²",
        "en-gb" to "W/m²",
        "ja-jp" to "W/m²",
        "zh-cn" to "W/m²",
        "cs-cz" to "W/m²",
        "zh-tw" to "W/m²",
        "ko-kr" to "W/m²",
        "pt-br" to "W/m²",
        "it-it" to "W/m²",
        "en-us" to "W/m²"), SymbolPlacement.Suffix, true)
