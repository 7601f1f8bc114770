package com.ixlebex.pgfoundation.feature.schedules.project.schedulesdata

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
import com.ixlebex.pgfoundation.feature.schedules.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs

import kotlin.reflect.KClass

/**
 * Gives the schema through the interface's class. The receiver class is ignored: every KClass gives
 * PGProjectDatabaseImpl.Schema. QueryResult.Value means schema create and migrate run
 * synchronously.
 */
internal val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDatabaseImpl.Schema

/**
 * Builds the database through the interface's class. The receiver is ignored, so this always builds
 * PGProjectDatabaseImpl, whatever KClass it is called on. Arguments are passed in order, not by
 * name, so this list must follow the constructor's parameter order. Each adapter has its own type,
 * so a misordered argument fails to compile rather than wiring the wrong adapter. Adding or
 * removing an adapter means changing this signature, the argument list and PGProjectDatabase's
 * invoke together.
 */
internal fun KClass<*>.newInstance(
    driver: SqlDriver,
    CompanyAdapter: Company.Adapter,
    GGLocationAdapter: GGLocation.Adapter,
    RelationshipEntityAdapter: RelationshipEntity.Adapter,
    RoleAdapter: Role.Adapter,
    ScheduleActivityAdapter: ScheduleActivity.Adapter,
    ScheduleActivityAssigneeAdapter: ScheduleActivityAssignee.Adapter,
    ScheduleActivityCodeAdapter: ScheduleActivityCode.Adapter,
    ScheduleActivityCodesKeyValueAdapter: ScheduleActivityCodesKeyValue.Adapter,
    ScheduleActivityCommentAdapter: ScheduleActivityComment.Adapter,
    ScheduleAdapter: Schedule.Adapter,
    ScheduleDependenciesAdapter: ScheduleDependencies.Adapter,
    ScheduleSuggestionLogAdapter: ScheduleSuggestionLog.Adapter,
    ScheduleSuggestionLogStatusAdapter: ScheduleSuggestionLogStatus.Adapter,
    ScheduleWorkplanHandoffAdapter: ScheduleWorkplanHandoff.Adapter,
    ScheduleWorkplanNonWorkingDateAdapter: ScheduleWorkplanNonWorkingDate.Adapter,
    ScheduleWorkplanPlanAdapter: ScheduleWorkplanPlan.Adapter,
    ScheduleWorkplanSettingsAdapter: ScheduleWorkplanSettings.Adapter,
    ScheduleWorkplanTaskAdapter: ScheduleWorkplanTask.Adapter,
    ScheduleWorkplanWbsAdapter: ScheduleWorkplanWbs.Adapter,
    UserAdapter: User.Adapter,
    UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
    UserRoleAdapter: UserRole.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(
    driver,
    CompanyAdapter,
    GGLocationAdapter,
    RelationshipEntityAdapter,
    RoleAdapter,
    ScheduleActivityAdapter,
    ScheduleActivityAssigneeAdapter,
    ScheduleActivityCodeAdapter,
    ScheduleActivityCodesKeyValueAdapter,
    ScheduleActivityCommentAdapter,
    ScheduleAdapter,
    ScheduleDependenciesAdapter,
    ScheduleSuggestionLogAdapter,
    ScheduleSuggestionLogStatusAdapter,
    ScheduleWorkplanHandoffAdapter,
    ScheduleWorkplanNonWorkingDateAdapter,
    ScheduleWorkplanPlanAdapter,
    ScheduleWorkplanSettingsAdapter,
    ScheduleWorkplanTaskAdapter,
    ScheduleWorkplanWbsAdapter,
    UserAdapter,
    UserOrGroupAssociationAdapter,
    UserRoleAdapter,
)
