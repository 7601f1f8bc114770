/*
 * Defines one unit symbol as a singleton whose whole content is the arguments handed to
 * SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Passes the symbol identifier, its unit's identifier, default text, per-locale text, suffix
 * placement and a true flag; all fourteen locales map to the same text as the default.
 */
public object Gravity : SymbolDefinition(
    "autodesk.unit.symbol:gravity-1.0.2",
    "autodesk.unit.unit:standardGravity-1.0.1",
    "\uD835\uDE28",
    mapOf(
        "fr-fr" to "\uD835\uDE28",
        "de-de" to "\uD835\uDE28",
        "pl-pl" to "\uD835\uDE28",
        "es-es" to "\uD835\uDE28",
        "ru-ru" to "\uD835\uDE28",
        "en-gb" to "\uD835\uDE28",
        "ja-jp" to "\uD835\uDE28",
        "zh-cn" to "\uD835\uDE28",
        "cs-cz" to "\uD835\uDE28",
        "zh-tw" to "\uD835\uDE28",
        "ko-kr" to "\uD835\uDE28",
        "pt-br" to "\uD835\uDE28",
        "it-it" to "\uD835\uDE28",
        "en-us" to "\uD835\uDE28"
    ),
    SymbolPlacement.Suffix,
    true
)
