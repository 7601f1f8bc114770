/*
 * Declares the US survey foot as a UnitDefinition expressed in meters through a numeric scale plus
 * a named factor; it is the only unit in these files that passes a factors map.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeThousandNineHundredThirtySeven
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Usft

/**
 * With Meters at power 1, to_baseunit 1200.0 and ThreeThousandNineHundredThirtySeven at power -1,
 * one survey foot reads as 1200 divided by that factor's value, in meters; both numbers have to
 * change together to keep that ratio.
 */
object UsSurveyFeet : UnitDefinition(
    id = "autodesk.unit.unit:usSurveyFeet-1.0.0",
    name = "US survey feet",
    localizedNames = mapOf("fr-fr" to "Pieds américains", "de-de" to "Survey Feet (US)", "pl-pl" to "Stopy geodezyjne amerykańskie", "es-es" to "Pies topográficos de EE.\u00a0UU.", "ru-ru" to "Геодезические футы США", "en-gb" to "US survey feet", "ja-jp" to "米国測量フィート", "zh-cn" to "美制测量英尺", "cs-cz" to "Zeměměřické stopy (USA)", "zh-tw" to "美制測量英尺", "ko-kr" to "미국 측량 피트", "pt-br" to "Pés topográficos EUA", "it-it" to "Piedi per US survey", "en-us" to "US survey feet"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        Usft,
    ),
    factors = mapOf(
        ThreeThousandNineHundredThirtySeven to -1,
    ),
    baseUnits = mapOf(
        Meters to 1,
    ),
    to_baseunit = 1200.0,
)
