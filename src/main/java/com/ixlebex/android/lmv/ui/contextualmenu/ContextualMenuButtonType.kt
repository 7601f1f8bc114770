/*
 * Lists each action the contextual menu can report to the presenter.
 */
package com.ixlebex.android.lmv.ui.contextualmenu

enum class ContextualMenuButtonType {
    PROPERTIES,
    FOCUS,
    ISOLATE,
    HIDE,
    SECTION_PLANE,
    SECTION_BOX
}
