/*
 * Declares the symbol for the newtons unit as one shared SymbolDefinition object, whose arguments
 * are fixed when the object is first accessed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales repeat the description text exactly, and ru-ru alone supplies a Cyrillic
 * letter.
 */
object Newton : SymbolDefinition(
    id = "autodesk.unit.symbol:newton-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:newtons-1.0.0",
    description = "N",
    perLocaleSymbols = mapOf(
        "fr-fr" to "N",
        "de-de" to "N",
        "pl-pl" to "N",
        "es-es" to "N",
        "ru-ru" to "Н",
        "en-gb" to "N",
        "ja-jp" to "N",
        "zh-cn" to "N",
        "cs-cz" to "N",
        "zh-tw" to "N",
        "ko-kr" to "N",
        "pt-br" to "N",
        "it-it" to "N",
        "en-us" to "N"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
