package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:psia-1.0.1'. */
object Psia : SymbolDefinition(
    id = "autodesk.unit.symbol:psia-1.0.1",
    compatibleUnit = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1",
    defaultLabel = "psia",
    displayLabels = mapOf(
        "fr-fr" to "psia",
        "de-de" to "psia",
        "pl-pl" to "psia",
        "es-es" to "psia",
        "ru-ru" to "фунт на кв. дюйм, полный",
        "en-gb" to "psia",
        "ja-jp" to "psia",
        "zh-cn" to "psia",
        "cs-cz" to "psia",
        "zh-tw" to "psia",
        "ko-kr" to "psia",
        "pt-br" to "psia",
        "it-it" to "psia",
        "en-us" to "psia",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
