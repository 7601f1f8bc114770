/*
 * Singleton symbol definition for the ergs unit type, fixed when the object is initialized.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The de-de entry capitalizes the base symbol, while ru-ru, zh-tw and ko-kr replace it; every
 * other locale repeats it unchanged.
 */
public object Erg : SymbolDefinition(
    id = "autodesk.unit.symbol:erg-1.0.0",
    unitTypeId = "autodesk.unit.unit:ergs-1.0.0",
    symbol = "erg",
    localizations = mapOf("fr-fr" to "erg", "de-de" to "Erg", "pl-pl" to "erg", "es-es" to "erg", "ru-ru" to "эрг", "en-gb" to "erg", "ja-jp" to "erg", "zh-cn" to "erg", "cs-cz" to "erg", "zh-tw" to "爾格", "ko-kr" to "에르그", "pt-br" to "erg", "it-it" to "erg", "en-us" to "erg"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
