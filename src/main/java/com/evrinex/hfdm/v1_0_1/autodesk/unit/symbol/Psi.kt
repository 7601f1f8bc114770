package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:psi-1.0.1'. */
object Psi : SymbolDefinition(
    id = "autodesk.unit.symbol:psi-1.0.1",
    compatibleUnit = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1",
    defaultLabel = "psi",
    displayLabels = mapOf(
        "fr-fr" to "psi",
        "de-de" to "psi",
        "pl-pl" to "psi",
        "es-es" to "psi",
        "ru-ru" to "lb/in²",
        "en-gb" to "psi",
        "ja-jp" to "psi",
        "zh-cn" to "psi",
        "cs-cz" to "psi",
        "zh-tw" to "psi",
        "ko-kr" to "psi",
        "pt-br" to "psi",
        "it-it" to "psi",
        "en-us" to "psi",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
