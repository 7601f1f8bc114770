/*
 * Defines pounds mass per minute, an Imperial mass flow rate composed from pounds mass and
 * minutes.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerMin

/**
 * Both factors are taken by full path from the v1_0_1 package rather than from this one, so
 * changing them means editing those objects. Exponents 1 and -1 yield lbm/min, a single symbol is
 * registered, and the names map has fourteen locale entries.
 */
object PoundsMassPerMinute : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerMinute-1.0.0",
  name = "Pounds mass per minute",
  names = mapOf("fr-fr" to "Livres-masse par minute", "de-de" to "Pound-mass pro Minute", "pl-pl" to "Funty-masy na minutę", "es-es" to "Libras masa por minuto", "ru-ru" to "Фунт-масса в минуту", "en-gb" to "Pounds mass per minute", "ja-jp" to "質量ポンド/分", "zh-cn" to "磅质量/分钟", "cs-cz" to "Libry – objem za minutu", "zh-tw" to "磅質量/分鐘", "ko-kr" to "분당 파운드 질량", "pt-br" to "Libras-massa por minuto", "it-it" to "Libbre-massa al minuto", "en-us" to "Pounds mass per minute"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbMassPerMin),
  definition = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Minutes to -1)
)
