/*
 * Defines the "rad/s" symbol for the radiansPerSecond unit type as a singleton SymbolDefinition,
 * following the same layout as Rad.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, using the Cyrillic "рад/с" so that it matches the ru-ru text in Rad. The
 * other thirteen locales keep "rad/s", and isSupported is true.
 */
object RadPerS : SymbolDefinition(
    typeId = "autodesk.unit.symbol:radPerS-1.0.0",
    dataType = "autodesk.unit.unit:radiansPerSecond-1.0.0",
    symbol = "rad/s",
    translations = mapOf(
        "fr-fr" to "rad/s",
        "de-de" to "rad/s",
        "pl-pl" to "rad/s",
        "es-es" to "rad/s",
        "ru-ru" to "рад/с",
        "en-gb" to "rad/s",
        "ja-jp" to "rad/s",
        "zh-cn" to "rad/s",
        "cs-cz" to "rad/s",
        "zh-tw" to "rad/s",
        "ko-kr" to "rad/s",
        "pt-br" to "rad/s",
        "it-it" to "rad/s",
        "en-us" to "rad/s"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
