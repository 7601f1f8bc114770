/*
 * Defines pounds mass per second as an Imperial mass flow rate, pounds mass divided by seconds.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerS

/**
 * The two factors come from different packages: PoundsMass by full path from v1_0_1, and Seconds
 * unqualified and therefore from this 1.0.0 package. The exponent signs carry the division, so 1
 * and -1 give lbm/s.
 */
object PoundsMassPerSecond : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerSecond-1.0.0",
  name = "Pounds mass per second",
  names = mapOf("fr-fr" to "Livres-masse par seconde", "de-de" to "Pfund-Masse pro Sekunde", "pl-pl" to "Funty-masy na sekundę", "es-es" to "Libras masa por segundo", "ru-ru" to "Фунт-масса в секунду", "en-gb" to "Pounds mass per second", "ja-jp" to "質量ポンド/秒", "zh-cn" to "磅质量/秒", "cs-cz" to "Hmotnostní libry za sekundu", "zh-tw" to "磅質量/秒", "ko-kr" to "초당 파운드 질량", "pt-br" to "Massa de libra por segundo", "it-it" to "Libbre massa al secondo", "en-us" to "Pounds mass per second"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbMassPerS),
  definition = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to 1, Seconds to -1)
)
