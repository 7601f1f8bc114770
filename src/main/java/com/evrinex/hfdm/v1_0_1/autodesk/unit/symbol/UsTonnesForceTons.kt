/*
 * Registers the display symbol "Tons" for the usTonnesForce-1.0.1 unit id as a singleton
 * SymbolDefinition, with text for each locale and suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The default text and the locale table match UsTonnesMassTons exactly; only the symbol id and the
 * unit id differ, so the text alone cannot tell the two apart.
 */
object UsTonnesForceTons : SymbolDefinition("autodesk.unit.symbol:usTonnesForceTons-1.0.1",
"autodesk.unit.unit:usTonnesForce-1.0.1",
"Tons",
mapOf<String, String>(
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
        "en-us" to "Tons"), SymbolPlacement.Suffix, true)
