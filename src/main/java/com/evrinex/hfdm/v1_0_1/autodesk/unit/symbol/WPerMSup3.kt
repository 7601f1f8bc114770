/*
 * Declares the "W/m³" symbol for the wattsPerCubicMeter-1.0.1 unit id as a SymbolDefinition
 * singleton placed as a suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The default uses the single superscript character ³; thirteen locales reuse it unchanged and
 * only "ru-ru" gives Cyrillic abbreviations for watt and metre.
 */
object WPerMSup3 : SymbolDefinition("autodesk.unit.symbol:wPerMSup3-1.0.1",
"autodesk.unit.unit:wattsPerCubicMeter-1.0.1",
"W/m³",
mapOf<String, String>(
        "fr-fr" to "W/m³",
        "de-de" to "W/m³",
        "pl-pl" to "W/m³",
        "es-es" to "W/m³",
        "ru-ru" to "Вт/м³",
        "en-gb" to "W/m³",
        "ja-jp" to "W/m³",
        "zh-cn" to "W/m³",
        "cs-cz" to "W/m³",
        "zh-tw" to "W/m³",
        "ko-kr" to "W/m³",
        "pt-br" to "W/m³",
        "it-it" to "W/m³",
        "en-us" to "W/m³"), SymbolPlacement.Suffix, true)
