/*
 * Declares a second symbol for the same unit id that SfHPerKbtu uses, written by default as
 * "SF/MBh", with fourteen locale texts and the flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Differs from SfHPerKbtu only in id and texts; the ru-ru entry is a long spelled-out phrase
 * rather than an abbreviation.
 */
object SfPerMbh: SymbolDefinition(
    id = "autodesk.unit.symbol:sfPerMbh-1.0.0",
    unitId = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.0",
    default = "SF/MBh",
    abbreviations = mapOf(
        "fr-fr" to "SF/MBh",
        "de-de" to "SF/MBh",
        "pl-pl" to "SF/MBh",
        "es-es" to "SF/MBh",
        "ru-ru" to "кв. фут/БТЕ в час в тысячах",
        "en-gb" to "SF/MBh",
        "ja-jp" to "SF/MBh",
        "zh-cn" to "SF/MBh",
        "cs-cz" to "SF/MBh",
        "zh-tw" to "SF/MBh",
        "ko-kr" to "SF/MBh",
        "pt-br" to "SF/MBh",
        "it-it" to "SF/MBh",
        "en-us" to "SF/MBh"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
