/*
 * Builds REST endpoint URL strings for project resources by joining a base from RegionEnvironment
 * with a version prefix and fixed path segments. Photo paths choose their base and version from
 * ProjectMode, while most other paths use env.cacahuete with a version chosen per endpoint. Uids
 * are inserted as given, without encoding. The methods are independent, hold no state, and need no
 * call order.
 */
package com.ixlebex.android.helpers

import android.net.Uri
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.CacahueteUrlHelper
import com.ixlebex.pgfoundation.network.RegionEnvironment

object PGUrlHelper {
    /**
     * Delegates entirely to CacahueteUrlHelper, so the return type and format come from that call.
     */
    @JvmStatic
    fun getAttachAssetURL(
        env: RegionEnvironment,
        projectUid: String,
        attachmentUid: String
    ) = CacahueteUrlHelper.getAttachAssetURL(env, projectUid, attachmentUid)

    @JvmStatic
    fun getPhotosUrl(
        env: RegionEnvironment,
        projectMode: ProjectMode,
        projectUid: String,
        sheetUid: String?,
        photoUid: String
    ): String {
        // A null, empty or whitespace-only sheetUid falls back to the per-photo URL. For example,
        // a sheetUid of " " gives ".../photos/{photoUid}" instead of a page path.
        return if (sheetUid.isNullOrBlank()) {
            getPhotosUniqueUrl(env, projectMode, projectUid, photoUid)
        } else {
            // Same base as getPhotosUniqueUrl. IXLEBEX uses cacahuete plus "v3" and BUILD uses
            // photosBackendUrl plus "v0". Bases are joined without a separator, so they must end
            // in "/".
            val photoServiceUrl = when (projectMode) {
                ProjectMode.IXLEBEX -> env.cacahuete + "v3"
                ProjectMode.BUILD -> env.photosBackendUrl + "v0"
            }
            "$photoServiceUrl/project/$projectUid/page/$sheetUid/photos"
        }
    }

    @JvmStatic
    fun getPhotosUniqueUrl(
        env: RegionEnvironment,
        projectMode: ProjectMode,
        projectUid: String,
        photoUid: String
    ): String {
        // For example, BUILD with project "p1" and photo "ph1" gives photosBackendUrl +
        // "v0/project/p1/photos/ph1".
        val photoServiceUrl = when (projectMode) {
            ProjectMode.IXLEBEX -> env.cacahuete + "v3"
            ProjectMode.BUILD -> env.photosBackendUrl + "v0"
        }
        return "$photoServiceUrl/project/$projectUid/photos/$photoUid"
    }

    @JvmStatic
    fun getIssueUrl(
        env: RegionEnvironment,
        projectUid: String,
        issueUid: String
    ): String {
        // Issues use version "v7" and the path segment "punchlists", unlike the "v3" paths used
        // for other resources.
        return env.cacahuete + "v7/project/" + projectUid + "/punchlists/" + issueUid
    }

    @JvmStatic
    fun getSnapshotUrl(
        env: RegionEnvironment,
        projectUid: String,
        snapshotUid: String
    ): String {
        return env.cacahuete + "v3/project/" + projectUid + "/snapshots/" + snapshotUid
    }

    @JvmStatic
    fun getAnnotationsUrl(
        env: RegionEnvironment,
        projectUid: String,
        sheetUid: String
    ): String {
        return env.cacahuete + "v3/project/" + projectUid + "/page/" + sheetUid + "/annotations"
    }

    @JvmStatic
    fun getAnnotationDeleteUrl(
        env: RegionEnvironment,
        projectUid: String,
        annotationUid: String
    ): String {
        return env.cacahuete + "v3/project/" + projectUid + "/annotations/" + annotationUid
    }

    @JvmStatic
    fun getIssueListUrl(
        env: RegionEnvironment,
        projectUid: String,
        issueListUid: String
    ): String {
        return env.cacahuete + "v3/project/" + projectUid + "/issue_lists/" + issueListUid
    }

    @JvmStatic
    fun getFieldReportInstanceUrl(
        env: RegionEnvironment,
        projectUid: String,
        fieldReportTypeUid: String,
        fieldReportInstanceUid: String
    ): String {
        // Field reports sit under "forms/v8/" on the same base rather than under a bare version
        // prefix.
        return env.cacahuete + "forms/v8/" + "project/" + projectUid + "/field-report-types/" + fieldReportTypeUid + "/reports/" + fieldReportInstanceUid
    }

    @JvmStatic
    fun getFavoriteHistorySetURL(
        env: RegionEnvironment,
        projectUid: String,
        historySetUid: String
    ): String {
        return env.cacahuete + "v3/project/" + projectUid + "/history_sets/" + historySetUid + "/favorite"
    }

    @JvmStatic
    fun removeQueryPart(url: String): String {
        return Uri.parse(url).buildUpon().clearQuery().toString()
    }
}
