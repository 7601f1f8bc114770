package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetOfWater
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtH2O
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtOfWater

/**
 * Feet of water at 39.2 F. It is used in pressure measurements.
 */
object FeetOfWater392DegreesFahrenheit :
    UnitDefinition(
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.1",
        "Feet of water (39.2 °F)",
        mapOf(
            "fr-fr" to "Pieds d'eau (39,2 °F)",
            "de-de" to "Fuß Wasser (39.2 °F)",
            "pl-pl" to "Stopy słupa wody (39,2 °F)",
            "es-es" to "Pies de agua (39,2 °F)",
            "ru-ru" to "Футы водяного столба (39,2 °F)",
            "en-gb" to "Feet of water (39.2 °F)",
            "ja-jp" to "水柱フィート(39.2 °F)",
            "zh-cn" to "英尺水柱(39.2 °F)",
            "cs-cz" to "Stopy vody (39,2 °F)",
            "zh-tw" to "英尺水柱 (39.2 °F)",
            "ko-kr" to "물 피트(39.2°F)",
            "pt-br" to "Pés de água (39,2 °F)",
            "it-it" to "Piedi d'acqua (39,2 °F)",
            "en-us" to "Feet of water (39.2 °F)"
        ),
        UnitSystem.Imperial,
        setOf(
            FtOfWater,
            FeetOfWater,
            FtH2O
        ),
        null,
        mapOf(
            Pascals to 1
        ),
        2988.98,
        0.0
    )
