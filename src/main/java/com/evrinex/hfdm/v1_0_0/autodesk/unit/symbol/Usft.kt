/*
 * Defines the US survey feet symbol USft with a fourteen-locale table, placed as a suffix with
 * spacing like the other unit symbols here.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * fr-fr and pl-pl write Usft with one capital, and es-es, ru-ru and ko-kr use localized phrases.
 * The remaining nine locales copy the base text.
 */
object Usft : SymbolDefinition(
    id = "autodesk.unit.symbol:usft-1.0.0",
    unit = "autodesk.unit.unit:usSurveyFeet-1.0.0",
    symbol = "USft",
    localizations = mapOf(
        "fr-fr" to "Usft",
        "de-de" to "USft",
        "pl-pl" to "Usft",
        "es-es" to "Pies EE. UU.",
        "ru-ru" to "фт США",
        "en-gb" to "USft",
        "ja-jp" to "USft",
        "zh-cn" to "USft",
        "cs-cz" to "USft",
        "zh-tw" to "USft",
        "ko-kr" to "미국 피트",
        "pt-br" to "USft",
        "it-it" to "USft",
        "en-us" to "USft",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
