/*
 * Defines the "P" symbol for the poises unit type as a singleton SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, using the Cyrillic letter "П", while the other thirteen locales keep the
 * Latin "P". Placement is SymbolPlacement.Suffix and isSupported is true.
 */
object Poise : SymbolDefinition(
    typeId = "autodesk.unit.symbol:poise-1.0.0",
    dataType = "autodesk.unit.unit:poises-1.0.0",
    symbol = "P",
    translations = mapOf(
        "fr-fr" to "P",
        "de-de" to "P",
        "pl-pl" to "P",
        "es-es" to "P",
        "ru-ru" to "П",
        "en-gb" to "P",
        "ja-jp" to "P",
        "zh-cn" to "P",
        "cs-cz" to "P",
        "zh-tw" to "P",
        "ko-kr" to "P",
        "pt-br" to "P",
        "it-it" to "P",
        "en-us" to "P"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
