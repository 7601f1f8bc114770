@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerTon

/**
 * Cubic feet per minute ton of refrigeration
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Imperial
 *
 * Factors:   CubicFeetPerMinute:1, TonsOfRefrigeration:-1
 *
 *
 * Symbols:     CfmPerTon
 *
 */
object CubicFeetPerMinuteTonOfRefrigeration: UnitDefinition(id="autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.0",
  description = mapOf(
    "fr-fr" to "Pieds cubes par minute-tonne de réfrigération",
    "de-de" to "Kubikfuß pro Minute und Kühltonne",
    "pl-pl" to "Stopy sześcienne na minutę, tonę chłodzenia",
    "es-es" to "Pies cúbicos por minuto tonelada de refrigeración",
    "ru-ru" to "Кубические футы в минуту на тонну охлаждения",
    "en-gb" to "Cubic feet per minute ton of refrigeration",
    "ja-jp" to "立方フィート/分・冷凍トン",
    "zh-cn" to "立方英尺/分钟冷吨",
    "cs-cz" to "Krychlové stopy za minutu a tun chladiva",
    "zh-tw" to "立方英尺/分鐘冷凍噸",
    "ko-kr" to "분당 세제곱 피트/냉동 톤",
    "pt-br" to "Pés cúbicos por minuto por tonelada de refrigeração",
    "it-it" to "Piedi cubi per minuto tonnellata di raffreddamento",
    "en-us" to "Cubic feet per minute ton of refrigeration"
  ),
  title = "Cubic feet per minute ton of refrigeration",
  symbols = setOf( CfmPerTon ),
  unitSystem = UnitSystem.Imperial,
  logFactors = mapOf(
    CubicFeetPerMinute to 1,
TonsOfRefrigeration to -1
  )
)
