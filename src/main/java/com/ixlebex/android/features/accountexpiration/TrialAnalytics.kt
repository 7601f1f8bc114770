/*
 * Logs trial account events by name with string-valued parameter maps. Every event except trial
 * creation carries a "from" key holding the trigger's wire value. "sheetcount" is added only when
 * the trigger is OVERAGE, and trial creation sends a fixed payload.
 */
package com.ixlebex.android.features.accountexpiration

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

/**
 * Analytics events for trial accounts.
 */
class TrialAnalytics(
	private val analytics: RemoteAnalyticsDatasource
) {
	
	companion object {
		private const val TRIAL_EMAIL_HELP = "trial.lockout.email_help"
		private const val TRIAL_UPGRADE = "trial.upgrade"
		private const val TRIAL_LOCKOUT = "trial.lockout.view"
		private const val TRIAL_LICENSE_CREATED = "licensing.start_trial_page.success"
		
		private const val FROM = "from"
		private const val SHEETCOUNT = "sheetcount"
		
		/**
		 * The same fixed payload is sent with every trial-created event.
		 */
		private val TRIAL_LICENSE_CREATED_PAYLOAD = mapOf("trialExternalKey" to "TRIAL-BLDUNLT")
	}
	
	/**
	 * wireValue is the exact string sent under the "from" key.
	 */
	enum class Trigger(val wireValue: String) {
		BANNER("banner"),
		LOCKOUT("lockout"),
		OVERAGE("overage")
	}
	
	fun trialUpgrade(trigger: Trigger, sheetCount: Int) {
		// Only OVERAGE reports the sheet count: trialUpgrade(OVERAGE, 12) sends {"from":
		// "overage", "sheetcount": "12"}, while trialUpgrade(BANNER, 12) sends just {"from":
		// "banner"}.
		when (trigger) {
			Trigger.OVERAGE -> analytics.logEvent(TRIAL_UPGRADE, getMapWithValue(Trigger.OVERAGE, sheetCount))
			else -> analytics.logEvent(TRIAL_UPGRADE, getMapWithValue(trigger))
		}
	}
	
	/**
	 * This shares its event name with trialLockoutOverSheetLimit; the two are told apart only by
	 * the "from" value.
	 */
	fun trialLockoutExpired() {
		analytics.logEvent(TRIAL_LOCKOUT, getMapWithValue(Trigger.LOCKOUT))
	}
	
	fun trialLockoutOverSheetLimit(sheetCount: Int) {
		analytics.logEvent(TRIAL_LOCKOUT, getMapWithValue(Trigger.OVERAGE, sheetCount))
	}
	
	fun buildTrialCreated() {
		analytics.logEvent(TRIAL_LICENSE_CREATED, TRIAL_LICENSE_CREATED_PAYLOAD)
	}
	
	/**
	 * This applies the same OVERAGE-only sheet count rule as trialUpgrade.
	 */
	fun trialEmailHelp(trigger: Trigger, sheetCount: Int) {
		when (trigger) {
			Trigger.OVERAGE -> analytics.logEvent(TRIAL_EMAIL_HELP, getMapWithValue(Trigger.OVERAGE, sheetCount))
			else -> analytics.logEvent(TRIAL_EMAIL_HELP, getMapWithValue(trigger))
		}
	}
	
	private fun getMapWithValue(trigger: Trigger): Map<String, String> {
		val map = HashMap<String, String>()
		map[FROM] = trigger.wireValue
		
		return map
	}
	
	/**
	 * The count is sent as its decimal string because every parameter value is a String.
	 */
	private fun getMapWithValue(trigger: Trigger, sheetCount: Int): Map<String, String> {
		return mapOf(
			FROM to trigger.wireValue,
			SHEETCOUNT to sheetCount.toString()
		)
	}
}
