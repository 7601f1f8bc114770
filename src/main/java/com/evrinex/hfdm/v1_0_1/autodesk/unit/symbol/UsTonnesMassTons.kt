/*
 * Defines the spelled-out "Tons" symbol for the usTonnesMass-1.0.1 unit id, with translated text
 * for fourteen locales and suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Its default and translations are the same as UsTonnesForceTons, but it points at the mass unit
 * instead of the force unit, so text alone cannot tell the two apart; "en-gb" and "en-us" both
 * keep the default.
 */
object UsTonnesMassTons: SymbolDefinition(
        "autodesk.unit.symbol:usTonnesMassTons-1.0.1",
        "autodesk.unit.unit:usTonnesMass-1.0.1",
        "Tons",
        mapOf("fr-fr"
                        to "Tonnes",
                "de-de" to "Tonnen",
                "pl-pl" to "Tony",
                "es-es" to "Toneladas",
                "ru-ru" to "Тонны",
                "en-gb" to "Tons",
                "ja-jp" to "トン",
                "zh-cn" to "吨",
                "cs-cz" to "Tuny",
                "zh-tw" to "噸",
                "ko-kr" to "톤",
                "pt-br" to "Toneladas",
                "it-it" to "Tonnellate",
                "en-us" to "Tons"
        ),
        SymbolPlacement.Suffix,
        true)
