/*
 * Defines the "usgpm" symbol for the usGallonsPerMinute-1.0.1 unit id as a SymbolDefinition
 * singleton placed as a suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The locale table has the same shape as the one in Usgph: thirteen locales keep "usgpm" and only
 * "ru-ru" carries a word form, so a change to one table is easy to miss in the other.
 */
object Usgpm: SymbolDefinition(
        "autodesk.unit.symbol:usgpm-1.0.1",
        "autodesk.unit.unit:usGallonsPerMinute-1.0.1",
        "usgpm",
        mapOf("fr-fr"
                        to "usgpm",
                "de-de" to "usgpm",
                "pl-pl" to "usgpm",
                "es-es" to "usgpm",
                "ru-ru" to "галлон в минуту",
                "en-gb" to "usgpm",
                "ja-jp" to "usgpm",
                "zh-cn" to "usgpm",
                "cs-cz" to "usgpm",
                "zh-tw" to "usgpm",
                "ko-kr" to "usgpm",
                "pt-br" to "usgpm",
                "it-it" to "usgpm",
                "en-us" to "usgpm"
        ),
        SymbolPlacement.Suffix,
        true)
