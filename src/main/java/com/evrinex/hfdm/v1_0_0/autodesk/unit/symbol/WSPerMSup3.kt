/*
 * Declares the suffix-placed symbol for the watts-per-cubic-meter-per-second unit id, with one
 * display string per locale key.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * fr-fr joins W and s with a space instead of the abbreviation's middle dot, and ru-ru uses
 * Cyrillic letters.
 */
public object WSPerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:wSPerMSup3-1.0.0",
    unitId = "autodesk.unit.unit:wattsPerCubicMeterPerSecond-1.0.0",
    abbreviation = "W·s/m³",
    symbols = mapOf("fr-fr" to "W s/m³","de-de" to "W·s/m³","pl-pl" to "W·s/m³","es-es" to "W·s/m³","ru-ru" to "Вт·с/м³","en-gb" to "W·s/m³","ja-jp" to "W·s/m³","zh-cn" to "W·s/m³","cs-cz" to "W·s/m³","zh-tw" to "W·s/m³","ko-kr" to "W·s/m³","pt-br" to "W·s/m³","it-it" to "W·s/m³","en-us" to "W·s/m³"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
