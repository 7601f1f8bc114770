/*
 * Turns user models into display strings: single users, lists of assignees or reviewers,
 * companies, roles, and Compose annotated strings with a highlighted name. Single-user formatters
 * pass the model's fields to lower-level formatters that take names, email and company separately.
 * List formatters pick a lead entry: the user whose autodeskId equals currentUserString, otherwise
 * the first entry or the first active user. The other entries become a count inside a string
 * resource. Null receivers and empty lists map to the unassigned or unspecified resource strings,
 * and no state is kept between calls.
 */
package com.ixlebex.android.core.extensions

import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.ixlebex.android.domain.extensions.isUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import java.util.Locale

/**
 * Pending is derived from status PENDING. The company is passed only by name, so a user without a
 * company passes null there.
 */
fun UserModel.Build.User.toDisplayStringWithUserStatus(
    resources: Resources,
    placeholderString: String = "",
    showCompany: Boolean = true
) = toDisplayStringWithUserStatus(
    firstName = firstName,
    lastName = lastName,
    name = name,
    email = email,
    company = company?.name,
    isRemoved = isRemoved,
    isPending = status == UserStatus.PENDING,
    placeHolder = placeholderString,
    resources = resources,
    showCompany = showCompany
)

/**
 * IxleBex users have no separate display name and are never treated as pending.
 */
fun UserModel.IxleBex.User.toDisplayStringWithUserStatus(
    resources: Resources,
    placeholderString: String = "",
    showCompany: Boolean = true
) = toDisplayStringWithUserStatus(
    firstName = firstName,
    lastName = lastName,
    name = null,
    email = email,
    company = companyName,
    isRemoved = isRemoved,
    isPending = false,
    placeHolder = placeholderString,
    resources = resources,
    showCompany = showCompany
)

/**
 * Takes the first character of the trimmed first name and of the trimmed last name, skipping any
 * that are null or blank; for example " ada " and "lovelace" give "AL". When both are missing or
 * blank it returns null instead of an empty string, so callers must handle null. Uppercasing uses
 * the device's default locale, so the letters can differ between locales.
 */
fun UserModel.Build.User.getInitials(): String? {
    var result = ""

    firstName?.let {
        if (it.isNotBlank()) {
            result += it.trim()[0]
        }
    }

    lastName?.let {
        if (it.isNotBlank()) {
            result += it.trim()[0]
        }
    }

    return if (result.isBlank()) null else result.uppercase(Locale.getDefault())
}

/**
 * Joins each user's display string with ", ". A null entry contributes an empty string, so a list
 * of A, null, B yields "A, , B". currentUserString has type String?, so the call resolves to the
 * nullable-receiver overload below rather than the one taking a non-null placeholder.
 */
fun List<UserModel.Build.User?>.toDisplayStringWithUserStatus(
    resources: Resources,
    currentUserString: String?
): String {
    return if (isEmpty()) ""
    else this.joinToString(", ") {
        it?.toDisplayStringWithUserStatus(resources, currentUserString) ?: ""
    }
}

/**
 * A null user yields the unassigned string. Otherwise the fields are formatted with the unassigned
 * string as placeholder, and showCompany is left to the callee's default.
 */
fun UserModel.Build.User?.toDisplayStringWithUserStatus(
    resources: Resources,
    currentUserString: String? = null
): String {
    return if (this == null) {
        resources.getString(R.string.unassigned)
    } else {
        toDisplayStringWithUserStatus(
            firstName = firstName,
            lastName = lastName,
            name = name,
            email = email,
            company = company?.name,
            isRemoved = isRemoved,
            isPending = status == UserStatus.PENDING,
            resources = resources,
            placeHolder = resources.getString(R.string.unassigned)
        )
    }
}

/**
 * Same as the function above, except a user whose autodeskId equals currentUserString is shown as
 * the "you" string. autodeskId is mapped into a List<String> further down, so it is non-null and a
 * null currentUserString never matches.
 */
fun UserModel.Build.User?.toDisplayStringWithYou(
    resources: Resources,
    currentUserString: String? = null
): String {
    return if (this == null) {
        resources.getString(R.string.unassigned)
    } else {
        if (this.autodeskId == currentUserString) {
            resources.getString(R.string.you)
        } else {
            toDisplayStringWithUserStatus(
                firstName = firstName,
                lastName = lastName,
                name = name,
                email = email,
                company = company?.name,
                isRemoved = isRemoved,
                isPending = status == UserStatus.PENDING,
                resources = resources,
                placeHolder = resources.getString(R.string.unassigned)
            )
        }
    }
}

/**
 * Build users are shown by display name, whereas IxleBex users are built from first and last
 * name.
 */
fun UserModel.Build.User.toDisplayString(resources: Resources, placeholderString: String = ""): String = toDisplayStringWithDisplayName(name,
                                                                                                                                           email,
                                                                                                                                           company?.name,
                                                                                                                                           placeholderString,
                                                                                                                                           resources)

/**
 * IxleBex users go through the first-and-last-name formatter with their companyName.
 */
fun UserModel.IxleBex.User.toDisplayString(resources: Resources, placeholderString: String = ""): String = toDisplayString(firstName,
                                                                                                                             lastName,
                                                                                                                             email,
                                                                                                                             companyName,
                                                                                                                             placeholderString,
                                                                                                                             resources)

/**
 * An empty list gives the unspecified string, and a single reviewer is shown by name even when it
 * is the current user. With several reviewers the current user, if present, leads and the rest are
 * counted; e.g. three reviewers including the current user become the truncated template with that
 * user's name and 2. Without the current user, the first reviewer leads and the plus-more string
 * receives size - 1.
 */
fun List<UserModel.Build.User>.toDisplayMultipleReviewers(
    resources: Resources,
    currentUserString: String?
): String = if (this.isEmpty()) {
    resources.getString(R.string.unspecified)
} else {
    val size = this.size
    val currentUser = find { it.autodeskId == currentUserString }

    if (size > 1) {
        if (currentUser != null) {
            // filter(...)[0] returns the same first match that find located, so it cannot be empty
            // here.
            val displayString = this.filter { it.autodeskId == currentUserString }[0]
            resources.getString(
                R.string.user_list_truncated_template,
                displayString.toDisplayStringWithUserStatus(resources),
                (size - 1)
            )
        } else {
            this[0].toDisplayStringWithUserStatus(resources) +
            " + " +
            resources.getString(R.string.status_box_reviewer_plus_more, (size - 1))
        }
    } else {
        this[0].toDisplayStringWithUserStatus(resources)
    }
}

/**
 * Lists every reviewer separated by ", " when there are several. The lead comes first: the current
 * user (shown as "you"), else the first reviewer who is not removed, else the list in its own
 * order. Other entries follow in list order. Comparison uses equals, so any entry equal to the
 * lead is skipped and its name appears once.
 */
fun List<UserModel.Build.User>.toDisplayMultipleReviewersFullText(
    resources: Resources,
    currentUserString: String?
): String = if (this.isEmpty()) {
    resources.getString(R.string.unspecified)
} else {
    val size = this.size
    val currentUser = find { it.autodeskId == currentUserString }
    val activeUser = find { !it.isRemoved }
    if (size > 1) {
        var reviewerNames = ""
        if (currentUser != null) {
            val you = this.filter { it.autodeskId == currentUserString }[0]
            reviewerNames += "${you.toDisplayStringWithYou(resources, currentUserString)}, "

            for (member in this) {
                if (member != you) reviewerNames += "${member.toDisplayStringWithUserStatus(resources)}, "
            }
        } else if (activeUser != null) {
            reviewerNames += "${activeUser.toDisplayStringWithUserStatus(resources)}, "

            for (member in this) {
                if (member != activeUser) {
                    reviewerNames += "${member.toDisplayStringWithUserStatus(resources)}, "
                }
            }
        } else {
            for (member in this) {
                reviewerNames += "${member.toDisplayStringWithUserStatus(resources)}, "
            }
        }

        // Reversing the string, using replaceFirst, and reversing it back removes only the
        // last comma, even when the separator also appears inside a person's name.
        reviewerNames.reversed().replaceFirst(",", "").reversed()
    } else {
        this[0].toDisplayStringWithUserStatus(resources)
    }
}

/**
 * A null list gives an empty list. Nulls, roles and companies are dropped, and each remaining user
 * maps to its autodeskId.
 */
fun List<UserModel.Build?>?.toUsersOxygensList(): List<String> {
    return if (this == null) {
        emptyList()
    } else {
        val usersList = this.filterIsInstance<UserModel.Build.User>()
        usersList.map { it.autodeskId }
    }
}

/**
 * Returns "" for a null list, an empty list, or a list whose first entry is null, even if later
 * entries are set. The size passed to the template counts null entries too. Without a current user
 * and with several entries, the first entry for which isUser() is true leads, falling back to the
 * first entry. For example, five entries lead with that user and pass 4.
 */
fun List<UserModel.Build.User?>?.toDisplayUserStringPlusMore(
    resources: Resources,
    currentUserString: String
): String = if (this?.isNotEmpty() == true) {
    if (this.getOrNull(0) != null) {
        val size = this.size
        val currentUser = find { it?.autodeskId == currentUserString }

        if (currentUser != null) {
            if (size > 1) {
                resources.getString(
                    R.string.user_list_truncated_and_more,
                    currentUser.toDisplayStringWithUserStatus(resources),
                    size - 1
                )
            } else {
                currentUser.toDisplayStringWithUserStatus(resources)
            }
        } else {
            if (size > 1) {
                val userCur = this.find { it?.isUser() == true }

                if (userCur == null) {
                    // The first entry was checked non-null above, so the safe call here never
                    // yields null.
                    resources.getString(
                        R.string.user_list_truncated_and_more,
                        this[0]?.toDisplayStringWithUserStatus(resources),
                        size - 1
                    )
                } else {
                    resources.getString(
                        R.string.user_list_truncated_and_more,
                        userCur.toDisplayStringWithUserStatus(resources),
                        size - 1
                    )
                }
            } else {
                this.getOrNull(0).toDisplayStringWithUserStatus(resources)
            }
        }
    } else {
        ""
    }
} else {
    ""
}

/**
 * Returns the unspecified string for a null list, an empty list, or a null first entry. When the
 * current user is present their name is shown, wrapped with size - 1 and groupName if others
 * exist. Without the current user, several entries use the group template with the full size: four
 * entries pass 4, not 3.
 */
fun List<UserModel.Build?>?.toRFITruncatedDisplayString(
    resources: Resources,
    currentUserString: String?,
    groupName: String
) = if (this?.isNotEmpty() == true) {
    if (this.getOrNull(0) != null) {
        val size = this.size
        val currentUser = find { it is UserModel.Build.User && it.autodeskId == currentUserString }

        if (currentUser != null) {
            // find returns the broader Build type, so the cast is needed. It cannot fail because
            // the predicate already required a User.
            var displayString = (currentUser as UserModel.Build.User).toDisplayStringWithUserStatus(resources)

            if (size > 1) {
                displayString = resources.getString(
                    R.string.user_list_truncated_template_with_user_name,
                    displayString,
                    (size - 1),
                    groupName
                )
            }

            displayString
        } else {
            if (size > 1) {
                resources.getString(
                    R.string.user_list_truncated_template_with_group,
                    size,
                    groupName
                )
            } else {
                // A single non-current entry is dispatched by kind: users by status string, groups
                // and organizations by name. The elvis covers a null result.
                val visitable = this.first()
                visitable?.visitGoldenGateWith(
                    { user -> user.toDisplayStringWithUserStatus(resources) },
                    { group -> group.name },
                    { organization -> organization.name }
                ) ?: resources.getString(R.string.unspecified)
            }
        }
    } else {
        resources.getString(R.string.unspecified)
    }
} else {
    resources.getString(R.string.unspecified)
}

/**
 * Unlike the RFI version, this does not reject a null first entry, and it shows the "you" string
 * instead of the current user's name. With the current user among several entries it passes size -
 * 1 and groupName. Otherwise several entries pass the full size.
 */
fun List<UserModel.Build?>?.toTruncatedDisplayString(
    resources: Resources,
    currentUserString: String?,
    groupName: String
) = if (this?.isNotEmpty() == true) {
    val size = this.size
    val currentUser = find { it is UserModel.Build.User && it.autodeskId == currentUserString }
    // Condition to display the current logged user or first element
    if (currentUser != null) {
        if (size > 1) {
            resources.getString(R.string.user_list_truncated_template_with_you, size - 1, groupName)
        } else {
            resources.getString(R.string.you)
        }
    } else {
        if (size > 1) {
            resources.getString(
                R.string.user_list_truncated_template_with_group,
                size,
                groupName
            )
        } else {
            // A null single entry falls through the elvis to the unspecified string. This branch
            // runs only when no user matched currentUserString, so the user here is never shown as
            // "you".
            val visitable = this.first()
            visitable?.visitGoldenGateWith(
                { user -> user.toDisplayStringWithYou(resources, currentUserString) },
                { group -> group.name },
                { organization -> organization.name }
            ) ?: resources.getString(R.string.unspecified)
        }
    }
} else {
    resources.getString(R.string.unspecified)
}

/**
 * Keeps null and empty distinct: a null list gives null, while null entries are simply dropped.
 */
fun List<UserModel.Build.User?>?.toListOfAutodeskIds(
): List<String>? = if (this == null) null else this.mapNotNull { it?.autodeskId }

/**
 * A null company or a null or empty name gives the former-company string; otherwise the name is
 * shown as is.
 */
fun UserModel.Build.Company?.toDisplayString(resources: Resources): String =
    if (this?.name.isNullOrEmpty()) {
        resources.getString(R.string.former_company)
    } else {
        this?.name ?: resources.getString(R.string.former_company)
    }

/**
 * Only an exact lowercase "inactive" status wraps the name in the former-role template; any other
 * status shows the bare name. A null role or empty name gives the former-role string.
 */
fun UserModel.Build.Role?.toDisplayString(resources: Resources): String =
    if (this != null && this.name.isNotEmpty()) {
        when (this.status) {
            "inactive" -> {
                resources.getString(R.string.former_role_with_name, this.name)
            }
            else -> {
                this.name
            }
        }
    } else {
        resources.getString(R.string.former_role)
    }

/**
 * A null model gives the unassigned string. Otherwise the visitor dispatches by kind, with the
 * placeholder used only for users.
 */
fun UserModel.Build?.toDisplayString(resources: Resources, placeholderString: String = ""): String {
    return if (this == null) {
        resources.getString(R.string.unassigned)
    } else {
        this.accept(UserModel.Build.LambdaVisitor(
            fromUser = { it.toDisplayStringWithUserStatus(resources, placeholderString) },
            fromRole = { it.toDisplayString(resources) },
            fromCompany = { it.toDisplayString(resources) }
        ))
    }
}

/**
 * Only the user whose autodeskId equals a non-null highlightedUserOxygenId gets a highlight. Its
 * name is built with showCompany false, then combined with the company name through a template
 * when a company exists. The background span covers the range 0 to the name's length, so it
 * assumes the template starts with the name; a name of 8 characters highlights characters 0 to 8.
 */
fun UserModel.Build?.toHighlightedDisplayString(
    resources: Resources,
    placeholderString: String,
    highlightedUserOxygenId: String?,
    highlightColor: Color
): AnnotatedString {
    return if (this == null) {
        AnnotatedString(resources.getString(R.string.unassigned))
    } else {
        this.accept(UserModel.Build.LambdaVisitor(
            fromUser = {
                if (highlightedUserOxygenId != null && it.autodeskId == highlightedUserOxygenId) {
                    val simpleUserName =
                        it.toDisplayStringWithUserStatus(resources, placeholderString, false)

                    // Append the user's "last company" when available.
                    val fullString = it.company?.let {
                        resources.getString(
                            R.string.user_last_company_template, simpleUserName, it.name
                        )
                    } ?: simpleUserName
                    AnnotatedString(
                        text = fullString,
                        spanStyles = listOf(
                            AnnotatedString.Range(
                                SpanStyle(background = highlightColor),
                                start = 0,
                                end = simpleUserName.length
                            )
                        )
                    )
                } else {
                    // Users who are not highlighted keep the callee's default for showing the
                    // company.
                    AnnotatedString(it.toDisplayStringWithUserStatus(resources, placeholderString))
                }
            },
            fromRole = {
                AnnotatedString(it.toDisplayString(resources))
            },
            fromCompany = {
                AnnotatedString(it.toDisplayString(resources))
            }
        ))
    }
}

/**
 * Takes groupName before currentUserString, unlike the two plain truncating functions. The current
 * user, if present, is highlighted and gets a plain suffix with size - 1 and groupName. The + on
 * AnnotatedString keeps the existing highlight span. Without the current user, several entries use
 * the unhighlighted group template with the full size.
 */
fun List<UserModel.Build?>?.toHighlightedTruncatedDisplayString(
    resources: Resources,
    groupName: String,
    currentUserString: String?,
    highlightColor: Color
) = if (this?.isNotEmpty() == true) {
    val size = this.size
    val currentUser = find { it is UserModel.Build.User && it.autodeskId == currentUserString }
    if (currentUser != null) {
        var displayString = currentUser.toHighlightedDisplayString(resources, "", currentUserString, highlightColor)
        if (size > 1) {
            val sizeString = resources.getString(R.string.user_list_plus_num_members, size - 1, groupName)
            displayString += AnnotatedString(sizeString)
        }
        displayString
    } else {
        if (size > 1) {
            AnnotatedString(
                resources.getString(
                    R.string.user_list_truncated_template_with_group,
                    size,
                    groupName
                )
            )
        } else {
            // A null single entry yields the unassigned string here, not unspecified. No user
            // matched currentUserString in this branch, so nothing ends up highlighted.
            val first = this.first()
            first.toHighlightedDisplayString(resources, "", currentUserString, highlightColor)
        }
    }
} else {
    AnnotatedString(resources.getString(R.string.unspecified))
}

/**
 * Null when the user has no company or the company has no memberGroupId.
 */
val UserModel.Build.User.userCompanyUid: String?
    get() = this.company?.memberGroupId?.uidString

/**
 * Roles without a memberGroupId are dropped, so the list can be shorter than roles.
 */
val UserModel.Build.User.userRolesUids: List<String>
    get() = this.roles.mapNotNull { it.memberGroupId?.uidString }
