/*
 * Supplies the constant symbol record for micrometers per meter per degree Celsius, matching the
 * Fahrenheit microinch entry in layout, placement and spacing.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The parenthesised denominator and middle dot are kept in every locale. Only ru-ru swaps the
 * length abbreviations for Cyrillic ones, and it keeps °C.
 */
object UmPerMDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:umPerMDegreeC-1.0.0",
    unit = "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.0",
    symbol = "µm/(m·°C)",
    localizations = mapOf(
        "fr-fr" to "µm/(m·°C)",
        "de-de" to "µm/(m·°C)",
        "pl-pl" to "µm/(m·°C)",
        "es-es" to "µm/(m·°C)",
        "ru-ru" to "мкм/(м·°C)",
        "en-gb" to "µm/(m·°C)",
        "ja-jp" to "µm/(m·°C)",
        "zh-cn" to "µm/(m·°C)",
        "cs-cz" to "µm/(m·°C)",
        "zh-tw" to "µm/(m·°C)",
        "ko-kr" to "µm/(m·°C)",
        "pt-br" to "µm/(m·°C)",
        "it-it" to "µm/(m·°C)",
        "en-us" to "µm/(m·°C)",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
