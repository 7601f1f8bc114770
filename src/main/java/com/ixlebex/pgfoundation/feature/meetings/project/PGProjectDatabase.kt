/*
 * Declares the meetings database as a Transacter that also extends the misc project database, so
 * one instance serves both sets of tables. It adds query objects for meetings and their assignees,
 * items, participants and topics. The companion exposes the schema and a factory, both delegating
 * to extension functions on the class reference from the meetingsdata package. Callers build it
 * with a driver and one adapter per table, then reach queries through the properties.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.meetings.project.meetingsdata.newInstance
import com.ixlebex.pgfoundation.feature.meetings.project.meetingsdata.schema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

/**
 * Through the inherited interface, the misc tables such as Company, Role and User are reachable
 * from the same object and share its transactions.
 */
interface PGProjectDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  val meetingAssigneeQueries: MeetingAssigneeQueries

  val meetingItemQueries: MeetingItemQueries

  val meetingParticipantQueries: MeetingParticipantQueries

  val meetingQueries: MeetingQueries

  val meetingTopicQueries: MeetingTopicQueries

  companion object {
    /**
     * Computed again on every read through the imported schema extension; the QueryResult.Value
     * type marks a synchronous schema.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver, ...); the adapters are forwarded positionally,
     * so their order must match what newInstance expects, and misc-table adapters are needed too.
     */
    operator fun invoke(
      driver: SqlDriver,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      MeetingAdapter: Meeting.Adapter,
      MeetingAssigneeAdapter: MeetingAssignee.Adapter,
      MeetingItemAdapter: MeetingItem.Adapter,
      MeetingParticipantAdapter: MeetingParticipant.Adapter,
      MeetingTopicAdapter: MeetingTopic.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
        driver, CompanyAdapter, GGLocationAdapter, MeetingAdapter, MeetingAssigneeAdapter,
        MeetingItemAdapter, MeetingParticipantAdapter, MeetingTopicAdapter,
        RelationshipEntityAdapter, RoleAdapter, UserAdapter, UserOrGroupAssociationAdapter,
        UserRoleAdapter)
  }
}
