/*
 * Defines the feet-per-kip unit as a singleton UnitDefinition: a versioned id, an English base
 * label with fourteen locale-keyed translations, the imperial system, one symbol, and a quantities
 * map that pairs units with integer powers.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerKip

/**
 * Feet and Kips are written with full v1_0_1 package paths, so they resolve to those objects and
 * not to same-package names. No quantityToBaseUnitMultiplier is passed, so the constructor's
 * default applies.
 */
object FeetPerKip :
    UnitDefinition(
        id = "autodesk.unit.unit:feetPerKip-1.0.0",
        baseLabel = "Feet per kip",
        labels = mapOf(
            "fr-fr" to "Pieds par kilolivre",
            "de-de" to "Fuß pro Kilopfund",
            "pl-pl" to "Stopa na kip",
            "es-es" to "Pies por kip",
            "ru-ru" to "Футы на кип",
            "en-gb" to "Feet per kip",
            "ja-jp" to "フィート/キップ",
            "zh-cn" to "英尺/千磅",
            "cs-cz" to "Stopy na kip",
            "zh-tw" to "英尺/千磅",
            "ko-kr" to "킵당 피트",
            "pt-br" to "Pés por kip",
            "it-it" to "Piedi per kip",
            "en-us" to "Feet per kip"
        ),
        system = UnitSystem.Imperial,
        symbols = setOf(FtPerKip),
        quantities = mapOf(
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kips to -1
        )
    )
