/*
 * Resolves a creator's formatted name from a user list, empty if none matches.
 */
@file:JvmName("UserModelKt")

package com.ixlebex.android.domain.model

fun List<UserModel>.creatorNameByUid(userUid: String): String =
    find { it.uid == userUid || (it as? UserModel.Build.User)?.autodeskId == userUid }?.formattedName
        ?: ""
