/*
 * Defines the "psig" symbol for the poundsForcePerSquareInch unit type, the same dataType that Psi
 * and Psia use.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Like Psia, only ru-ru spells the unit out in Russian, and its wording differs from the Psia
 * entry in its final word. isSupported is true.
 */
object Psig : SymbolDefinition(
    typeId = "autodesk.unit.symbol:psig-1.0.0",
    dataType = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0",
    symbol = "psig",
    translations = mapOf(
        "fr-fr" to "psig",
        "de-de" to "psig",
        "pl-pl" to "psig",
        "es-es" to "psig",
        "ru-ru" to "фунт на кв. дюйм, избыточный",
        "en-gb" to "psig",
        "ja-jp" to "psig",
        "zh-cn" to "psig",
        "cs-cz" to "psig",
        "zh-tw" to "psig",
        "ko-kr" to "psig",
        "pt-br" to "psig",
        "it-it" to "psig",
        "en-us" to "psig"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
