/*
 * Declares kilograms of carbon dioxide equivalent per million British thermal units as one
 * UnitDefinition singleton whose data is fixed at construction. Its units map gives
 * KilogramsCarbonDioxide exponent 1 and MillionBritishThermalUnits exponent -1. The energy divisor
 * is therefore one component unit, with no million-fold factor written here, and the symbol set
 * holds exactly one entry, KgCO2ePerMBtu.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMBtu

/**
 * Imperial is chosen as the unit system here although the numerator is in kilograms. The id
 * carries the same 1.0.0 suffix as the package, and every localized name is keyed by a lowercase
 * language-region tag.
 */
@Suppress("ClassName")
object KilogramsCarbonDioxidePerMillionBritishThermalUnits: UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerMillionBritishThermalUnits-1.0.0",
    name = "Kilograms carbon dioxide equivalent per million British thermal units",
    localizedNames = mapOf("fr-fr" to "Kilogrammes équivalent dioxyde de carbone par million d'unités thermiques britanniques", "de-de" to "Kilogramm Kohlendioxidäquivalent pro Million British Thermal Units", "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na milion brytyjskich jednostek ciepła", "es-es" to "Kilogramos equivalentes de dióxido de carbono por millón de unidades térmicas británicas", "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода, на миллион британских тепловых единиц", "en-gb" to "Kilograms carbon dioxide equivalent per million British thermal units", "ja-jp" to "キログラム二酸化炭素相当量/100 万英国熱量単位", "zh-cn" to "千克二氧化碳当量/百万英制热量单位", "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na milion britských tepelných jednotek", "zh-tw" to "公斤二氧化碳當量/百萬英制熱量單位 (BTU)", "ko-kr" to "100만 영국 열 단위당 킬로그램 기준 이산화탄소 환산량", "pt-br" to "Quilogramas de dióxido de carbono equivalentes por milhão de unidades térmicas britânicas", "it-it" to "Chilogrammi di anidride carbonica equivalenti per milione di unità di misura termiche britanniche", "en-us" to "Kilograms carbon dioxide equivalent per million British thermal units"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerMBtu),
    units = mapOf(KilogramsCarbonDioxide to 1, MillionBritishThermalUnits to -1)
)
