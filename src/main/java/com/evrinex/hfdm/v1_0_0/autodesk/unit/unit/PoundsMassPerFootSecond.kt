/*
 * Declares pounds mass per foot second as a derived Imperial unit, expressed as the
 * pounds-mass-per-foot unit divided by seconds.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtDashS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtDashS

/**
 * PoundsMassPerFoot and Seconds have no import, so they resolve to objects in this same 1.0.0
 * package. Exponent 1 puts a factor in the numerator and -1 puts it in the denominator, giving
 * (lbm/ft)/s, and the two symbols are alternative spellings of the same unit.
 */
object PoundsMassPerFootSecond : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerFootSecond-1.0.0",
  name = "Pounds mass per foot second",
  names = mapOf("fr-fr" to "Livres-masse par pied-seconde", "de-de" to "Pound-mass pro Fuß-Sekunde", "pl-pl" to "Funty-masy na stopę, sekundę", "es-es" to "Libras masa por pie segundo", "ru-ru" to "Фунт-масса на фут в секунду", "en-gb" to "Pounds mass per foot second", "ja-jp" to "質量ポンド/フィート秒", "zh-cn" to "磅质量/英尺秒", "cs-cz" to "Libry – objem na stopu a sekundu", "zh-tw" to "磅質量/英尺秒", "ko-kr" to "피트 초당 파운드 질량", "pt-br" to "Libras-massa por pé por segundo", "it-it" to "Libbre-massa per piede secondo", "en-us" to "Pounds mass per foot second"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbmPerFtDashS, LbMassPerFtDashS),
  definition = mapOf(PoundsMassPerFoot to 1, Seconds to -1)
)
