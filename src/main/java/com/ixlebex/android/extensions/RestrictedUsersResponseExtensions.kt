/*
 * Converts the users in a restricted-users response into user and restriction entities.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.core.entities.RestrictedUserEntity
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.io.json.user.RestrictedUsersResponse

/**
 * The constructor is positional, so argument order matters. Fields the response lacks are passed
 * as null.
 */
fun RestrictedUsersResponse.toUserEntities(): List<UserEntity> = data.map { user ->
    UserEntity(user.uid,
            user.email,
            user.firstName,
            user.lastName,
            null,
            user.company, user.title, null, user.photoUrl,
            user.photoThumbnailUrl, null, null, null, null)
}

/**
 * Every user becomes one entity tied to the given project, and it keeps that user's removed flag.
 */
fun RestrictedUsersResponse.toRestrictedUserEntities(projectUid: String): List<RestrictedUserEntity> = data.map { user ->
    RestrictedUserEntity(projectUid, user.uid, user.removed)
}
