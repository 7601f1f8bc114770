/*
 * Extension helpers for the RFI screens: required-field validation, create-flow badge data, a Flow
 * of text edits, banner visibility, a maintenance-mode check and user-list helpers. The badge
 * helper chains the status enums. It looks up the old status by the RfiStatus name and converts it
 * to the new status for the title. It takes the description from SubStatus.translateForCreate.
 * textChanges attaches its watcher only while the flow is collected.
 */
package com.ixlebex.android.components.acsRfis.extensions

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.BadgeData
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.enums.AcsRfiNewStatus
import com.ixlebex.android.components.acsRfis.enums.AcsRfiOldStatus
import com.ixlebex.android.components.acsRfis.enums.SubStatus
import com.ixlebex.android.components.acsRfis.enums.getBadgeColor
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Validation runs on each edit, not at install time. Non-blank text clears the error and turns
 * error mode off, while blank or emptied text sets the required-field message.
 */
fun AlloyInputLayoutOutlineWithEditText.emptyField() {
    this.edit.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            error = if (!s.isNullOrBlank()) {
                isErrorEnabled = false

                null
            } else {
                resources.getString(R.string.required_field)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun RfiStatus.toBadgeDataForCreate(
    context: Context,
    useNewStatusColors: Boolean
): BadgeData {
    // The lookup uses this.name, so each RfiStatus constant name must match an AcsRfiOldStatus
    // value. For example, RfiStatus.OPEN is looked up as "OPEN".
    val newStatus = AcsRfiNewStatus.translateOldStatusToNew(
        AcsRfiOldStatus.findByValue(this.name)
    )

    val status: String = context.getString(newStatus.value)
    val statusDescription: String = context.getString(
        SubStatus.translateForCreate(this).value
    )

    // With new colors, the color comes straight from the RfiStatus. Otherwise it comes from the
    // translated new status, so RfiStatus values that translate to the same new status share a
    // color.
    val badgeColor = if (useNewStatusColors) {
        this.getBadgeColor()
    } else {
        AcsRfiNewStatus.getBadgeColorForStatus(newStatus)
    }

    return BadgeData(
        status,
        statusDescription,
        badgeColor
    )
}

@ExperimentalCoroutinesApi
fun EditText.textChanges(): Flow<CharSequence> {
    return callbackFlow {
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // trySend does not suspend inside the UI callback. If the channel buffer is full,
                // the value is dropped rather than blocking typing.
                s?.let { trySend(it) }
            }
        }
        addTextChangedListener(listener)
        // This suspends until the collector cancels, then detaches the watcher so the EditText
        // stops feeding a closed channel.
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}

fun AlloyBanner.setBannerVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Only these two modes count as on; every other mode is off.
 */
fun RfiMaintenanceMode.isMaintenanceModeOn() =
    this == RfiMaintenanceMode.ALLOW_OFFLINE ||
        this == RfiMaintenanceMode.FORBID_OFFLINE

fun List<UserModel.Build.User?>.numberOfNonMembers(): Int {
    // Null entries have a null status and are not counted. For example, [PENDING, NOT_INVITED,
    // null] gives 2.
    return this.filter { it?.status == UserStatus.PENDING || it?.status == UserStatus.NOT_INVITED }.size
}

fun UserModel.Build.User.getNameWithStatusForMR(resources: Resources): String {
    // Only an empty name falls back to the email; a name made of spaces is kept.
    var userName = name.ifEmpty { email }

    // Disabled or deleted users have their name or email wrapped in the former-user template.
    if (status == UserStatus.DISABLED || status == UserStatus.DELETED) {
        userName = resources.getString(R.string.user_name_former_user_template, userName)
    }

    return userName
}
