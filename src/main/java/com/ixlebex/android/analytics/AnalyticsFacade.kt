/*
 * Bundles each feature's analytics helper into one object that itself implements
 * RemoteAnalyticsDatasource by forwarding its members to the datasource passed in. Each helper is
 * built with the facade as its sink, so helper calls such as logEvent go through the facade to
 * that datasource. Helpers can also reach sibling helpers through the facade's properties, as
 * AnnotationAnalytics does with measurements and issues. Some helpers also take the preferences,
 * and the tab navigation helper takes the context's resources.
 */
package com.ixlebex.android.analytics

import android.content.Context

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.comments.CommentAnalytics
import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.documents.DocumentAnalytics
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.DeviceAnalytics
import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.features.accountexpiration.AccountAnalytics
import com.ixlebex.android.features.accountexpiration.TrialAnalytics
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.analytics.IssueListAnalytics
import com.ixlebex.android.features.issues.analytics.TaskListFilterAnalytics
import com.ixlebex.android.features.rfi.RfiAnalytics
import com.ixlebex.android.features.rfiv2.analytics.RfiV2Analytics
import com.ixlebex.android.features.snapshots.SnapshotAnalytics
import com.ixlebex.android.features.submittals.analytics.SubmittalsAnalytics
import com.ixlebex.android.features.whatsnew.WhatsNewAnalytics
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.ACSSheetAnalytics

/**
 * Open so it can be subclassed. Helpers call datasource members on the facade, so a subclass
 * overriding one of those delegated members changes it for every helper at once.
 */
open class AnalyticsFacade(
        context: Context,
        remoteAnalytics: RemoteAnalyticsDatasource,
        preferences: Preferences
) : RemoteAnalyticsDatasource by remoteAnalytics {
    /**
     * Properties are initialized top to bottom while the facade is still being built. A helper
     * must not read a facade property declared below it from its own constructor; reading them
     * later, from event methods, sees them set.
     */
    val measurements = MeasurementAnalytics(this)
    val issues = IssueAnalytics(this)

    val annotationFilters = AnnotationFilterAnalytics(this)
    val sheetFilters = SheetFilterAnalytics(this)
    val annotations = AnnotationAnalytics(this)
    val links = LinkAnalytics(this)
    /**
     * The snapshot, document, sheet compare, gg submittals and ACS sheet helpers also get the
     * shared preferences.
     */
    val snapshots = SnapshotAnalytics(this, preferences)
    val attachments = DocumentAnalytics(this, preferences)
    val navigation = NavigationAnalytics(this)
    val trial = TrialAnalytics(this)
    val annotationLayers = LayersAnalytics(this)
    val list = IssueListAnalytics(this)
    val sheetCompare = SheetCompareAnalytics(this, preferences)
    val teamManagement = TeamManagementAnalytics(this)
    val notification = NotificationAnalytics(this)
    val project = ProjectAnalytics(this)
    val comment = CommentAnalytics(this)
    val perf = PerfAnalytics(this)
    val device = DeviceAnalytics(this)
    /**
     * This is the only use of the context: the helper gets its resources, not the context itself.
     */
    val tabNav = TabNavAnalytics(this, context.resources)
    val mention = MentionAnalytics(this)
    val rfi = RfiAnalytics(this)
    val rfiV2 = RfiV2Analytics(this)
    val pgForm = PGFormAnalytics(this)
    val auth = AuthAnalytics(this)
    val related = RelatedToSheetAnalytics(this)
    val clientDeprecation = ClientDeprecationAnalytics(this)
    val signUpAnalytics = SignUpAnalytics(this)
    val referenceAnalytics = ReferenceAnalytics(this)
    val attachmentAnalytics = AttachmentAnalytics(this)
    val exifAnalytics = ExifAnalytics(this)
    val whatsNewAnalytics = WhatsNewAnalytics(this)
    val taskListFilter = TaskListFilterAnalytics(this)
    val updateAnalytics = UpdateAnalytics(this)
    val submittals = SubmittalsAnalytics(this)
    val ggSubmittals = GGSubmittalsAnalytics(this, preferences)
    val acsRfisAnalytics = AcsRfiAnalytics(this)
    val viewerAnalytics = ViewerAnalytics(this)
    val accountAnalytics = AccountAnalytics(this)
    val syncStatus = SyncStatusAnalytics(this)
    val acsSheets = ACSSheetAnalytics(this, preferences)
    val licenseAnalytics = LicenseAnalytics(this)
}
