package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:sfPerMbh-1.0.1'. */
object SfPerMbh : SymbolDefinition(
    id = "autodesk.unit.symbol:sfPerMbh-1.0.1",
    compatibleUnit = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1",
    defaultLabel = "SF/MBh",
    displayLabels = mapOf(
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
        "en-us" to "SF/MBh",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
