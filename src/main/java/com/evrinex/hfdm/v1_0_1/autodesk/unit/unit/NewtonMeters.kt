/*
 * Defines newton meters as a singleton UnitDefinition combining two units, Newtons and Meters,
 * each paired with the integer 1 and with no multiplier.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NDashM

/**
 * Meters is taken from the v1_0_0 package while Newtons comes from this package, and the symbol
 * set holds only NDashM.
 */
object NewtonMeters : UnitDefinition(
  id = "autodesk.unit.unit:newtonMeters-1.0.1",
  displayName = "Newton meters",
  localizedDisplayName = mapOf(
    "fr-fr" to "Newton-mètres",
    "de-de" to "Newtonmeter",
    "pl-pl" to "Niutonometry",
    "es-es" to "Newton metros",
    "ru-ru" to "Ньютон-метры",
    "en-gb" to "Newton meters",
    "ja-jp" to "ニュートン メートル",
    "zh-cn" to "牛顿米",
    "cs-cz" to "Newtonmetry",
    "zh-tw" to "牛頓公尺",
    "ko-kr" to "뉴턴 미터",
    "pt-br" to "Newton-metros",
    "it-it" to "Newton-metri",
    "en-us" to "Newton meters"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(NDashM),
  baseUnitConversions = mapOf(
    Newtons to 1,
    Meters to 1
  )
)
