/*
 * Defines the ohm meters symbol as a singleton SymbolDefinition, built from the ohm word joined to
 * m by a middle dot.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * de-de Ohm·m, es-es ohmio·m and ru-ru Ом·м are translated, while pl-pl, ja-jp and pt-br use ohm·m
 * here, unlike their entries in Ohm.
 */
object OhmM : SymbolDefinition(
    id = "autodesk.unit.symbol:ohmM-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ohmMeters-1.0.0",
    description = "ohm·m",
    perLocaleSymbols = mapOf(
        "fr-fr" to "ohm·m",
        "de-de" to "Ohm·m",
        "pl-pl" to "ohm·m",
        "es-es" to "ohmio·m",
        "ru-ru" to "Ом·м",
        "en-gb" to "ohm·m",
        "ja-jp" to "ohm·m",
        "zh-cn" to "ohm·m",
        "cs-cz" to "ohm·m",
        "zh-tw" to "ohm·m",
        "ko-kr" to "ohm·m",
        "pt-br" to "ohm·m",
        "it-it" to "ohm·m",
        "en-us" to "ohm·m"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
