/*
 * Turns mention-related user actions into analytics events sent through the injected
 * RemoteAnalyticsDatasource. Each public method builds a small map of string properties and logs
 * it once under a fixed event name. The class keeps no state between calls. The nested enums
 * supply the property values through their names. The companion helpers turn raw source and type
 * strings into those enums, or into null.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import timber.log.Timber

class MentionAnalytics(private val analytics: RemoteAnalyticsDatasource) {
	/**
	 * Enum names are lowercase because toString returns the declared name, and that name is sent
	 * as the "context" value as is, e.g. rfi_comment is sent as "rfi_comment".
	 */
	enum class Source {
		issue_comment,
		rfi_comment,
		project_comment,
		sheet_comment
	}

	enum class MentionType {
		user,
		document,
		sheet
	}

	/**
	 * Unlike the other enums, this one is sent through its symbol field rather than its name, so
	 * typeType reports "@" or "+" under the mention_type key.
	 */
	enum class MentionSymbol(val symbol: String) {
		at("@"),
		plus("+")
	}

	enum class FailureType {
		does_not_exist,
		unknown
	}

	fun tap(projectUid: String, source: Source, mentionType: MentionType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString()
		)
		analytics.logEvent("mention.view.tap", properties)
	}

	fun typeTap(projectUid: String, source: Source, mentionType: MentionType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString()
		)
		analytics.logEvent("mention.type.tap", properties)
	}

	fun typeType(projectUid: String, source: Source, symbol: MentionSymbol) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to symbol.symbol
		)
		analytics.logEvent("mention.type.type", properties)
	}

	fun create(projectUid: String, source: Source, mentionType: MentionType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString()
		)
		analytics.logEvent("mention.create", properties)
	}

	fun delete(projectUid: String, source: Source, mentionType: MentionType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString()
		)
		analytics.logEvent("mention.delete", properties)
	}

	fun success(projectUid: String, source: Source, mentionType: MentionType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString()
		)
		analytics.logEvent("mention.view.success", properties)
	}

	fun failure(projectUid: String, source: Source, mentionType: MentionType, failureType: FailureType) {
		val properties = mapOf(
			"project" to projectUid,
			"context" to source.toString(),
			"mention_type" to mentionType.toString(),
			"failure_type" to failureType.toString()
		)
		analytics.logEvent("mention.view.failure", properties)
	}

	/**
	 * These constants hold the same event names and keys that the methods above write as literals,
	 * so renaming an event means changing both places; EXTRA_TYPE and MENTION_TYPE share one
	 * value.
	 */
	companion object {
		const val CONTEXT = "context"
		const val CREATE = "mention.create"
		const val DELETE = "mention.delete"
		const val EXTRA_TYPE = "mention_type"
		const val FAILURE = "mention.view.failure"
		const val FAILURE_TYPE = "failure_type"
		const val MENTION_TYPE = "mention_type"
		const val PROJECT = "project"
		const val SUCCESS = "mention.view.success"
		const val TAP = "mention.view.tap"
		const val TYPE_TAP = "mention.type.tap"
		const val TYPE_TYPE = "mention.type.type"

		/**
		 * Both "issue" and "punch" map to issue_comment. Any other string is reported as an error
		 * through Timber and yields null, so callers get a nullable Source.
		 */
		@JvmStatic
		fun getSource(source: String) = when (source) {
			"issue", "punch" -> Source.issue_comment
			"rfi" -> Source.rfi_comment
			"project" -> Source.project_comment
			"sheet" -> Source.sheet_comment
			else -> {
				Timber.e(IllegalStateException("Unexpected source %s".format(source)))
				null
			}
		}

		/**
		 * Only "user", "doc" and "history_set" are recognised, e.g. "doc" becomes document;
		 * anything else is reported like in getSource and returns null.
		 */
		@JvmStatic
		fun getType(type: String) = when (type) {
			"user" -> MentionType.user
			"doc" -> MentionType.document
			"history_set" -> MentionType.sheet
			else -> {
				Timber.e(IllegalStateException("Unexpected type %s".format(type)))
				null
			}
		}
	}
}
