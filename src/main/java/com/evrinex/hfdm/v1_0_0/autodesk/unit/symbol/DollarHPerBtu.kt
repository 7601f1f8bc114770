/*
 * Defines a singleton symbol for currency per British thermal unit per hour, placed as a suffix
 * with a separating space and localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * A middle dot joins the currency sign and the hour in every entry, and only Russian differs from
 * the canonical text, using Cyrillic abbreviations for the hour and the thermal unit.
 */
object DollarHPerBtu: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarHPerBtu-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "$·h/Btu",
    symbols = mapOf(
        "fr-fr" to "$·h/Btu",
        "de-de" to "$·h/Btu",
        "pl-pl" to "$·h/Btu",
        "es-es" to "$·h/Btu",
        "ru-ru" to "$·ч/БТЕ",
        "en-gb" to "$·h/Btu",
        "ja-jp" to "$·h/Btu",
        "zh-cn" to "$·h/Btu",
        "cs-cz" to "$·h/Btu",
        "zh-tw" to "$·h/Btu",
        "ko-kr" to "$·h/Btu",
        "pt-br" to "$·h/Btu",
        "it-it" to "$·h/Btu",
        "en-us" to "$·h/Btu",
    ),
)
