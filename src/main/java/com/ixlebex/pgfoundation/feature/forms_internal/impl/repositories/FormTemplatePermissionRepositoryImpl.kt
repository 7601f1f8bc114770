/*
 * Answers form-template permission questions from SQLDelight rows in which each row grants a
 * permissions bitmask to a template through some grantor. Because one user can receive grants from
 * several rows, the reads OR the masks together per template, per granted-by type or per user
 * before turning them into FormTemplatePermissions. On top of those combined masks sit the user
 * filters that require every requested bit, the per-role counts and the deduplicated user lists.
 * Some reads come in two forms: one scoped to a template, and one also scoped to a native form's
 * sections, which passes a FormUid built from the native uid string. Writes upsert single entities
 * and delete by template plus grantedByUid.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermissionQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTemplatePermissionCompositeKey
import com.ixlebex.pgfoundation.forms.models.FormTemplateCompanyModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.toFormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStats
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStatsMutable
import com.ixlebex.pgfoundation.forms.models.FormTemplateRoleModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * A record is identified by template uid plus grantedByUid, which is the pair
 * FormTemplatePermissionCompositeKey carries into the delete methods.
 */
internal class FormTemplatePermissionRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formTemplatePermissionQueries: FormTemplatePermissionQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormTemplatePermission>(projectUid),
    SyncableRepository<FormTemplatePermission, FormTemplatePermissionCompositeKey>,
    FormTemplatePermissionRepository,
    Upsertable<FormTemplatePermission>,
    Deletable<FormTemplatePermissionCompositeKey>
{
    /**
     * The generated queries object is itself a SQLDelight Transacter, so it is exposed as-is.
     */
    override val transacter: Transacter = formTemplatePermissionQueries

    override fun getAll(): ListQuery<FormTemplatePermissionModel> {
        return ListQuery(formTemplatePermissionQueries.getAll(::formTemplatePermissionModelMapper))
    }

    override fun upsert(item: FormTemplatePermission) {
        formTemplatePermissionQueries.upsert(item)
    }

    /**
     * Converts the model with the private extension below and then reuses the entity upsert, so
     * both overloads write through one query.
     */
    override fun upsert(item: FormTemplatePermissionModel) {
        upsert(item.toFormTemplatePermission())
    }

    override fun getByTemplateUid(templateUid: FormTemplateUid): ListQuery<FormTemplatePermissionModel> {
        return ListQuery(
            formTemplatePermissionQueries.getByTemplateUid(templateUid, ::formTemplatePermissionModelMapper)
        )
    }

    /**
     * The mapper returns Unit and fills results as a side effect. The .list() call is what runs
     * the query, and without it the map would stay empty. For example, rows (T, 2) and (T, 8)
     * leave T at 10. Templates with no rows are absent from the map rather than mapped to empty
     * permissions.
     */
    override fun getPermissionsByUserGrantedByAll(userUid: OxygenUid): Map<FormTemplateUid, FormTemplatePermissions> {
        val results = mutableMapOf<FormTemplateUid, Long>()

        // The mapper accumulates the combined bitmask per template as rows are read
        ListQuery(
            formTemplatePermissionQueries.getPermissionsByUserGrantedByAll(userUid) {
                    templateUid: FormTemplateUid,
                    _: DbEnum<FormTemplatePermissionGrantedByType>,
                    permissionsMask: Long,
                ->
                results[templateUid] = results[templateUid]?.or(permissionsMask) ?: permissionsMask
            }
        ).list()

        return results.mapValues { it.value.toFormTemplatePermissions() }.toMap()
    }

    /**
     * The grant rows are folded with OR starting from 0, so no matching rows gives the permissions
     * of mask 0. The granted-by type in each pair is ignored here.
     */
    override fun getPermissionByTemplateUidGrantedByAll(
        templateUid: FormTemplateUid,
        userUid: OxygenUid
    ): FormTemplatePermissions {
        val listQuery = ListQuery(
            formTemplatePermissionQueries.getPermissionsByTemplateUidGrantedByAll(
                userUid,
                templateUid,
                ::formTemplatePermissionGrantedByAllMapper
            )
        )
        return listQuery.list().let { list ->
            list
                .fold(0L) { acc: Long, pair: Pair<FormTemplatePermissionGrantedByType, Long> ->
                    acc.or(pair.second)
                }.let {
                    it.toFormTemplatePermissions()
                }
            }
    }

    override fun getPermissionsByTemplateUid(
        templateUid: FormTemplateUid,
        userUid: OxygenUid
    ): Map<FormTemplatePermissionGrantedByType, FormTemplatePermissions> {
        // The same query as above, but kept apart per granted-by type. For example, a role row
        // with 1 and another role row with 4 give ROLE to 5 alongside a separate user entry. Types
        // that can't be resolved map to UNDEFINED, so they merge into one group.
        return ListQuery(
            formTemplatePermissionQueries.getPermissionsByTemplateUidGrantedByAll(
                userOxygenId = userUid,
                templateUid = templateUid,
                mapper = ::formTemplatePermissionGrantedByAllMapper
            )
        )
            .list()
            .groupBy(
                keySelector = { (grantedByType, _) -> grantedByType },
                valueTransform = { (_,bitmask) -> bitmask }
            ).mapValues { (_,bitmask) -> bitmask.fold(0L) { acc, next -> acc.or(next) } } // combining the bitmasks of each granted-by type
            .mapValues { (_, bitmask) -> bitmask.toFormTemplatePermissions() }

    }

    /**
     * Field order differs between the model and the entity. The model takes the type before the
     * grantor uid, and the entity takes the uid before a DbEnum-wrapped type.
     */
    private fun FormTemplatePermissionModel.toFormTemplatePermission(): FormTemplatePermission =
    FormTemplatePermission(
        this.templateUid,
        this.grantedByUid,
        DbEnum.Value(this.grantedByType),
        this.permissions
    )

    /**
     * A user matches only if their combined mask contains every requested bit. With a request of
     * 3, a user at 7 gives 7 and 3 = 3 and is kept, while a user at 1 gives 1, which is not 3, and
     * is dropped. A request mask of 0 keeps every user returned.
     */
    override fun getUserUidsWithPermissionsByTemplateUid(
        templateUid: FormTemplateUid,
        permissions: FormTemplatePermissions
    ): Collection<UserUid> {
        val permissionsMask = permissions.toBitmask()
        val permissionsByUser = combinePermissionsByUser(
            ListQuery(
                formTemplatePermissionQueries
                    .getUserUidsWithPermissionsByTemplateUid(
                        templateUid,
                        ::formTemplateUserUidPermissionsPairMapper
                    )
            )
                .list()
        )
        return permissionsByUser.filter {
            val bitmask = permissionsMask and it.value
            bitmask == permissionsMask
        }.keys.toList()
    }

    /**
     * Same subset test as above, but the query is also scoped to the sections of one native form.
     * It gets a FormUid built from the native uid's string.
     */
    override fun getUserUidsWithPermissionsByTemplateUidWithSections(
        templateUid: FormTemplateUid,
        formNativeFormUid: FormNativeFormUid,
        permissions: FormTemplatePermissions
    ): Collection<UserUid> {
        val permissionsMask = permissions.toBitmask()
        val permissionsByUser = combinePermissionsByUser(
            ListQuery(
                formTemplatePermissionQueries
                    .getUserUidsWithPermissionsByTemplateUidWithSections(
                        templateUid,
                        FormUid(formNativeFormUid.uidString),
                        ::formTemplateUserUidPermissionsPairMapper
                    )
            )
                .list()
        )

        return permissionsByUser.filter {
            val bitmask = permissionsMask and it.value
            bitmask == permissionsMask
        }.keys.toList()
    }

    /**
     * The query can return several rows per user, one per grant, so they are merged into one model
     * per user.
     */
    override fun getFormUsersByTemplateUid(templateUid: FormTemplateUid): List<FormTemplateUserModel> {
        return combineFormUsersPermissions(
            ListQuery(
                formTemplatePermissionQueries
                    .getFormUsersByTemplateUid(
                        templateUid,
                        ::formTemplateUserModelMapper
                    )
            )
                .list()
        )
    }

    override fun getFormCompaniesByTemplateUid(templateUid: FormTemplateUid): ListQuery<FormTemplateCompanyModel> {
        return ListQuery(
            formTemplatePermissionQueries
                .getFormCompaniesByTemplateUid(
                    templateUid,
                    ::formTemplateCompanyModelMapper
                )
        )
    }

    override fun getFormRolesByTemplateUid(templateUid: FormTemplateUid): ListQuery<FormTemplateRoleModel> {
        return ListQuery(
            formTemplatePermissionQueries
                .getFormRolesByTemplateUid(
                    templateUid,
                    ::formTemplateRoleModelMapper
                )
        )
    }

    override fun getFormUsersByTemplateUidWithSections(
        templateUid: FormTemplateUid,
        formNativeFormUid: FormNativeFormUid
    ): List<FormTemplateUserModel> {
        return combineFormUsersPermissions(
            ListQuery(
                formTemplatePermissionQueries
                    .getFormUsersByTemplateUidWithSections(
                        templateUid,
                        FormUid(formNativeFormUid.uidString),
                        ::formTemplateUserModelMapper
                    )
            )
                .list()
        )
    }

    /**
     * Builds the full filtered user list just to take its size, so it costs the same as
     * getUserUidsWithPermissionsByTemplateUid.
     */
    override fun getUserCountWithPermissionsByTemplateUid(
        templateUid: FormTemplateUid,
        permissions: FormTemplatePermissions
    ): Int
    = getUserUidsWithPermissionsByTemplateUid(templateUid, permissions).size

    /**
     * Masks are merged per user before counting, so a user granted editor by two sources is
     * counted once.
     */
    override fun getFormTemplatePermissionStatsByTemplateUid(templateUid: FormTemplateUid): FormTemplatePermissionsStats {
        val permissionsByUser = combinePermissionsByUser(
            ListQuery(
                formTemplatePermissionQueries
                    .getUserUidsWithPermissionsByTemplateUid(
                        templateUid,
                        ::formTemplateUserUidPermissionsPairMapper
                    )
            )
                .list()
        )
        return calculatePermissionStats(permissionsByUser)
    }

    override fun getFormTemplatePermissionStatsByTemplateUidWIthSections(
        templateUid: FormTemplateUid,
        formNativeFormUid: FormNativeFormUid
    ): FormTemplatePermissionsStats {
        val permissionsByUser = combinePermissionsByUser(
            ListQuery(
                formTemplatePermissionQueries
                    .getUserUidsWithPermissionsByTemplateUidWithSections(
                        templateUid,
                        FormUid(formNativeFormUid.uidString),
                        ::formTemplateUserUidPermissionsPairMapper
                    )
            )
                .list()
        )
        return calculatePermissionStats(permissionsByUser)
    }

    override fun deleteAll() {
        formTemplatePermissionQueries.deleteAll()
    }

    /**
     * Builds the composite key so this overload follows the same delete path as key-based callers.
     */
    override fun delete(formTemplateUid: FormTemplateUid, grantedByUid: String) {
        delete(FormTemplatePermissionCompositeKey(formTemplateUid, grantedByUid))
    }

    override fun deleteByTemplateUids(templateUids: Collection<FormTemplateUid>) {
        formTemplatePermissionQueries.deleteByTemplateUid(templateUids)
    }

    /**
     * The query takes a list of grantor uids, so a single key is passed as a one-element list.
     */
    override fun delete(key: FormTemplatePermissionCompositeKey) {
        val formTemplateUid = key.formTemplateUid
        formTemplatePermissionQueries.delete(
            grantedByUid = listOf(key.grantedByUid),
            formTemplateUid
        )
    }

    /**
     * An empty collection returns before touching the database. A mix of templates fails require
     * with an IllegalArgumentException before anything is deleted, because the query deletes many
     * grantors under only one template uid.
     */
    override fun delete(uids: Collection<FormTemplatePermissionCompositeKey>) {
        if (uids.isEmpty()) {
            return
        }

        val formTemplateUid = uids.first().formTemplateUid
        require(uids.all { it.formTemplateUid == formTemplateUid }) {
            "All uids must have the same formTemplateUid"
        }

        formTemplatePermissionQueries.delete(
            grantedByUid = uids.map { it.grantedByUid },
            formTemplateUid
        )
    }

    /**
     * Folds into one mutable map so each user ends with the OR of all their rows. For example, (u,
     * 1) then (u, 4) leaves u at 5.
     */
    private fun combinePermissionsByUser(partialUserPermissions: List<FormUserUidPermissionsPair>): Map<UserUid, Long> {
        return partialUserPermissions.fold(mutableMapOf()) { map, (userUid, permissionsMask) ->
            val existingMask = map[userUid]
            map[userUid] = if (existingMask != null) {
                existingMask.or(permissionsMask)
            } else {
                permissionsMask
            }
            map
        }
    }

    /**
     * The first pass merges permissions per user through FormTemplatePermissions' plus operator.
     * distinctBy then keeps each user's first row, in first-seen order, and that row's name and
     * company survive in the output.
     */
    private fun combineFormUsersPermissions(partialUsersPermissions: List<FormTemplateUserModel>):
        List<FormTemplateUserModel> {
        val permissionsByUser = mutableMapOf<UserUid, FormTemplatePermissions>()
        partialUsersPermissions.forEach {
            val permissions = permissionsByUser[it.userUid]
            val newPermissions = if (permissions != null) {
                permissions + it.formTemplatePermissions
            } else {
                it.formTemplatePermissions
            }
            permissionsByUser[it.userUid] = newPermissions
        }
        return partialUsersPermissions.distinctBy {
            it.userUid
        }.map {
            it.copy(formTemplatePermissions = permissionsByUser[it.userUid] ?: FormTemplatePermissions())
        }
    }

    /**
     * Each flag is tested by its own bit, taking 1, 2, 4 and 8 as editor, viewer, reviewer and
     * manager as this code counts them. A user with mask 5 adds to both the editor count and the
     * reviewer count.
     */
    private fun calculatePermissionStats(permissionsByUser: Map<UserUid, Long>): FormTemplatePermissionsStats {
        val temporaryStats = FormTemplatePermissionsStatsMutable()
        permissionsByUser.values.forEach {
            if (1L.and(it) != 0L) {
                temporaryStats.isEditorCount++
            }
            if (2L.and(it) != 0L) {
                temporaryStats.isViewerCount++
            }
            if (4L.and(it) != 0L) {
                temporaryStats.isReviewerCount++
            }
            if (8L.and(it) != 0L) {
                temporaryStats.isManagerCount++
            }
        }
        // A user counts as having access when their mask shares any bit with the mask built from
        // editor, viewer and manager. That mask leaves reviewer unset, so a user with only the
        // reviewer bit adds to isReviewerCount but not to this number.
        val numberOfUsersWithAccess = permissionsByUser.filterValues {
            it.and(FormTemplatePermissions(isEditor = true, isViewer = true, isManager = true)
                .toBitmask()
            ) != 0L
        }.keys.distinct().size

        return temporaryStats.toFormTemplatePermissionsStats(numberOfUsersWithAccess)
    }

    /**
     * A null permissions column becomes 0L, and a granted-by type that can't be resolved becomes
     * UNDEFINED through enumValue's default.
     */
    private fun formTemplatePermissionModelMapper(
        formTemplateUid: FormTemplateUid,
        grantedByUid: String,
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        permissions: Long?
    ): FormTemplatePermissionModel {
        return FormTemplatePermissionModel(
            formTemplateUid,
            grantedByType.enumValue(FormTemplatePermissionGrantedByType.UNDEFINED),
            grantedByUid,
            permissions ?: 0L
        )
    }

    /**
     * Passed by reference to both granted-by-all reads, so they receive their rows as the same
     * (type, mask) pairs.
     */
    private fun formTemplatePermissionGrantedByAllMapper(
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        permissionsMask: Long,
    ): Pair<FormTemplatePermissionGrantedByType, Long> {
        return Pair(
            grantedByType.enumValue(FormTemplatePermissionGrantedByType.UNDEFINED),
            permissionsMask
        )
    }

    private fun formTemplateUserUidPermissionsPairMapper(
        userUid: UserUid,
        permissionsMask: Long
    ): FormUserUidPermissionsPair
    = FormUserUidPermissionsPair(
        userUid = userUid,
        permissionsMask = permissionsMask,
    )

    /**
     * A null permissions column gives an empty FormTemplatePermissions() instead of failing. The
     * company and role mappers below do the same.
     */
    private fun formTemplateUserModelMapper(
        userUid: UserUid,
        name: String?,
        autodeskId: OxygenUid,
        imageUrl: String?,
        companyUid: CompanyUid?,
        companyName: String?,
        permissions: Long?
    ): FormTemplateUserModel
    = FormTemplateUserModel(
        userUid  = userUid,
        name = name,
        autodeskId = autodeskId,
        imageUrl = imageUrl,
        companyUid = companyUid,
        companyName = companyName,
        formTemplatePermissions = permissions?.toFormTemplatePermissions() ?: FormTemplatePermissions()
    )

    private fun formTemplateCompanyModelMapper(
        companyUid: CompanyUid,
        name: String?,
        memberGroupUid: OxygenUid?,
        imageUrl: String?,
        permissions: Long?
    ): FormTemplateCompanyModel =
        FormTemplateCompanyModel(
            companyUid = companyUid,
            name = name,
            memberGroupUid = memberGroupUid,
            imageUrl = imageUrl,
            formTemplatePermissions = permissions?.toFormTemplatePermissions() ?: FormTemplatePermissions()
        )

    private fun formTemplateRoleModelMapper(
        roleUid: RoleUid,
        name: String?,
        memberGroupUid: OxygenUid?,
        permissions: Long?
    ): FormTemplateRoleModel =
        FormTemplateRoleModel(
            roleUid = roleUid,
            name = name,
            memberGroupUid = memberGroupUid,
            formTemplatePermissions = permissions?.toFormTemplatePermissions() ?: FormTemplatePermissions()
        )

    /**
     * A data class, so combinePermissionsByUser can destructure each row into userUid and
     * permissionsMask inside its fold.
     */
    private data class FormUserUidPermissionsPair(
        val userUid: UserUid,
        val permissionsMask: Long,
    )
}
