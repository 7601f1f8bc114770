/*
 * Registers one immutable unit symbol as a Kotlin singleton. Every use refers to the same
 * SymbolDefinition instance, built once from these constructor arguments.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The unitDefinitionId ties this symbol to its unit. Of the 14 locales, only ru-ru differs from
 * the description, and it uses Cyrillic letters.
 */
object NSPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:nSPerMSup2-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:newtonSecondsPerSquareMeter-1.0.0",
    description = "N·s/m²",
    perLocaleSymbols = mapOf(
        "fr-fr" to "N·s/m²",
        "de-de" to "N·s/m²",
        "pl-pl" to "N·s/m²",
        "es-es" to "N·s/m²",
        "ru-ru" to "Н·с/м²",
        "en-gb" to "N·s/m²",
        "ja-jp" to "N·s/m²",
        "zh-cn" to "N·s/m²",
        "cs-cz" to "N·s/m²",
        "zh-tw" to "N·s/m²",
        "ko-kr" to "N·s/m²",
        "pt-br" to "N·s/m²",
        "it-it" to "N·s/m²",
        "en-us" to "N·s/m²"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
