/*
 * Turns a stream of AcsMentionsMobius effects into actions: invoke shares the incoming effects
 * once, hands them to six transformers, and merges what they emit. Each transformer keeps one
 * effect subtype and uses a switch operator, so a newer effect of that subtype cancels the work
 * started for the previous one. The two suggestion paths combine a source of user models with
 * company and role member counts and pass them through getValidMentionSuggestion, which drops
 * entries with no usable id or no members. The click paths resolve a mention id into a single
 * user, or into the users of a company or role.
 */
package com.ixlebex.android.components.mentions

import com.ixlebex.android.components.users.AcsSimpleListUserModel
import com.ixlebex.android.components.users.AcsSimpleUserModel
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleMembersCount
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * projectUid is used only to convert role and company records; currentUserId is used only by
 * initCurrentUser; dbScheduler is where the member-count queries run.
 */
class AcsMentionsProcessor(
    val projectUid: ProjectUid,
    val usersRepository: UserRepository,
    val companyRepository: CompanyRepository,
    val roleRepository: RoleRepository,
    val currentUserId: String,
    val useRfiExternalUsers: Boolean,
    val dbScheduler: Scheduler,
) : Function1<Observable<AcsMentionsMobius.Effect>, Observable<out AcsMentionsMobius.Action>> {

    /**
     * Each CreateSuggestions effect builds a stream that emits a new SuggestionsCreated every time
     * any of its three sources emits, for as long as it is the latest such effect.
     */
    private val createSuggestions = { effects: Observable<AcsMentionsMobius.Effect> ->
        effects.ofType<AcsMentionsMobius.Effect.CreateSuggestions>().switchMap { data ->
            val suggestionsFlowableCallback = data.suggestionCallback.suggestionsFlowableCallback
            // This is a var because a callback flowable can replace it below. Restricted and
            // removed users are requested in both branches, so they all reach the validation step.
            var allUserFlowable = if (useRfiExternalUsers) {
                usersRepository.getUsersForRfis(
                    includeRestrictedUsers = true,
                    includeRemovedUsers = true,
                )
            } else {
                usersRepository.getUsers(
                    includeRestrictedUsers = true,
                    includeRemovedUsers = true,
                )
            }

            // A flowable from the suggestion callback, when present, replaces the repository users
            if (suggestionsFlowableCallback != null) {
                // Both the callback and its result are nullable. If either one is null, the
                // repository flowable is kept.
                val callbackFlowable = suggestionsFlowableCallback()
                if (callbackFlowable != null) {
                    allUserFlowable = callbackFlowable
                }
            }

            // combineLatest emits nothing until users, company counts and role counts have each
            // emitted at least once.
            val companyMembers = companyRepository.membersCount().flowableList(dbScheduler)
            val roleMembers = roleRepository.membersCount().flowableList(dbScheduler)

            // Entries that are not UserModel.Build are dropped before validation.
            Flowable.combineLatest(
                allUserFlowable,
                companyMembers,
                roleMembers,
            ) { allUsers: List<UserModel>, companyMembers: List<CompanyMembersCount>, roleMembers: List<RoleMembersCount> ->
                val validMentionSuggestions = allUsers
                    .mapNotNull { (it as? UserModel.Build) }
                    .getValidMentionSuggestion(companyMembers, roleMembers)

                AcsMentionsMobius.Action.ComponentAction.SuggestionsCreated(
                    data.componentId,
                    validMentionSuggestions,
                )
            }.toObservable()
        }
    }

    /**
     * The mention id is read as an OxygenUid. If the lookup Maybe completes empty, no action is
     * emitted for that click.
     */
    private val mentionUserClicked = { effects: Observable<AcsMentionsMobius.Effect> ->
        effects.ofType<AcsMentionsMobius.Effect.MentionUserClicked>().switchMapMaybe {
            val userId = it.mention.id
            usersRepository.getGGUserByOxygenUid(OxygenUid(userId))
        }.map {
            // The action carries the looked-up user's uid, not the mention id that was clicked.
            AcsMentionsMobius.Action.MentionUserClickedProccessed(it.uid)
        }
    }

    /**
     * This builds the member list of the clicked company from the full user list. Because getUsers
     * is a Flowable, a new MentionCompanyClickedProccessed is emitted each time the user list
     * changes, until the next company click.
     */
    private val mentionCompanyClicked = { effects: Observable<AcsMentionsMobius.Effect> ->
        effects.ofType<AcsMentionsMobius.Effect.MentionCompanyClicked>().switchMap {
            val companyId = it.mention.id
            val companyName = it.mention.name
            // Only UserModel.Build.User entries are kept, so company and role entries in the same
            // list never appear as members.
            usersRepository.getUsers(
                includeRestrictedUsers = true,
                includeRemovedUsers = true,
            ).toObservable().map {
                it.mapNotNull { user ->
                    (user as? UserModel.Build.User)
                }.filter {
                    it.company?.memberGroupId != null
                }.filter {
                    // Matching is by string equality between the company member group uid and the
                    // mention id.
                    it.company?.memberGroupId?.uidString == companyId
                }.map {
                    // When oxygenId is null, oxygenUid falls back to uid.
                    AcsSimpleUserModel(
                        id = it.uid,
                        oxygenUid = it.oxygenId ?: it.uid,
                        userPhotoUrl = it.photoUrl,
                        primary = it.formattedName,
                        secondary = if (it.roles.isNotEmpty()) {
                            // Role names are joined with ", ", so two roles named A and B give "A,
                            // B". A user with no roles gets a null secondary line, not an empty
                            // string.
                            it.roles.joinToString(", ") { role -> role.formattedName }
                        } else null,
                    )
                }.let { users ->
                    AcsMentionsMobius.Action.MentionCompanyClickedProccessed(
                        AcsSimpleListUserModel(
                            users = users
                        ),
                        companyName
                    )
                }
            }
        }
    }

    /**
     * This works like the company click, but it keeps users who hold at least one role whose
     * member group uid equals the mention id. The company's formatted name becomes the secondary
     * line.
     */
    private val mentionRoleClicked = { effects: Observable<AcsMentionsMobius.Effect> ->
        effects.ofType<AcsMentionsMobius.Effect.MentionRoleClicked>().switchMap {
            val roleId = it.mention.id
            val roleName = it.mention.name
            usersRepository.getUsers(
                includeRestrictedUsers = true,
                includeRemovedUsers = true,
            ).toObservable().map {
                it.mapNotNull { user ->
                    (user as? UserModel.Build.User)
                }.filter {
                    it.roles.any { role -> role.memberGroupId?.uidString == roleId }
                }.map {
                    AcsSimpleUserModel(
                        id = it.uid,
                        oxygenUid = it.oxygenId ?: it.uid,
                        userPhotoUrl = it.photoUrl,
                        primary = it.formattedName,
                        secondary = it.company?.formattedName,
                    )
                }.let { users ->
                    AcsMentionsMobius.Action.MentionRoleClickedProccessed(
                        AcsSimpleListUserModel(
                            users = users
                        ),
                        roleName
                    )
                }
            }
        }
    }

    /**
     * The current user is looked up by currentUserId, and the project-admin flag is emitted. If no
     * user is found, no action is emitted.
     */
    private val initCurrentUser: (Observable<AcsMentionsMobius.Effect>) -> Observable<out AcsMentionsMobius.Action> =
        { effects ->
            effects.ofType<AcsMentionsMobius.Effect.InitCurrentUser>()
                .switchMapMaybe {
                    usersRepository.getGGUserByOxygenUid(OxygenUid(currentUserId))
                }.map {
                    AcsMentionsMobius.Action.SetCurrentUserAdmin(it.projectAdmin)
                }
        }

    /**
     * This builds suggestions from a caller-supplied list of "uid,type" strings instead of the
     * repository user list.
     */
    private val userModelsFromList = { effects: Observable<AcsMentionsMobius.Effect> ->
        effects.ofType<AcsMentionsMobius.Effect.CreateCustomUserModelsSuggestion>().switchMap { data ->
            val userModelsList = data.customUserModelsList

            // Flowable.just emits the resolved list once. Later changes to these users, roles or
            // companies do not refresh it, but any new member counts still re-emit
            // SuggestionsCreated.
            var allUserFlowable =
                Flowable.just(userModelsList.mapNotNull { user ->
                    // Each entry has the form "uid,type"
                    val parts = user.split(",")
                    // getOrNull makes short entries harmless. For "abc", uid is "abc" and type is
                    // null, so the entry is logged and then dropped by the else branch below.
                    // Parts after the second are ignored.
                    val uid = parts.getOrNull(0)
                    val type = parts.getOrNull(1)

                    if (uid == null || type == null) {
                        // Only whether each part was present is logged, not the values themselves.
                        Timber.e("Invalid user model split! uid: ${uid != null} type: ${type != null}")
                    }

                    when {
                        uid != null -> {
                            val oxygenUid = OxygenUid(uid)

                            when (type) {
                                // blockingGet runs while the list is being built, on the thread
                                // that delivers the effect. An empty Maybe yields null, which
                                // mapNotNull drops.
                                MentionsHelper.MentionType.USER.value -> usersRepository.getGGUserByOxygenUid(
                                    oxygenUid
                                ).blockingGet()

                                // An unknown role or company gives null through maybe(), so it is
                                // skipped rather than failing.
                                MentionsHelper.MentionType.ROLE.value -> roleRepository.byMemberGroupId(
                                    oxygenUid
                                ).maybe()?.toDomain(projectUid)

                                MentionsHelper.MentionType.COMPANY.value -> companyRepository.byMemberGroupId(
                                    oxygenUid
                                ).maybe()?.toDomain(projectUid)

                                else -> null
                            }
                        }

                        else -> null
                    }
                })

            val companyMembers = companyRepository.membersCount().flowableList(dbScheduler)
            val roleMembers = roleRepository.membersCount().flowableList(dbScheduler)

            Flowable.combineLatest(
                allUserFlowable,
                companyMembers,
                roleMembers,
            ) { allUsers, companyMembers, roleMembers ->
                val validMentionSuggestions =
                    allUsers.getValidMentionSuggestion(companyMembers, roleMembers)

                AcsMentionsMobius.Action.ComponentAction.SuggestionsCreated(
                    data.componentId,
                    validMentionSuggestions,
                )
            }.toObservable()
        }
    }

    /**
     * Each model is classified through visitGoldenGateWith and turned into a ValidMention only if
     * it passes. Input order is kept in the result.
     */
    private fun List<UserModel.Build>.getValidMentionSuggestion(
        companyMembers: List<CompanyMembersCount>,
        roleMembers: List<RoleMembersCount>,
    ): List<AcsMentionsMobius.ValidMention> {
        val mentionSuggestions = mutableListOf<AcsMentionsMobius.ValidMention>()

        // associateBy keeps the last count when a uid appears twice. A company or role missing
        // from its map keeps valid as false and is skipped.
        val companyMembersMap =
            companyMembers.associateBy({ it.uid.uidString }, { it.memberCount })

        val roleMembersMap =
            roleMembers.associateBy({ it.uid.uidString }, { it.memberCount })

        // For example, a company with a member count of 3 gets COMPANY type, a subtitle of "3",
        // totalMembers 3 and is kept. A role with a count of 0 stays invalid.
        this.forEach { userModel ->
            var suggestionType: AcsMentionSuggestionType = AcsMentionSuggestionType.USER
            var valid = false
            var userImageUrl: String? = null
            var subTitle = ""
            // This stays 0 for users. Only companies and roles set it, by converting the member
            // count with toInt.
            var totalCount: Int = 0
            userModel.visitGoldenGateWith(
                userFn = {
                    suggestionType = AcsMentionSuggestionType.USER
                    subTitle = listOfNotNull(
                        it.title,
                        it.company?.formattedName,
                    ).joinToString(", ")
                    valid = it.formattedName.isNotEmpty()
                    userImageUrl = it.photoUrl
                },
                companyFn = {
                    suggestionType = AcsMentionSuggestionType.COMPANY
                    companyMembersMap[it.uid]?.let {
                        valid = it > 0
                        subTitle = it.toString()
                        totalCount = it.toInt()
                    }
                },
                roleFn = {
                    suggestionType = AcsMentionSuggestionType.ROLE
                    roleMembersMap[it.uid]?.let {
                        valid = it > 0
                        subTitle = it.toString()
                        totalCount = it.toInt()
                    }
                },
            )

            // A user is valid only when formattedName is non-empty. A company or role without a
            // member group has no id that a mention can carry.
            val oxygenUid = userModel.oxygenId
            // Even a valid entry is skipped when oxygenId is null, because oxygenUid is required
            // in ValidMention.
            if (valid && oxygenUid != null) {
                mentionSuggestions.add(
                    AcsMentionsMobius.ValidMention(
                        text = userModel.formattedName,
                        userFirstName = userModel.userFirstName,
                        userLastName = userModel.userLastName,
                        mentionType = suggestionType,
                        oxygenUid = oxygenUid.toString(),
                        extra = subTitle,
                        userImageUrl = userImageUrl,
                        totalMembers = totalCount,
                    )
                )
            }
        }

        return mentionSuggestions
    }

    /**
     * Every entry filters a different effect subtype, so effects of any subtype not listed here
     * produce no action.
     */
    private val effectToActionTransformers = listOf(
        createSuggestions,
        mentionUserClicked,
        initCurrentUser,
        mentionCompanyClicked,
        mentionRoleClicked,
        userModelsFromList,
    )

    /**
     * publish gives all transformers one shared subscription to bgEffects. Without it, each
     * compose would subscribe to the upstream separately.
     */
    override fun invoke(
        bgEffects: Observable<AcsMentionsMobius.Effect>,
    ): Observable<out AcsMentionsMobius.Action> = bgEffects.publish { effects ->
        val subTypeToTransformerMap = effectToActionTransformers.map { transformer ->
            effects.compose { transformer(it) }
        }

        // Actions from all transformers are interleaved in the order they are emitted.
        Observable.merge(subTypeToTransformerMap)
    }

    /**
     * The repositories and scheduler are injected once, while the project, current user and RFI
     * flag are supplied per create call.
     */
    class Factory @Inject constructor(
        private val usersRepository: UserRepository,
        private val companyRepository: CompanyRepository,
        private val roleRepository: RoleRepository,
        @DbScheduler private val dbScheduler: Scheduler,
    ) {
        fun create(
            projectUid: ProjectUid,
            currentUserId: String,
            useRfiExternalUsers: Boolean,
        ) = AcsMentionsProcessor(
            projectUid = projectUid,
            usersRepository = usersRepository,
            companyRepository = companyRepository,
            roleRepository = roleRepository,
            currentUserId = currentUserId,
            useRfiExternalUsers = useRfiExternalUsers,
            dbScheduler = dbScheduler,
        )
    }
}
