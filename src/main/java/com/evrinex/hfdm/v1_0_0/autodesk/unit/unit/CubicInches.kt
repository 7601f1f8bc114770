@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup3

/**
 * Cubic inches
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Imperial
 *
 * Factors:   Inches:3
 *
 *
 * Symbols:     InCaret3, InSup3
 *
 */
object CubicInches: UnitDefinition(id="autodesk.unit.unit:cubicInches-1.0.0",
  description = mapOf(
    "fr-fr" to "Pouces cubes",
    "de-de" to "Kubikzoll",
    "pl-pl" to "Cale sześcienne",
    "es-es" to "Pulgadas cúbicas",
    "ru-ru" to "Кубические дюймы",
    "en-gb" to "Cubic inches",
    "ja-jp" to "立方インチ",
    "zh-cn" to "立方英寸",
    "cs-cz" to "Krychlové palce",
    "zh-tw" to "立方英寸",
    "ko-kr" to "세제곱 인치",
    "pt-br" to "Polegadas cúbicas",
    "it-it" to "Pollici cubi",
    "en-us" to "Cubic inches"
  ),
  title = "Cubic inches",
  symbols = setOf( InSup3, InCaret3 ),
  unitSystem = UnitSystem.Imperial,
  logFactors = mapOf(
    Inches to 3
  )
)
