/*
 * Declares the SQLDelight database for project correspondence: a Transacter that exposes one query
 * object per correspondence table, plus a companion that supplies the schema and builds instances.
 * Callers create the tables from Schema on a SqlDriver, then call invoke with that driver and one
 * column adapter per table.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.correspondence.project.correspondencedata.newInstance
import com.ixlebex.pgfoundation.feature.correspondence.project.correspondencedata.schema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

/**
 * Also extends the misc project PGProjectDatabase, so one instance serves both these
 * correspondence queries and that supertype's members.
 */
interface PGProjectDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
    val corrThreadQueries: CorrThreadQueries

    val corrMessageQueries: CorrMessageQueries

    val corrAttachmentQueries: CorrAttachmentQueries

    val corrTypeQueries: CorrTypeQueries

    val corrSettingsQueries: CorrSettingsQueries

    val corrNonMemberQueries: CorrNonMemberQueries

    /**
     * Restated so the member inherited through both supertypes has one declaration here; body runs
     * inside a transaction.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R

    companion object {
        /**
         * Built on each access from the generated KClass extension; the Value<Unit> type means
         * creating and migrating run synchronously on the driver.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDatabase::class.schema

        /**
         * Each adapter converts custom column types for one table, including shared misc tables
         * such as User and Role. Arguments are forwarded positionally in this alphabetical order,
         * which must match the newInstance signature.
         */
        operator fun invoke(
            driver: SqlDriver,
            CompanyAdapter: Company.Adapter,
            CorrAttachmentAdapter: CorrAttachment.Adapter,
            CorrMessageAdapter: CorrMessage.Adapter,
            CorrNonMemberAdapter: CorrNonMember.Adapter,
            CorrSettingsAdapter: CorrSettings.Adapter,
            CorrThreadAdapter: CorrThread.Adapter,
            CorrTypeAdapter: CorrType.Adapter,
            GGLocationAdapter: GGLocation.Adapter,
            RelationshipEntityAdapter: RelationshipEntity.Adapter,
            RoleAdapter: Role.Adapter,
            UserAdapter: User.Adapter,
            UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
            UserRoleAdapter: UserRole.Adapter,
        ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
            driver, CompanyAdapter, CorrAttachmentAdapter, CorrMessageAdapter,
            CorrNonMemberAdapter, CorrSettingsAdapter, CorrThreadAdapter, CorrTypeAdapter, GGLocationAdapter,
            RelationshipEntityAdapter, RoleAdapter, UserAdapter, UserOrGroupAssociationAdapter, UserRoleAdapter
        )
    }
}
