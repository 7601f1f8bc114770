/*
 * Defines the "usgph" symbol for the usGallonsPerHour-1.0.1 unit id as a SymbolDefinition
 * singleton placed after the value.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the "ru-ru" entry differs from the default and spells the unit out in words; the other
 * thirteen locales reuse "usgph", as in the table in Usgpm.
 */
object Usgph: SymbolDefinition(
        "autodesk.unit.symbol:usgph-1.0.1",
        "autodesk.unit.unit:usGallonsPerHour-1.0.1",
        "usgph",
        mapOf("fr-fr"
                        to "usgph",
                "de-de" to "usgph",
                "pl-pl" to "usgph",
                "es-es" to "usgph",
                "ru-ru" to "галлон в час",
                "en-gb" to "usgph",
                "ja-jp" to "usgph",
                "zh-cn" to "usgph",
                "cs-cz" to "usgph",
                "zh-tw" to "usgph",
                "ko-kr" to "usgph",
                "pt-br" to "usgph",
                "it-it" to "usgph",
                "en-us" to "usgph"
        ),
        SymbolPlacement.Suffix,
        true)
