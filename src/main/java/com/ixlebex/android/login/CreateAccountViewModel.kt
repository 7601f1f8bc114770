/*
 * Holds the email typed on the create-account screen and derives from it whether submission is
 * allowed. That flag is exposed read-only as a StateFlow, which starts at false.
 */
package com.ixlebex.android.login

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.helpers.StringHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class CreateAccountViewModel : ViewModel() {
    private val _createAccountButtonState = MutableStateFlow(false)

    val createAccountButtonState: StateFlow<Boolean>
        get() = _createAccountButtonState

    var email: String = ""
        set(value) {
            field = value
            // Recomputed on every assignment: an empty string gives false, and any other value
            // follows StringHelper.isEmailValid.
            _createAccountButtonState.value = !TextUtils.isEmpty(field) && StringHelper.isEmailValid(field)
        }

    class Factory @Inject constructor() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a fresh instance with no arguments; ViewModelProvider calls it only
            // when no instance is stored yet.
            return CreateAccountViewModel() as T
        }
    }
}
