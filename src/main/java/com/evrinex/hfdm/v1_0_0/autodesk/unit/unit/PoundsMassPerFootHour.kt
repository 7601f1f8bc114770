/*
 * Registers pounds mass per foot hour as an Imperial unit built from other units rather than as a
 * standalone base, by composing the pounds-mass-per-foot definition with hours.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtDashH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtDashH

/**
 * The definition map pairs each factor with an integer exponent, so PoundsMassPerFoot^1 × Hours^-1
 * gives (lbm/ft)/h. Both symbols sit in one set, so either spelling names this unit, and the names
 * map is keyed by lowercase locale tag.
 */
object PoundsMassPerFootHour : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerFootHour-1.0.0",
  name = "Pounds mass per foot hour",
  names = mapOf("fr-fr" to "Livres-masse par pied-heure", "de-de" to "Pound-mass pro Fuß-Stunde", "pl-pl" to "Funty-masy na stopę, godzinę", "es-es" to "Libras masa por pie hora", "ru-ru" to "Фунт-масса на фут в час", "en-gb" to "Pounds mass per foot hour", "ja-jp" to "質量ポンド/フィート時", "zh-cn" to "磅质量/英尺小时", "cs-cz" to "Libry – objem na stopu a hodinu", "zh-tw" to "磅質量/英尺小時", "ko-kr" to "피트 시간당 파운드 질량", "pt-br" to "Libras-massa por pé por hora", "it-it" to "Libbre-massa per piede ora", "en-us" to "Pounds mass per foot hour"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbmPerFtDashH, LbMassPerFtDashH),
  definition = mapOf(PoundsMassPerFoot to 1, Hours to -1)
)
