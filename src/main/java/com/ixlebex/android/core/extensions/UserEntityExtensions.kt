/*
 * Builds a localized label for a user from whichever of first name, last name, company and email
 * are non-blank, and falls back to a caller-supplied placeholder. The list and UserEntity
 * extensions hand the work to the field-based toDisplayString. toDisplayStringWithDisplayName does
 * the same for a single name field. toDisplayStringWithUserStatus checks the removed and then the
 * pending flag before handing off to the name-based builder. All text comes from string resources,
 * so the word order is set by the templates.
 */
package com.ixlebex.android.core.extensions

import android.content.res.Resources
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.core.R

/**
 * Joins each user's label with ", ", so two users give "A, B". An empty list yields the
 * placeholder rather than an empty string.
 */
fun List<UserEntity>.toDisplayString(resources: Resources, placeholderString: String) =
    if (isNotEmpty()) {
        joinToString(", ") { user ->
            user.toDisplayString(resources, placeholderString)
        }
    } else {
        placeholderString
    }

/**
 * showCompany keeps its default of true here, so a non-blank company is always included.
 */
fun UserEntity.toDisplayString(resources: Resources, placeholderString: String) =
    toDisplayString(firstName, lastName, email, company, placeholderString, resources)

/**
 * Blank means null, empty or whitespace-only. With showCompany false the company is treated as
 * absent in every branch, so it never appears.
 */
fun toDisplayString(
    firstName: String?,
    lastName: String?,
    email: String,
    company: String?,
    placeHolder: String,
    resources: Resources,
    showCompany: Boolean = true
) = when {
    // Branches are tested top to bottom and the first match wins. For example, first "Ann", last
    // null and company "Co" with showCompany true fails the checks at 29, 37 and 44 and lands on
    // the first-plus-company branch at 47.
    !firstName.isNullOrBlank() &&
            !lastName.isNullOrBlank() &&
            !company.isNullOrBlank() &&
            showCompany ->
        resources.getString(
            R.string.user_first_last_company_template,
            firstName, lastName, company
        )
    !firstName.isNullOrBlank() &&
            !lastName.isNullOrBlank() &&
            (company.isNullOrBlank() || !showCompany) ->
        resources.getString(
            R.string.user_first_last_template,
            firstName, lastName
        )
    !firstName.isNullOrBlank() && lastName.isNullOrBlank() &&
            (company.isNullOrBlank() || !showCompany) ->
        resources.getString(R.string.user_first_template, firstName)
    !firstName.isNullOrBlank() && lastName.isNullOrBlank() &&
            !company.isNullOrBlank() && showCompany ->
        resources.getString(R.string.user_first_company_template, firstName, company)
    firstName.isNullOrBlank() && !lastName.isNullOrBlank() &&
            !company.isNullOrBlank() && showCompany ->
        resources.getString(R.string.user_last_company_template, lastName, company)
    firstName.isNullOrBlank() && lastName.isNullOrBlank() &&
            !company.isNullOrBlank() && showCompany ->
        resources.getString(R.string.user_company_template, company)
    firstName.isNullOrBlank() &&
            !lastName.isNullOrBlank() &&
            (company.isNullOrBlank() || !showCompany) ->
        resources.getString(R.string.user_last_template, lastName)
    // The earlier branches cover every case where either name is present, and the case where only
    // a shown company is present. Email is therefore reached only with both names blank and the
    // company blank or hidden; if the email is also blank, the placeholder is returned.
    firstName.isNullOrBlank() &&
            lastName.isNullOrBlank() &&
            email.isNotBlank() ->
        resources.getString(
            R.string.user_email_template,
            email
        )
    else -> placeHolder
}

/**
 * The single name reuses the last-name templates, so a display name is formatted the way a lone
 * last name would be.
 */
fun toDisplayStringWithDisplayName(
    name: String?,
    email: String,
    company: String?,
    placeHolder: String,
    resources: Resources,
    showCompany: Boolean = true
) = when {
    !name.isNullOrBlank() &&
            !company.isNullOrBlank() && showCompany ->
        resources.getString(R.string.user_last_company_template, name, company)
    name.isNullOrBlank() &&
            !company.isNullOrBlank() && showCompany ->
        resources.getString(R.string.user_company_template, company)
    !name.isNullOrBlank() &&
            (company.isNullOrBlank() || !showCompany) ->
        resources.getString(
            R.string.user_last_template,
            name
        )
    // Email is used only when the name is blank and the company is blank or hidden; if all are
    // empty, the placeholder is returned.
    name.isNullOrBlank() &&
            email.isNotBlank() ->
        resources.getString(
            R.string.user_email_template,
            email
        )
    else -> placeHolder
}

/**
 * firstName and lastName are read only for removed users; in every other case, name, company and
 * email drive the label.
 */
fun toDisplayStringWithUserStatus(
    firstName: String?,
    lastName: String?,
    name: String?,
    email: String,
    company: String?,
    isRemoved: Boolean,
    isPending: Boolean,
    placeHolder: String,
    resources: Resources,
    showCompany: Boolean = true
):String {
    val hasFirstName = !firstName.isNullOrBlank()
    val hasLastName = !lastName.isNullOrBlank()
    val hasEmail = email.isNotBlank()
    return when {
        // isRemoved takes precedence over isPending when both are true. The former-user label uses
        // the most specific data available: both names, then first, then last, then email, then a
        // generic resource. Placeholder and company are never used here.
        isRemoved -> {
            when {
                hasFirstName && hasLastName -> resources.getString(R.string.user_first_last_former_user_template, firstName, lastName)
                hasFirstName -> resources.getString(R.string.user_name_former_user_template, firstName)
                hasLastName -> resources.getString(R.string.user_name_former_user_template, lastName)
                hasEmail -> resources.getString(R.string.user_name_former_user_template, email)
                else -> resources.getString(R.string.user_name_former_user)
            }
        }
        isPending -> {
            // A pending user with a non-blank email shows just the email. Otherwise the code falls
            // through to the same builder as an active user.
            if(hasEmail) resources.getString(R.string.user_email_template, email) else toDisplayStringWithDisplayName(name, email, company, placeHolder, resources, showCompany)
        }
        else -> toDisplayStringWithDisplayName(name, email, company, placeHolder, resources, showCompany)
    }
}
