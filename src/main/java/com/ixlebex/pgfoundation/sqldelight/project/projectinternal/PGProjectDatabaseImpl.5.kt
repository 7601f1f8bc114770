package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.feature.annotations.project.LinkQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifestQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PlacementQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanDataQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacementQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssigneeQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItemQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipantQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopicQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociationQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersionQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermissionQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PhotoQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermissionQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLogQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCommentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRolesQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpecQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatusQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStepQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTaskQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2AttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociationQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceQueries
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntityQueries
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrderQueries
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocumentQueries
import com.ixlebex.pgfoundation.sqldelight.project.MigrationQueries
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PackageCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.PhotoCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ProgressTrackingCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationStateQueries
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries

// Project database implementation; exposes one read-only property per query set.
private class PGProjectDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), PGProjectDatabase {
    /**
     * Each property overrides a member declared by PGProjectDatabase, so removing or renaming one
     * breaks the build until the interface changes to match. A property's name is its type name
     * with only the first character lowercased, so GGPhotoPermissionQueries becomes
     * gGPhotoPermissionQueries, not ggPhotoPermissionQueries. Keep that rule for new entries so
     * the names still match the interface.
     */
    override val gGPhotoPermissionQueries: GGPhotoPermissionQueries

    /**
     * GGPhotoTagQueries and PGPhotoTagQueries, further down, are two separate types from the same
     * photos package. Each one backs its own interface member, so neither can stand in for the
     * other.
     */
    override val gGPhotoTagQueries: GGPhotoTagQueries

    override val gGRootCauseQueries: GGRootCauseQueries

    override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries

    override val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries

    override val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries

    override val gGSubmittalCommentQueries: GGSubmittalCommentQueries

    /**
     * This composite set is imported from the sqldelight.project package while its neighbours come
     * from feature packages. The ordering ignores the package and uses only the type name.
     */
    override val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries

    override val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries

    override val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries

    override val gGSubmittalItemQueries: GGSubmittalItemQueries

    override val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries

    override val gGSubmittalResponseQueries: GGSubmittalResponseQueries

    override val gGSubmittalRolesQueries: GGSubmittalRolesQueries

    override val gGSubmittalSpecQueries: GGSubmittalSpecQueries

    override val gGSubmittalStatusQueries: GGSubmittalStatusQueries

    override val gGSubmittalStepQueries: GGSubmittalStepQueries

    override val gGSubmittalTaskQueries: GGSubmittalTaskQueries

    override val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries

    override val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries

    override val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries

    /**
     * GeoMapEntityQueries comes after every GG entry because uppercase G sorts before lowercase e.
     */
    override val geoMapEntityQueries: GeoMapEntityQueries

    override val issuePlacementQueries: IssuePlacementQueries

    override val issueStatusOrderQueries: IssueStatusOrderQueries

    override val layerQueries: LayerQueries

    override val linkQueries: LinkQueries

    override val locationDocumentQueries: LocationDocumentQueries

    override val meetingQueries: MeetingQueries

    override val meetingAssigneeQueries: MeetingAssigneeQueries

    override val meetingItemQueries: MeetingItemQueries

    override val meetingParticipantQueries: MeetingParticipantQueries

    override val meetingTopicQueries: MeetingTopicQueries

    override val migrationQueries: MigrationQueries

    /**
     * OTGResourceQueries and OTGResourceAssociationQueries sort ahead of OrphanDataQueries because
     * uppercase T sorts before lowercase r.
     */
    override val oTGResourceQueries: OTGResourceQueries

    override val oTGResourceAssociationQueries: OTGResourceAssociationQueries

    override val orphanDataQueries: OrphanDataQueries

    /**
     * PGPhotoTagQueries sorts ahead of the PT entries because G sorts before T. It sorts ahead of
     * the Package entries because uppercase sorts before lowercase a.
     */
    override val pGPhotoTagQueries: PGPhotoTagQueries

    override val pTActivityQueries: PTActivityQueries

    override val pTActivityTypeQueries: PTActivityTypeQueries

    override val pTObjectQueries: PTObjectQueries

    override val pTObjectTypeQueries: PTObjectTypeQueries

    override val pTPermissionQueries: PTPermissionQueries

    override val pTProgressLogQueries: PTProgressLogQueries

    override val packageQueries: PackageQueries

    override val packageAssociationQueries: PackageAssociationQueries

    override val packageCompositeQueries: PackageCompositeQueries

    override val packageDocumentVersionQueries: PackageDocumentVersionQueries

    override val pdfManifestQueries: PdfManifestQueries

    override val photoQueries: PhotoQueries

    override val photoCompositeQueries: PhotoCompositeQueries

    override val placementQueries: PlacementQueries

    override val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries

    override val projectSyncBlobQueries: ProjectSyncBlobQueries

    override val pushOperationStateQueries: PushOperationStateQueries

    override val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries

    override val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries

    override val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries

    override val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries

    override val relationshipEntityQueries: RelationshipEntityQueries

    override val rfiCompositeQueries: RfiCompositeQueries

    override val rfiCustomAttributeQueries: RfiCustomAttributeQueries

    override val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries

    override val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries

}
