/*
 * Row types for a member list: a header title, or one member's details.
 */
package com.ixlebex.android.fieldreports.epoxy

sealed class MemberControllerModel {
    data class Header(val textTitle: String) : MemberControllerModel()
    data class Member(val uid: String, val name: String, val company: String) :
        MemberControllerModel()
}
