@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerLbMass

/**
 * Cubic feet per pound mass
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Imperial
 *
 * Factors:   CubicFeet:1, PoundsMass:-1
 *
 *
 * Symbols:     FtSup3PerLbMass
 *
 */
object CubicFeetPerPoundMass: UnitDefinition(id="autodesk.unit.unit:cubicFeetPerPoundMass-1.0.0",
  description = mapOf(
    "fr-fr" to "Pieds cubes par livre-masse",
    "de-de" to "Kubikfuß pro Pfund-Masse",
    "pl-pl" to "Stopy sześcienne na funt masy",
    "es-es" to "Pies cúbicos por libra de masa",
    "ru-ru" to "Кубические футы на фунт-массу",
    "en-gb" to "Cubic feet per pound mass",
    "ja-jp" to "立方フィート/質量ポンド",
    "zh-cn" to "立方英尺/磅质量",
    "cs-cz" to "Krychlové stopy na hmotnostní libru",
    "zh-tw" to "立方英尺/磅質量",
    "ko-kr" to "파운드 질량당 세제곱 피트",
    "pt-br" to "Pés cúbicos por massa de libra",
    "it-it" to "Piedi cubi per libbra massa",
    "en-us" to "Cubic feet per pound mass"
  ),
  title = "Cubic feet per pound mass",
  symbols = setOf( FtSup3PerLbMass ),
  unitSystem = UnitSystem.Imperial,
  logFactors = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet to 1,
com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to -1
  )
)
