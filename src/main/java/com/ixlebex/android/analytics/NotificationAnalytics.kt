/*
 * Logs analytics for notifications and the in-app action center, translating raw user-event type
 * strings into the reporting vocabulary before sending. Most methods build a properties map keyed
 * by project_id and pass it to the injected datasource with a fixed event name. The two intent
 * handlers read the "source" extra to tell whether a navigation result came from the action center
 * dialog or from the notification service. They then forward to the matching internal success or
 * failure method. Every update_type value goes through getUpdateType, so an unknown event type is
 * sent as an empty string rather than dropped.
 */
package com.ixlebex.android.analytics

import android.content.Intent
import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import timber.log.Timber

class NotificationAnalytics(
	private val analytics: RemoteAnalyticsDatasource
) {

	/**
	 * A null count still produces a value, because the string template turns it into "null"; a
	 * count of 5 becomes "5".
	 */
	fun actionCenterView(projectUid: String, unseenNotificationCount: Long?) {
		val properties = mapOf(
			"project_id" to projectUid,
			"num_unseen" to "$unseenNotificationCount"
		)
		analytics.logEvent("action_center.list.view", properties)
	}

	/**
	 * red_badge only flags whether any unseen notifications exist: a count of 3 sends "1", while 0
	 * or a negative count sends "0".
	 */
	fun actionCenterClick(projectUid: String, unseenNotificationCount: Int) {
		val properties = mapOf(
			"project_id" to projectUid,
			"red_badge" to if (unseenNotificationCount > 0) "1" else "0"
		)
		analytics.logEvent("action_center.list.click", properties)
	}

	fun actionCenterEventClick(projectUid: String, userEventType: String) {
		val properties = mapOf(
			"project_id" to projectUid,
			"update_type" to getUpdateType(userEventType)
		)
		analytics.logEvent("action_center.list.event.click", properties)
	}

	fun displayNotification(userEventViewModel: UserEventViewModel) {
		// take(1) limits logging to the first emitted type, after which the subscription ends; if
		// type() never emits, nothing is logged. The project uid and the count are read when that
		// value arrives, not when subscribe is called.
		val observable = userEventViewModel.type().take(1)
		observable.subscribe { s ->
			val properties = mapOf(
				"project_id" to userEventViewModel.projectUid(),
				"update_type" to getUpdateType(s),
				"num_updates" to "${userEventViewModel.userEventCount()}"
			)
			analytics.logEvent("notification.present", properties)
		}
	}

	internal fun notificationNavigationSuccess(projectUid: String, userEventType: String) {
		val properties = mapOf(
			"project_id" to projectUid,
			"update_type" to getUpdateType(userEventType)
		)
		analytics.logEvent("notification.navigation.success", properties)
	}

	internal fun notificationNavigationFail(projectUid: String, userEventType: String) {
		val properties = mapOf(
			"project_id" to projectUid,
			"update_type" to getUpdateType(userEventType)
		)
		analytics.logEvent("notification.navigation.fail", properties)
	}

	internal fun actionCenterNavigationSuccess(projectUid: String, userEventType: String) {
		val properties = mapOf(
			"project_id" to projectUid,
			"update_type" to getUpdateType(userEventType)
		)
		analytics.logEvent("action_center.navigation.success", properties)
	}

	internal fun actionCenterNavigationFail(projectUid: String, userEventType: String) {
		val properties = mapOf(
			"project_id" to projectUid,
			"update_type" to getUpdateType(userEventType)
		)
		analytics.logEvent("action_center.navigation.failed", properties)
	}

	fun onNavigationSuccessIntent(projectUid: String, intent: Intent) {
		// Without a source extra the origin of the navigation cannot be told apart, so the call
		// reports an error and logs no event.
		if (!intent.hasExtra("source")) {
			Timber.e(IllegalStateException("onNavigationSuccessIntent with intent without source"))
			return
		}

		// Sources other than the two listed match no branch and are ignored without logging; the
		// type extra is read only after a branch is chosen.
		when (intent.getStringExtra("source")) {
			"notification_dialog_fragment" -> actionCenterNavigationSuccess(
				projectUid, intent.getStringExtraNotNull("type")
			)
			"notification_service" -> notificationNavigationSuccess(
				projectUid, intent.getStringExtraNotNull("type")
			)
		}
	}

	fun onNavigationFailureIntent(projectUid: String, intent: Intent) {
		if (!intent.hasExtra("source")) {
			Timber.e(IllegalStateException("onNavigationSuccessIntent with intent without source"))
			return
		}

		// Routes the same two source values as the success handler, but to their failure events.
		when (intent.getStringExtra("source")) {
			"notification_dialog_fragment" -> actionCenterNavigationFail(
				projectUid, intent.getStringExtraNotNull("type")
			)
			"notification_service" -> notificationNavigationFail(
				projectUid, intent.getStringExtraNotNull("type")
			)
		}
	}

	/**
	 * Enum names are sent as is through toString, so they define the update_type values seen in
	 * reports.
	 */
	enum class UpdateType {
		upload_group_published,
		issue_assigned,
		added_as_stamp_watcher,
		issue_status,
		issue_comment,
		issue_comment_mention,
		issue_stamp_added_to_sheet,
		issue_stamp_removed_from_sheet,
		project_comment_mention,
		sheet_comment_mention,
		rfi_comment_mention,
		multiple_updates,
		added_to_project_group,
		removed_from_project_group
	}

	companion object {
		const val ACTION_CENTER_CLICK = "action_center.list.click"
		const val ACTION_CENTER_EVENT_CLICK = "action_center.list.event.click"
		const val ACTION_CENTER_NAVIGATION_FAIL = "action_center.navigation.failed"
		const val ACTION_CENTER_NAVIGATION_SUCCESS = "action_center.navigation.success"
		const val ACTION_CENTER_VIEW = "action_center.list.view"
		const val NOTIFICATION_NAVIGATION_FAIL = "notification.navigation.fail"
		const val NOTIFICATION_NAVIGATION_SUCCESS = "notification.navigation.success"
		const val NOTIFICATION_PRESENT = "notification.present"
		const val NUM_UNSEEN = "num_unseen"
		const val NUM_UPDATES = "num_updates"
		const val PROJECT_UID = "project_id"
		const val RED_BADGE = "red_badge"
		const val UPDATE_TYPE = "update_type"

		/**
		 * Several incoming names are renamed on the way, e.g. "issue_followed" becomes
		 * added_as_stamp_watcher and "added_stamp_to_task" becomes issue_stamp_added_to_sheet.
		 * Null or unknown types only produce a warning and give an empty string, which callers
		 * still send as update_type.
		 */
		internal fun getUpdateType(userEventType: String?): String {
			when (userEventType) {
				"upload_group_published" -> return UpdateType.upload_group_published
					.toString()
				"issue_assigned" -> return UpdateType.issue_assigned
					.toString()
				"issue_followed" -> return UpdateType.added_as_stamp_watcher
					.toString()
				"issue_status_changed" -> return UpdateType.issue_status
					.toString()
				"issue_comment_created" -> return UpdateType.issue_comment
					.toString()
				"issue_comment_mention" -> return UpdateType.issue_comment_mention
					.toString()
				"added_stamp_to_task" -> return UpdateType.issue_stamp_added_to_sheet
					.toString()
				"removed_stamp_from_task" -> return UpdateType.issue_stamp_removed_from_sheet
					.toString()
				"project_comment_mention" -> return UpdateType.project_comment_mention
					.toString()
				"sheet_comment_mention" -> return UpdateType.sheet_comment_mention
					.toString()
				"rfi_comment_mention" -> return UpdateType.rfi_comment_mention
					.toString()
				"multiple_updates" -> return UpdateType.multiple_updates
					.toString()
				"added_to_project_group" -> return UpdateType.added_to_project_group
					.toString()
				"removed_from_project_group" -> return UpdateType.removed_from_project_group
					.toString()
				else -> {
					Timber.w("Unknown UserEvent type %s", userEventType)
					return ""
				}
			}
		}
	}
}
