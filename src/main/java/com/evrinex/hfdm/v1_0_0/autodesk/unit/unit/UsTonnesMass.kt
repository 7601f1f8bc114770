/*
 * Declares US tonnes mass as a UnitDefinition scaled from pounds mass, and UsTonnesForce builds on
 * it.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassSt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassT
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassTons

/**
 * to_baseunit 2000.0 with PoundsMass at power 1 sets the size of this unit: read as a multiplier,
 * 3 of these units give 6000 pounds mass. No factors map is passed, unlike UsSurveyFeet, so the
 * plain 2000.0 carries the whole ratio.
 */
object UsTonnesMass : UnitDefinition(
    id = "autodesk.unit.unit:usTonnesMass-1.0.0",
    name = "US tonnes mass",
    localizedNames = mapOf("fr-fr" to "Tonnes-masse américaines", "de-de" to "Tonnenmasse (US)", "pl-pl" to "Tony-masy amerykańskie", "es-es" to "Toneladas estadounidenses masa", "ru-ru" to "Тонны-масса США", "en-gb" to "US tonnes mass", "ja-jp" to "米国質量トン", "zh-cn" to "美制吨质量", "cs-cz" to "Hmotnost tuny (USA)", "zh-tw" to "美噸質量", "ko-kr" to "미국 톤 질량", "pt-br" to "Massa de toneladas dos EUA", "it-it" to "Tonnellate-massa US", "en-us" to "US tonnes mass"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        UsTonnesMassTons,
        UsTonnesMassSt,
        UsTonnesMassT,
    ),
    baseUnits = mapOf(
        PoundsMass to 1,
    ),
    to_baseunit = 2000.0,
)
