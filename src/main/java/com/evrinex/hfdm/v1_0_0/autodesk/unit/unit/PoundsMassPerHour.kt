/*
 * Defines a mass flow rate unit, pounds mass per hour, in the Imperial system as pounds mass over
 * hours.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerH

/**
 * Unlike the foot-based units here, both factors are named by full path into the v1_0_1 package,
 * so this 1.0.0 unit is built from the 1.0.1 PoundsMass and Hours objects. PoundsMass^1 × Hours^-1
 * gives lbm/h.
 */
object PoundsMassPerHour : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerHour-1.0.0",
  name = "Pounds mass per hour",
  names = mapOf("fr-fr" to "Livres-masse par heure", "de-de" to "Pound-mass pro Stunde", "pl-pl" to "Funty-masy na godzinę", "es-es" to "Libras masa por hora", "ru-ru" to "Фунт-масса в час", "en-gb" to "Pounds mass per hour", "ja-jp" to "質量ポンド/時", "zh-cn" to "磅质量/小时", "cs-cz" to "Libry – objem za hodinu", "zh-tw" to "磅質量/小時", "ko-kr" to "시간당 파운드 질량", "pt-br" to "Libras-massa por hora", "it-it" to "Libbre-massa all'ora", "en-us" to "Pounds mass per hour"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbMassPerH),
  definition = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours to -1)
)
