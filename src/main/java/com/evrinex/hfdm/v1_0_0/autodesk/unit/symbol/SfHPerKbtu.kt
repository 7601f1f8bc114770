/*
 * Declares one symbol for the unit id squareFeetPer1000BritishThermalUnitsPerHour, written by
 * default as "SF·h/kBtu" with a middle dot, plus fourteen locale texts.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Shares its unitId with SfPerMbh, so one unit has two symbols; a lookup by unit alone cannot tell
 * them apart, and only ru-ru differs from the default here.
 */
object SfHPerKbtu: SymbolDefinition(
    id = "autodesk.unit.symbol:sfHPerKbtu-1.0.0",
    unitId = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.0",
    default = "SF·h/kBtu",
    abbreviations = mapOf(
        "fr-fr" to "SF·h/kBtu",
        "de-de" to "SF·h/kBtu",
        "pl-pl" to "SF·h/kBtu",
        "es-es" to "SF·h/kBtu",
        "ru-ru" to "кв. фт·ч/кБТЕ",
        "en-gb" to "SF·h/kBtu",
        "ja-jp" to "SF·h/kBtu",
        "zh-cn" to "SF·h/kBtu",
        "cs-cz" to "SF·h/kBtu",
        "zh-tw" to "SF·h/kBtu",
        "ko-kr" to "SF·h/kBtu",
        "pt-br" to "SF·h/kBtu",
        "it-it" to "SF·h/kBtu",
        "en-us" to "SF·h/kBtu"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
