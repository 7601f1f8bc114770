/*
 * Defines the "psi" symbol for the poundsForcePerSquareInch unit type, a dataType that Psia and
 * Psig also use.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, writing "lb/in²" instead of "psi". Because three symbols share this
 * dataType, each one is told apart by its typeId. isSupported is true.
 */
object Psi : SymbolDefinition(
    typeId = "autodesk.unit.symbol:psi-1.0.0",
    dataType = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0",
    symbol = "psi",
    translations = mapOf(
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
        "en-us" to "psi"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
