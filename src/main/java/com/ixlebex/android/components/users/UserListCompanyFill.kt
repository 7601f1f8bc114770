/*
 * Copies a company's image, name and member count into Ref boxes owned by the caller, which reads
 * the row fields back after invoking it.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel
import kotlin.jvm.internal.Ref

/**
 * Fills the row fields from a company.
 */
internal class UserListCompanyFill(
    private val imageUrl: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val subtitle: Ref.ObjectRef<String>,
    private val count: String,
    private val membersCount: Ref.IntRef,
    private val companyCount: Map<String, Long>
) : Function1<UserModel.Build.Company, Unit> {

    override fun invoke(item: UserModel.Build.Company) {
        imageUrl.element = item.imageUrl ?: ""
        name.element = item.name
        // The subtitle is the prebuilt count string passed in, not a value derived from
        // companyCount.
        subtitle.element = count
        membersCount.element = companyCount[item.uid]?.toInt() ?: 0
    }
}
