/*
 * Reports taps on navigation menu entries as analytics events. Each public method passes a fixed
 * event name and the shared project/source map from getProperties to the injected datasource, so
 * the methods differ only in the event name. The class holds no state beyond the datasource, and
 * its methods can be called in any order.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class NavigationAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource) {
	fun attachments(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.attachments.click",
			getProperties(projectUid, source)
		)
	}

	fun issues(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.issues.click",
			getProperties(projectUid, source)
		)
	}

	fun fieldReports(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.field_reports.click",
			getProperties(projectUid, source)
		)
	}

	fun rfis(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.rfis.click",
			getProperties(projectUid, source)
		)
	}

	fun photos(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.photos.click",
			getProperties(projectUid, source)
		)
	}

	fun snapshots(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.snapshots.click",
			getProperties(projectUid, source)
		)
	}

	fun history(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.history.click",
			getProperties(projectUid, source)
		)
	}

	fun submittals(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.submittals.click",
			getProperties(projectUid, source)
		)
	}

	fun locations(projectUid: String?, source: Source?) {
		analytics.logEvent(
			"nav.menu.locations.click",
			getProperties(projectUid, source)
		)
	}

	/**
	 * Both arguments may be null and the keys are still present, e.g. getProperties(null,
	 * Source.sheet) gives project=null and source="sheet".
	 */
	private fun getProperties(projectUid: String?, source: Source?): Map<String, String?> = mapOf(
		"project" to projectUid,
		"source" to source?.toString()
	)

	/**
	 * The enum names are sent as is through toString, so renaming a constant changes the reported
	 * source value.
	 */
	enum class Source {
		more_tab,
		sheet
	}

	/**
	 * Each constant repeats a literal used above, so an event name must be kept in step in both
	 * places.
	 */
	companion object {
		const val ATTACHMENTS = "nav.menu.attachments.click"
		const val FIELD_REPORTS = "nav.menu.field_reports.click"
		const val HISTORY = "nav.menu.history.click"
		const val ISSUES = "nav.menu.issues.click"
		const val LOCATIONS = "nav.menu.locations.click"
		const val PHOTOS = "nav.menu.photos.click"
		const val PROJECT = "project"
		const val RFIS = "nav.menu.rfis.click"
		const val SNAPSHOTS = "nav.menu.snapshots.click"
		const val SOURCE = "source"
		const val SUBMITTALS = "nav.menu.submittals.click"
	}
}
