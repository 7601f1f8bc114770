package com.ixlebex.android.memberpicker.model

/**
 * Base class for restricting the types of data used by the member picker.
 * Subclasses of this type are used to display the different data types in
 * the member picker UI.
 */
sealed class MemberPickerModel {
    abstract val id: String
    abstract val title: String
    abstract val referencedEntity: ReferencedEntity
    /**
     * The class name prefix keeps equal ids of different subtypes apart, e.g. id "42" gives
     * "User42" for a User and "Company42" for a Company.
     */
    val identifer: String
        // Class name plus id, unique across the model subtypes.
        get() = "${javaClass.simpleName}$id"

    /**
     * membersCount defaults to 0 when not given.
     */
    data class Company(
        override val id: String,
        override val title: String,
        override val referencedEntity: ReferencedEntity,
        val membersCount: Long = 0
    ) : MemberPickerModel()

    data class Role(
        override val id: String,
        override val title: String,
        override val referencedEntity: ReferencedEntity,
        val membersCount: Long = 0
    ) : MemberPickerModel()

    /**
     * A User's badge defaults to Automatic; companyName and imageUrl may be null.
     */
    data class User(
        override val id: String,
        override val title: String,
        override val referencedEntity: ReferencedEntity,
        val firstName: String,
        val lastName: String,
        val status: MemberStatus,
        val badge: MemberPickerConfiguration.MemberBadge = MemberPickerConfiguration.MemberBadge.Automatic,
        val companyName: String? = null,
        val imageUrl: String? = null
    ) : MemberPickerModel()
}
