package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Minutes

/**
 * The mass per unit minute is a physical quantity. It is the quotient of the mass and the time.
 */
public object KilogramsPerMinute : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerMinute-1.0.0",
  defaultDisplayName = "Kilograms per minute",
  groups = setOf(
    KgPerMin
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    Minutes to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par minute",
    "de-de" to "Kilogramm pro Minute",
    "pl-pl" to "Kilogramy na minutę",
    "es-es" to "Kilogramos por minuto",
    "ru-ru" to "Килограммы в минуту",
    "en-gb" to "Kilograms per minute",
    "ja-jp" to "キログラム/分",
    "zh-cn" to "千克/分钟",
    "cs-cz" to "Kilogramy za minutu",
    "zh-tw" to "公斤/分鐘",
    "ko-kr" to "분당 킬로그램",
    "pt-br" to "Quilogramas por minuto",
    "it-it" to "Chilogrammi al minuto",
    "en-us" to "Kilograms per minute"
  )
)
