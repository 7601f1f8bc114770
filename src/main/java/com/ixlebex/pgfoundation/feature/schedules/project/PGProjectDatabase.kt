/*
 * Declares the schedules feature's SQLDelight database as one interface that extends Transacter
 * and the misc project database interface of the same simple name, so a single instance answers
 * both features' queries. Each val gives one group of schedule queries, and callers reach the
 * schedule tables through these properties. The companion's schema and invoke do no work of their
 * own: they call the schema and newInstance extensions on the KClass, imported from schedulesdata.
 * Building the database takes the driver plus one column adapter for each listed row type,
 * including the Company, User and Role types from the misc project package.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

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
import com.ixlebex.pgfoundation.feature.schedules.project.schedulesdata.schema
import com.ixlebex.pgfoundation.feature.schedules.project.schedulesdata.newInstance

/**
 * The misc interface is named in full because its simple name matches this one, so any
 * implementation must supply that interface's members too.
 */
interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
	/**
	 * All fifteen query groups sit on this one interface, so code holding it can call several of
	 * them within a transaction started through Transacter.
	 */
	val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries
	val scheduleActivityCodeQueries: ScheduleActivityCodeQueries
	val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries
	val scheduleActivityCommentQueries: ScheduleActivityCommentQueries
	val scheduleActivityQueries: ScheduleActivityQueries
	val scheduleDependenciesQueries: ScheduleDependenciesQueries
	val scheduleQueries: ScheduleQueries
	val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries
	val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries
	val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries
	val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries
	val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries
	val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries
	val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries
	val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries

	/**
	 * Callers use these entry points through the interface name, with no implementation class in
	 * sight.
	 */
	companion object {
		/**
		 * A getter, so each read looks the schema up again and nothing is cached here. The Value
		 * result type means schema operations complete synchronously.
		 */
		val schema: SqlSchema<QueryResult.Value<Unit>>
			get() = PGProjectDatabase::class.schema

		/**
		 * As an operator invoke it lets callers write PGProjectDatabase(driver, ...) like a
		 * constructor, and it passes the driver and the twenty-two adapters to newInstance in the
		 * same order. Each adapter has its own type, so passing them in the wrong order fails to
		 * compile.
		 */
		operator fun invoke(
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
			UserRoleAdapter: UserRole.Adapter,
		): PGProjectDatabase = PGProjectDatabase::class.newInstance(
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
	}
}
