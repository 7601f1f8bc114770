/*
 * Declares the submittals project database as one object that combines transaction control, every
 * query group inherited from the misc project database, and twenty-one submittal query groups.
 * Callers build an instance through the companion's invoke by passing a SqlDriver and one column
 * adapter per table that needs one. Tables are created or migrated through Schema. Both of these
 * calls forward to extension functions on this interface's KClass.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.submittals.project.submittalsdata.newInstance
import com.ixlebex.pgfoundation.feature.submittals.project.submittalsdata.schema

/**
 * The supertype is the misc package's interface of the same simple name, so it has to be fully
 * qualified here. An instance therefore serves both features' queries, and Transacter lets writes
 * made through any of these groups run inside one transaction block.
 */
interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  /**
   * Each property exposes the query group for the table it is named after.
   */
  val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries

  val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries

  val gGSubmittalCommentQueries: GGSubmittalCommentQueries

  val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries

  val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries

  val gGSubmittalItemQueries: GGSubmittalItemQueries

  val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries

  val gGSubmittalResponseQueries: GGSubmittalResponseQueries

  val gGSubmittalRolesQueries: GGSubmittalRolesQueries

  val gGSubmittalSpecQueries: GGSubmittalSpecQueries

  val gGSubmittalStatusQueries: GGSubmittalStatusQueries

  val gGSubmittalStepQueries: GGSubmittalStepQueries

  val gGSubmittalTaskQueries: GGSubmittalTaskQueries

  val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries

  /**
   * The V2 attachment and item groups are exposed alongside the unversioned ones, and each has its
   * own adapter parameter in invoke.
   */
  val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries

  val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries

  val submittalFileGroupQueries: SubmittalFileGroupQueries

  val submittalItemQueries: SubmittalItemQueries

  val submittalPackageQueries: SubmittalPackageQueries

  val submittalReviewQueries: SubmittalReviewQueries

  val submittalReviewResponseQueries: SubmittalReviewResponseQueries

  public companion object {
    /**
     * Read again through the KClass extension on every access. The Value<Unit> result type means
     * create and migrate finish synchronously on the driver before they return.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Only forwards to newInstance, passing the arguments positionally in the order they are
     * declared. Each Adapter carries the column adapters that convert that table's custom-typed
     * columns to and from stored values. The list covers the misc tables (Company, GGLocation,
     * Role, User and others) as well as the submittal tables. The user-me group is the one query
     * group without an adapter argument. Adding a table means adding its adapter both here and in
     * the forwarded call, in matching order.
     */
    public operator fun invoke(
      driver: SqlDriver,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      GGSubmittalActivityLogAdapter: GGSubmittalActivityLog.Adapter,
      GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter,
      GGSubmittalCommentAdapter: GGSubmittalComment.Adapter,
      GGSubmittalCustomResponseAdapter: GGSubmittalCustomResponse.Adapter,
      GGSubmittalCustomTypeAdapter: GGSubmittalCustomType.Adapter,
      GGSubmittalItemAdapter: GGSubmittalItem.Adapter,
      GGSubmittalItemTypeAdapter: GGSubmittalItemType.Adapter,
      GGSubmittalResponseAdapter: GGSubmittalResponse.Adapter,
      GGSubmittalRolesAdapter: GGSubmittalRoles.Adapter,
      GGSubmittalSpecAdapter: GGSubmittalSpec.Adapter,
      GGSubmittalStatusAdapter: GGSubmittalStatus.Adapter,
      GGSubmittalStepAdapter: GGSubmittalStep.Adapter,
      GGSubmittalTaskAdapter: GGSubmittalTask.Adapter,
      GGSubmittalV2AttachmentAdapter: GGSubmittalV2Attachment.Adapter,
      GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      SubmittalFileGroupAdapter: SubmittalFileGroup.Adapter,
      SubmittalItemAdapter: SubmittalItem.Adapter,
      SubmittalPackageAdapter: SubmittalPackage.Adapter,
      SubmittalReviewAdapter: SubmittalReview.Adapter,
      SubmittalReviewResponseAdapter: SubmittalReviewResponse.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
      driver,
      CompanyAdapter,
      GGLocationAdapter,
      GGSubmittalActivityLogAdapter,
      GGSubmittalAttachmentAdapter,
      GGSubmittalCommentAdapter,
      GGSubmittalCustomResponseAdapter,
      GGSubmittalCustomTypeAdapter,
      GGSubmittalItemAdapter,
      GGSubmittalItemTypeAdapter,
      GGSubmittalResponseAdapter,
      GGSubmittalRolesAdapter,
      GGSubmittalSpecAdapter,
      GGSubmittalStatusAdapter,
      GGSubmittalStepAdapter,
      GGSubmittalTaskAdapter,
      GGSubmittalV2AttachmentAdapter,
      GGSubmittalV2ItemAdapter,
      RelationshipEntityAdapter,
      RoleAdapter,
      SubmittalFileGroupAdapter,
      SubmittalItemAdapter,
      SubmittalPackageAdapter,
      SubmittalReviewAdapter,
      SubmittalReviewResponseAdapter,
      UserAdapter,
      UserOrGroupAssociationAdapter,
      UserRoleAdapter
    )
  }
}
