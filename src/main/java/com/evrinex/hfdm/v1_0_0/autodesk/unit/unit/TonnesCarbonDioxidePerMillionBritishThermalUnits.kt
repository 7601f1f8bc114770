/*
 * Defines tonnes of carbon dioxide equivalent per million British thermal units as a singleton
 * UnitDefinition whose whole content is its constructor arguments. Callers reach the symbol
 * TCO2ePerMbtu, the Imperial system tag, the base-unit exponents and fourteen localized labels
 * through this one object. Changing a field here therefore changes it for every user of the unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMbtu

/**
 * Imperial is set here although the numerator is still tonnes; the divisor,
 * MillionBritishThermalUnits at exponent -1, is the imperial part of the unit.
 */
object TonnesCarbonDioxidePerMillionBritishThermalUnits : UnitDefinition(
    uri = "autodesk.unit.unit:tonnesCarbonDioxidePerMillionBritishThermalUnits-1.0.0",
    name = "Tonnes carbon dioxide equivalent per million British thermal units",
    unitSymbols = setOf(TCO2ePerMbtu),
    unitSystem = UnitSystem.Imperial,
    baseUnitMap =
      mapOf(
        TonnesCarbonDioxide to 1,
        MillionBritishThermalUnits to -1,
      ),
    displayName =
      mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par million d'unités thermiques britanniques",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Million British Thermal Units",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na milion brytyjskich jednostek ciepła",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por millón de unidades térmicas británicas",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на миллион британских тепловых единиц",
        "en-gb" to "Tonnes carbon dioxide equivalent per million British thermal units",
        "ja-jp" to "トン二酸化炭素相当量/100 万英国熱量単位",
        "zh-cn" to "吨二氧化碳当量/百万英制热量单位",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na milion britských tepelných jednotek",
        "zh-tw" to "公噸二氧化碳當量/百萬英制熱量單位 (BTU)",
        "ko-kr" to "100만 영국 열 단위당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por milhão de unidades térmicas britânicas",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per milione di unità di misura termiche britanniche",
        "en-us" to "Tonnes carbon dioxide equivalent per million British thermal units",
      ),
  )
