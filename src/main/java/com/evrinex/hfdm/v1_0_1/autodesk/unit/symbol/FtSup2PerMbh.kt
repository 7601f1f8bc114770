/*
 * Declares a singleton SymbolDefinition whose typeId names square feet per 1000 British thermal
 * units per hour, shown by default as "ft²/MBh".
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs here, replacing "MBh" with a longer Cyrillic abbreviation. Any new locale
 * entry needs a distinct key, because mapOf keeps only the last value for a duplicate key.
 */
object FtSup2PerMbh : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerMbh-1.0.1",
    typeId = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1",
    symbol = "ft²/MBh",
    symbolMap = mapOf(
        "fr-fr" to "ft²/MBh",
            "de-de" to "ft²/MBh",
            "pl-pl" to "ft²/MBh",
            "es-es" to "ft²/MBh",
            "ru-ru" to "фт²/МБТЕ",
            "en-gb" to "ft²/MBh",
            "ja-jp" to "ft²/MBh",
            "zh-cn" to "ft²/MBh",
            "cs-cz" to "ft²/MBh",
            "zh-tw" to "ft²/MBh",
            "ko-kr" to "ft²/MBh",
            "pt-br" to "ft²/MBh",
            "it-it" to "ft²/MBh",
            "en-us" to "ft²/MBh",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
