/*
 * Declares the suffix-placed symbol for the watts-per-cubic-meter unit id, with one display string
 * per locale key.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locales repeat the abbreviation except ru-ru, which uses Cyrillic letters.
 */
public object WPerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerMSup3-1.0.0",
    unitId = "autodesk.unit.unit:wattsPerCubicMeter-1.0.0",
    abbreviation = "W/m³",
    symbols = mapOf("fr-fr" to "W/m³","de-de" to "W/m³","pl-pl" to "W/m³","es-es" to "W/m³","ru-ru" to "Вт/м³","en-gb" to "W/m³","ja-jp" to "W/m³","zh-cn" to "W/m³","cs-cz" to "W/m³","zh-tw" to "W/m³","ko-kr" to "W/m³","pt-br" to "W/m³","it-it" to "W/m³","en-us" to "W/m³"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
