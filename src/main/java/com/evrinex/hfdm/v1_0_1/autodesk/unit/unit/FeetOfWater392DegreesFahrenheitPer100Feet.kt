package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetOfWaterPer100ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtH2OPer100ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtOfWaterPer100ft

/**
 * Feet of water at 39.2 F per 100 feet.
 */
object FeetOfWater392DegreesFahrenheitPer100Feet :
    UnitDefinition(
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.1",
        "Feet of water (39.2 °F) per 100 feet",
        mapOf(
            "fr-fr" to "Pieds d'eau (39,2 °F) pour 100 pieds",
            "de-de" to "Fuß Wasser (39.2 °F) pro 100 Fuß",
            "pl-pl" to "Stopy słupa wody (39,2 °F) na 100 stóp",
            "es-es" to "Pies de agua (39,2 °F) por 100 pies",
            "ru-ru" to "Футы водяного столба (39,2 °F) на 100 футов",
            "en-gb" to "Feet of water (39.2 °F) per 100 feet",
            "ja-jp" to "水柱フィート(39.2 °F)/100 フィート",
            "zh-cn" to "英尺水柱(39.2 °F)/100 英尺",
            "cs-cz" to "Stopy vody (39,2 °F) na 100 stop",
            "zh-tw" to "英尺水柱 (39.2 °F)/百英尺",
            "ko-kr" to "100피트당 물 피트(39.2°F)",
            "pt-br" to "Pés de água (39,2 °F) por 100 pés",
            "it-it" to "Piedi d'acqua (39,2 °F) per 100 piedi",
            "en-us" to "Feet of water (39.2 °F) per 100 feet"
        ),
        UnitSystem.Imperial,
        setOf(
            FeetOfWaterPer100ft,
            FtOfWaterPer100ft,
            FtH2OPer100ft
        ),
        null,
        mapOf(
            FeetOfWater392DegreesFahrenheit to 1,
            Feet to -1
        ),
        0.01,
        0.0
    )
