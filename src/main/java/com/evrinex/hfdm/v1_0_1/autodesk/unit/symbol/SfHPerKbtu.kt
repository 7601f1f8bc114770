package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:sfHPerKbtu-1.0.1'. */
object SfHPerKbtu : SymbolDefinition(
    id = "autodesk.unit.symbol:sfHPerKbtu-1.0.1",
    compatibleUnit = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1",
    defaultLabel = "SF·h/kBtu",
    displayLabels = mapOf(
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
        "en-us" to "SF·h/kBtu",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
