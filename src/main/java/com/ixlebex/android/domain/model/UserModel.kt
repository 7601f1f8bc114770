/*
 * Models people and groupings from two sources as a two-level sealed hierarchy: the first level is
 * the source (IxleBex or Build) and the second is the concrete kind. Dispatch has two steps. The
 * outer Visitor only picks the source, and the handler then calls that source's own accept
 * overload to reach User, Group, Company or Role. Each level has a LambdaVisitor adapter, so
 * callers can pass plain functions instead of writing visitor classes. Ordering and the
 * display-name properties use exhaustive `when` expressions over the five leaf classes, so adding
 * a subtype fails to compile until each of them handles it.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

// A user, group, company or role that comes either from IxleBex or from Build (GoldenGate).
sealed class UserModel(open val uid: String) : Comparable<UserModel> {

    /**
     * From a IxleBex receiver, any Build entry compares greater whatever its uid. A Build
     * receiver compares by uid alone against any other entry, IxleBex ones included.
     */
    override fun compareTo(other: UserModel): Int {
        // Dispatches on the receiver's leaf type. The result is always -1, 0 or 1, because signum
        // clamps the raw difference from String.compareTo.
        return when (this) {
            is IxleBex.User -> when (other) {
                is IxleBex -> when {
                    // Data-class equality is checked first. Two unequal IxleBex entries whose
                    // uids differ only in case still compare as 0 below.
                    this == other -> 0
                    else -> {
                        // Whatever criteria holds is returned, so this branch simply yields the
                        // signum. For example, uid "abc" against "ABD" gives a negative raw value,
                        // which becomes -1.
                        var criteria: Int
                        criteria = Math.signum(uid.compareTo(other.uid, ignoreCase = true).toFloat()).toInt()
                        if (criteria != 0) return criteria
                        0
                    }
                }

                else -> -1
            }
            is IxleBex.Group -> when (other) {
                is IxleBex -> when {
                    this == other -> 0
                    else -> {
                        // This mirrors the User branch. A Group and a User whose uids match
                        // ignoring case therefore compare as 0.
                        var criteria: Int
                        criteria = Math.signum(uid.compareTo(other.uid, ignoreCase = true).toFloat()).toInt()
                        if (criteria != 0) return criteria
                        0
                    }
                }
                else -> -1
            }
            is Build.User -> (Math.signum(uid.compareTo(other.uid, ignoreCase = true).toFloat()).toInt())
            is Build.Company -> (Math.signum(uid.compareTo(other.uid, ignoreCase = true).toFloat()).toInt())
            is Build.Role -> (Math.signum(uid.compareTo(other.uid, ignoreCase = true).toFloat()).toInt())
        }
    }

    /**
     * Dispatches only by source, IxleBex or Build. IxleBex.Visitor and Build.Visitor handle the
     * concrete subtype.
     */
    interface Visitor<out T> {
        /**
         * Overload resolution uses the static argument type, which is why each accept override
         * passes `this` as its own declared type.
         */
        fun visit(userIxleBex: IxleBex): T
        fun visit(userBuild: Build): T
    }
    /**
     * Only IxleBex and Build implement this, and the leaf classes inherit it. It is told apart
     * from the inner accept methods by its UserModel.Visitor parameter type.
     */
    abstract fun <T> accept(visitor: Visitor<T>): T

    /**
     * Lets a caller branch on source with two lambdas, for example model.visitWith({ it.projectUid
     * }, { it.name }), without declaring a visitor class.
     */
    fun <T> visitWith(userIxleBexFn: (IxleBex) -> T, userGoldenGateFn: (Build) -> T): T =
        accept(LambdaVisitor(userIxleBexFn, userGoldenGateFn))

    class LambdaVisitor<out T> constructor(
        private val fromIxleBex: (IxleBex) -> T,
        private val fromGoldenGate: (Build) -> T
    ) : Visitor<T> {
        override fun visit(userIxleBex: IxleBex): T = fromIxleBex(userIxleBex)
        override fun visit(userBuild: Build): T = fromGoldenGate(userBuild)
    }

    /**
     * The leaf data classes override these shared properties as constructor parameters, so
     * data-class equals and hashCode include them.
     */
    sealed class IxleBex(
        override val uid: String,
        open val projectUid: String,
        open val referenceUid: String?,
        open val referenceType: String?,
        open val associationType: String?
    ) : UserModel(uid) {
        /**
         * Here `this` is statically IxleBex, so this picks visit(IxleBex) on the outer visitor.
         * The User/Group split needs the IxleBex.Visitor overload.
         */
        override fun <T> accept(visitor: UserModel.Visitor<T>): T {
            return visitor.visit(this)
        }

        interface Visitor<out T> {
            fun visit(user: User): T
            fun visit(group: Group): T
        }
        /**
         * This is the second dispatch step. A handler that has received an IxleBex calls it to
         * reach the User or Group case.
         */
        abstract fun <T> accept(visitor: Visitor<T>): T

        /**
         * Wraps the two lambdas in IxleBex.LambdaVisitor, so exactly one of them runs, depending
         * on the concrete subtype.
         */
        fun <T> visitIxleBexWith(userFn: (IxleBex.User) -> T, groupFn: (IxleBex.Group) -> T): T =
            accept(LambdaVisitor(userFn, groupFn))

        class LambdaVisitor<out T> constructor(
            private val fromUser: (User) -> T,
            private val fromGroup: (Group) -> T
        ) : Visitor<T> {
            override fun visit(user: User): T = fromUser(user)
            override fun visit(group: IxleBex.Group): T = fromGroup(group)
        }

        /**
         * Only uid, projectUid and email are required; the other fields default to null or false.
         * The generated equals is the first check in compareTo.
         */
        data class User(
            override val uid: String,
            override val projectUid: String,
            val firstName: String? = null,
            val lastName: String? = null,
            val email: String,
            val photoThumbUrl: String? = null,
            val companyName: String?  = null,
            val title: String? = null,
            val isRemoved: Boolean = false,
            val roleUid: String? = null,
            val status: String? = null,
            val phone: String? = null,
            val plan: String? = null,
            override val referenceUid: String? = null,
            override val referenceType: String? = null,
            override val associationType: String? = null
        ) : IxleBex(uid, projectUid, referenceUid, referenceType, associationType) {
            /**
             * Here `this` is statically User, so the call resolves to visit(User).
             */
            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visit(this)
            }
        }

        data class Group(
            override val uid: String,
            override val projectUid: String,
            val name: String,
            val memberCount: Int,
            val deleted: Boolean,
            override val referenceUid: String? = null,
            override val referenceType: String? = null,
            override val associationType: String? = null
        ) : IxleBex(uid, projectUid, referenceUid, referenceType, associationType) {

            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visit(this)
            }
        }
    }

    /**
     * The Build base carries only the uid. Each leaf declares its own projectUid.
     */
    sealed class Build(override val uid: String) : UserModel(uid) {

        /**
         * Each Build leaf supplies this as a constructor property. formattedName returns it
         * directly for Company and Role.
         */
        abstract val name: String

        override fun <T> accept(visitor: UserModel.Visitor<T>): T {
            return visitor.visit(this)
        }

        interface Visitor<out T> {
            fun visit(user: User): T
            fun visit(company: Company): T
            fun visit(role: Role): T
        }
        abstract fun <T> accept(visitor: Visitor<T>): T

        /**
         * Runs exactly one of the three lambdas, selected by the concrete Build subtype through
         * Build.LambdaVisitor.
         */
        fun <T> visitGoldenGateWith(
        userFn: (User) -> T,
        companyFn: (Company) -> T,
        roleFn: (Role) -> T
    ): T =
        accept(LambdaVisitor(userFn, companyFn, roleFn))

    /**
     * This class is nested in Build, so Visitor, User, Company and Role here resolve to the Build
     * versions, not the IxleBex ones.
     */
    class LambdaVisitor<out T> constructor(
        private val fromUser: (User) -> T,
        private val fromCompany: (Company) -> T,
        private val fromRole: (Role) -> T
    ) : Visitor<T> {
        override fun visit(user: User): T = fromUser(user)
        override fun visit(company: Company): T = fromCompany(company)
        override fun visit(role: Role): T = fromRole(role)
    }

        /**
         * Unlike the IxleBex user, this one requires name, autodeskId, roles, the admin flags,
         * isRemoved and status. Its company and roles refer to other Build entries.
         */
        data class User(
            override val uid: String,
            val projectUid: String,
            override val name: String,
            val firstName: String? = null,
            val lastName: String? = null,
            val email: String,
            val photoUrl: String? = null,
            val autodeskId: String,
            val analyticsId: String?  = null,
            val roles: List<Role>,
            val accountAdmin: Boolean,
            val projectAdmin: Boolean,
            val executive: Boolean,
            val company: Company? = null,
            val isRemoved: Boolean,
            val status: UserStatus,
            val title: String? = null,
            val phone: String? = null
        ) : Build(uid) {
            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visit(this)
            }
        }

        /**
         * memberGroupId has no default, so callers must pass it explicitly, even when the value is
         * null.
         */
        data class Company (
            override val uid: String,
            override val name: String,
            val projectUid: String,
            val createdAt: AbsoluteDateTime? = null,
            val updatedAt: AbsoluteDateTime? = null,
            val memberGroupId: OxygenUid?,
            val imageUrl: String? = null
        ) : Build(uid) {
            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visit(this)
            }
        }

        /**
         * status is a plain string here, unlike the UserStatus type on Build.User.
         */
        data class Role(
            override val uid: String,
            override val name: String,
            val projectUid: String,
            val createdAt: AbsoluteDateTime? = null,
            val updatedAt: AbsoluteDateTime? = null,
            val status: String,
            val memberGroupId: OxygenUid?
        ) : Build(uid) {

            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visit(this)
            }

            companion object {
                const val ROLE_STATUS_INACTIVE = "inactive"
            }
        }

        /**
         * A user yields its non-null autodeskId. A company or role yields the uidString of its
         * memberGroupId, or null when memberGroupId is null.
         */
        val oxygenId: String?
            get() = visitGoldenGateWith(
                userFn = { it.autodeskId },
                companyFn = { it.memberGroupId?.uidString },
                roleFn = { it.memberGroupId?.uidString }
            )
    }

    // First and last names only exist on users; groups, companies and roles yield an empty string.

    val userFirstName: String
        get() = when (this) {
            is IxleBex.User -> firstName?.let { "$it " } ?: ""
            is IxleBex.Group -> ""
            is Build.User -> firstName?.let { "$it " } ?: ""
            is Build.Company -> ""
            is Build.Role -> ""
        }
    /**
     * The last name also gets a trailing space: lastName "Lee" gives "Lee ", and null gives "".
     */
    val userLastName: String
        get() = when (this) {
            is IxleBex.User -> lastName?.let { "$it " } ?: ""
            is IxleBex.Group -> ""
            is Build.User -> lastName?.let { "$it " } ?: ""
            is Build.Company -> ""
            is Build.Role -> ""
        }
    /**
     * For users, only the first name keeps its trailing space. "Ann" and "Lee" give "Ann Lee",
     * "Ann" with a null last name gives "Ann ", a null first name with "Lee" gives "Lee", and both
     * null give "".
     */
    val formattedName: String
        get() = when (this) {
            is IxleBex.User -> "${firstName?.let { "$it " } ?: ""}${lastName ?: ""}"
            is IxleBex.Group -> name
            is Build.User -> "${firstName?.let { "$it " } ?: ""}${lastName ?: ""}"
            is Build.Company -> name
            is Build.Role -> name
        }
}
