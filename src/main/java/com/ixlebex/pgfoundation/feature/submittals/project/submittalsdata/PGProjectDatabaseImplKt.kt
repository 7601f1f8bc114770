/*
 * Extension members on KClass<PGProjectDatabase> connect the public database type to the internal
 * PGProjectDatabaseImpl. Callers reach the schema through the class reference, or build a working
 * database by handing over one SqlDriver plus one Adapter per table type. Each Adapter is the
 * SQLDelight holder of column adapters for that table's custom-typed columns, so every one must be
 * supplied before the database can be used. The dev database's companion uses the same pattern
 * through the matching extensions in the projectdev package.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.submittalsdata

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
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse

import kotlin.reflect.KClass

/**
 * Returns PGProjectDatabaseImpl.Schema, so PGProjectDatabase::class.schema gives callers the
 * schema without touching the internal implementation class; use it to create or migrate the
 * database file before queries run.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<kotlin.Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * The parameters are listed alphabetically by table type, and the adapters are forwarded
 * positionally in that same order to the PGProjectDatabaseImpl constructor. Adding a table means
 * adding its Adapter here and in the forwarded list, at the position the constructor expects.
 * Because the parameter names start with capitals, callers using named arguments must spell them
 * that way, for example CompanyAdapter = ...
 */
internal fun KClass<PGProjectDatabase>.newInstance(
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
): PGProjectDatabase = PGProjectDatabaseImpl(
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
