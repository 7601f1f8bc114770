/*
 * Builds member-list rows from a list of MemberControllerModel in list order. Headers become
 * header models and members become member models. A null list builds nothing.
 */
package com.ixlebex.android.fieldreports.epoxy

import com.airbnb.epoxy.TypedEpoxyController

class MemberController : TypedEpoxyController<List<MemberControllerModel>>() {
    override fun buildModels(data: List<MemberControllerModel>?) {
        data?.forEach { model ->
            when (model) {
                is MemberControllerModel.Header -> {
                    memberControllerHeader(model.textTitle) {
                        // The header id comes from hashCode, so two equal headers would get the
                        // same id. Member rows use their uid.
                        id(model.hashCode())
                    }
                }

                is MemberControllerModel.Member -> {
                    memberControllerMember(model.name, model.company) {
                        id(model.uid)
                    }
                }
            }
        }
    }
}
