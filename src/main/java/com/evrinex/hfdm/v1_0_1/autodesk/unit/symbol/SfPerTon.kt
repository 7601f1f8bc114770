package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:sfPerTon-1.0.1'. */
object SfPerTon : SymbolDefinition(
    id = "autodesk.unit.symbol:sfPerTon-1.0.1",
    compatibleUnit = "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.1",
    defaultLabel = "SF/ton",
    displayLabels = mapOf(
        "fr-fr" to "SF/ton",
        "de-de" to "SF/ton",
        "pl-pl" to "SF/ton",
        "es-es" to "SF/tonelada",
        "ru-ru" to "кв. фт/т",
        "en-gb" to "SF/ton",
        "ja-jp" to "SF/ton",
        "zh-cn" to "SF/ton",
        "cs-cz" to "SF/ton",
        "zh-tw" to "SF/ton",
        "ko-kr" to "SF/ton",
        "pt-br" to "SF/ton",
        "it-it" to "SF/ton",
        "en-us" to "SF/ton",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
