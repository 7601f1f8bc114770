/*
 * Converts the foundation library's Optional of a user model into the domain Optional through
 * getAsPgOptional, so it can be passed wherever a one-argument function is expected.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.domain.extensions.getAsPgOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.utility.Optional as FoundationOptional

object CurrentBuildUserMapper : Function1<FoundationOptional<UserModel>, Optional<UserModel>> {
    override fun invoke(it: FoundationOptional<UserModel>): Optional<UserModel> {
        return it.getAsPgOptional()
    }
}
