/*
 * Turns file-list user actions into analytics events sent through RemoteAnalyticsDatasource. Each
 * public method builds one AnalyticsEvents object, tags it with the injected project's uidString
 * and logs it at once. The class holds no state beyond its two constructor values. A private
 * extension maps DownloadStatusBarType to BannerType for banner events.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.BannerAction
import com.evrinex.analyticslib.BannerType
import com.evrinex.analyticslib.DownloadSettingTargetAction
import com.evrinex.analyticslib.DownloadSettingTargetType
import com.evrinex.analyticslib.FilterMode
import com.evrinex.analyticslib.Source
import com.evrinex.analyticslib.TapDownloadEntrance
import com.evrinex.analyticslib.ViewListSource
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class FileAnalytics @Inject constructor(
    val analytics: RemoteAnalyticsDatasource,
    val projectUid: ProjectUid
) {

    /**
     * isFolder chooses FOLDER or FILE, and isAuto chooses TURN_ON or TURN_OFF. For a file, a null
     * extension becomes EXTENSION_UNKNOWN: isFolder=false with extension=null logs "<unknown>",
     * while isFolder=true logs null whatever extension is given.
     */
    fun toggleDownloadSetting(
        isFolder: Boolean = false,
        isAuto: Boolean = false,
        isTop: Boolean = false,
        extension: String? = null,
        mimeType: String? = null
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileAutoDownloadSetting(
                type = if (isFolder) DownloadSettingTargetType.FOLDER else DownloadSettingTargetType.FILE,
                action = if (isAuto) DownloadSettingTargetAction.TURN_ON else DownloadSettingTargetAction.TURN_OFF,
                isTop = isTop,
                // Folders carry no extension
                extension = if (isFolder) null else extension ?: EXTENSION_UNKNOWN,
                mimeType = mimeType,
                projectId = projectUid.uidString
            )
        )
    }

    fun closeBanner(type: DownloadStatusBarType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileBanner(
                action = BannerAction.CLOSE,
                type = type.toAnalyticType(),
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * Always reports a RETRY action on an ERROR banner, whatever bar type is currently showing.
     */
    fun retryDownloadFiles() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileBanner(
                action = BannerAction.RETRY,
                type = BannerType.ERROR,
                projectId = projectUid.uidString
            )
        )
    }

    fun tapDownloadFile(
        mimeType: String? = null,
        extension: String? = null,
        from: Source? = null
    ) {
        // The entrance is fixed to LIST_TAP, while extension, mimeType and from pass through
        // unchanged and may be null.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileDownloadToView(
                entrance = TapDownloadEntrance.LIST_TAP,
                extension = extension,
                mimeType = mimeType,
                from = from,
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * A null path is logged as an empty string.
     */
    fun openFolder(path: String? = null) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileOpenFolder(
                path = path ?: "",
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * Takes no arguments, so the filter mode is always logged as ALL.
     */
    fun filterList() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileListFilter(
                mode = FilterMode.ALL,
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * The source is always PROJECT.
     */
    fun viewList() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileListView(
                source = ViewListSource.PROJECT,
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * The query is sent as the term exactly as given.
     */
    fun searchFile(query: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileListSearch(
                term = query,
                projectId = projectUid.uidString
            )
        )
    }

    /**
     * INFO maps to DOWNLOADING and ERROR to ERROR. SUCCESS and NONE both fall to else and report
     * SUCCESS, so closing a NONE bar logs a SUCCESS banner.
     */
    private fun DownloadStatusBarType.toAnalyticType(): BannerType {
        return when (this) {
            DownloadStatusBarType.INFO -> BannerType.DOWNLOADING
            DownloadStatusBarType.ERROR -> BannerType.ERROR
            else -> BannerType.SUCCESS
        }
    }

    companion object {
        const val EXTENSION_UNKNOWN = "<unknown>"
    }
}
