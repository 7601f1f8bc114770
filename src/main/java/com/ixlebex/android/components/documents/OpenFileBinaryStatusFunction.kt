/*
 * Adapts a model-viewer open to a Kotlin Function1 from BinaryStatusClass to OpenEvent.OpenFile.
 * The event's action calls DocumentOpener2.openInLmvOrNmv with the values captured at
 * construction. Nothing opens when invoke runs; the viewer starts only when the event's action is
 * run, and the permission string is read from its Ref at that moment.
 */
package com.ixlebex.android.components.documents

import android.content.Context
import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import kotlin.jvm.internal.Ref

/**
 * Captures every argument openInLmvOrNmv needs, with a non-null version URN. permissionStr is a
 * Ref.ObjectRef, so a value assigned to it after construction is still seen when the event runs.
 */
class OpenFileBinaryStatusFunction(
    private val context: Context,
    private val projectUid: ProjectUid,
    private val documentUidString: String,
    private val documentRevision: Long?,
    private val versionUrn: URN,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val title: String,
    private val projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    private val documentRepository: DocumentRepository,
    private val viewableRepository: ViewableRepository,
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    private val lmvIntentBuilderFactory: LmvIntentBuilderFactory,
    private val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
    private val preselectedElementId: Long?,
    private val preferences: Preferences,
    private val analytics: DocumentAnalytics,
    private val folder: String,
    private val projectMode: ProjectMode,
    private val permissionStr: Ref.ObjectRef<String>,
    private val from: Source,
    private val fileType: String,
    private val mimeType: String,
    private val documentNavigationReason: DocumentNavigationReason,
    private val entitlementsProvider: EntitlementsProvider) : kotlin.Function1<BinaryStatusClass,  OpenEvent.OpenFile> {
    /**
     * Each call builds a new event, and running its action twice calls openInLmvOrNmv twice.
     */
    override fun invoke(it: BinaryStatusClass): OpenEvent.OpenFile {
        return  OpenEvent.OpenFile {
                    // The issue's viewable guid and uid reach the viewer only when
                    // documentNavigationReason is OpenAndHighlightIssue; any other reason passes
                    // nulls. The aggregate status check inside openInLmvOrNmv runs when the action
                    // runs, not when the status value arrived.
                    DocumentOpener2.openInLmvOrNmv(
                            context,
                            projectUid.uidString,
                            documentUidString,
                            documentRevision,
                            versionUrn,
                            binaryResourceDownloader,
                            title,
                            projectScopedAnalyticsDatasource,
                            documentRepository,
                            viewableRepository,
                            localFlags,
                            projectFlags,
                            lmvIntentBuilderFactory,
                            elephantIntentBuilderFactory,
                            preselectedElementId,
                            preferences,
                            analytics,
                            folder,
                            projectMode,
                            permissionStr.element,
                            from,
                            fileType,
                            mimeType,
                            (documentNavigationReason as? DocumentNavigationReason.OpenAndHighlightIssue)?.viewableGuid,
                            (documentNavigationReason as? DocumentNavigationReason.OpenAndHighlightIssue)?.issueUid,
                            entitlementsProvider
                    )
        }
    }
}
