package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository

import io.reactivex.Flowable

/**
 * Only users and document reviewers are requested, and each emitted list is wrapped whole.
 */
val UserRepository.mappedUsersRolesCompanies: Flowable<MappedUsersRolesCompanies>
        get() = getUsers(showUsersOnly = true, showDocumentReviewers = true).map {
            MappedUsersRolesCompanies(it)
        }

val UserRepository.mappedUsers: Flowable<Map<String, UserModel.Build.User>>
        get() = getUsers().map {
            // Keyed by autodeskId, and a later user with the same id replaces an earlier one.
            it.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
        }
