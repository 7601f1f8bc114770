/*
 * Plain mutable tag description; an id of -1 means not yet assigned.
 */
package com.ixlebex.alloy.widget.tag

class TagItem(val text: String) {
    var id: Int = -1

    var isChecked: Boolean = false

    var isClosable: Boolean = false

    var isEnabled: Boolean = true
}
