/*
 * Requires implementers to expose a readable and assignable LinkListMobius property.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.LinkListMobius

interface LinkListMobiusConsumer {
    var linkListMobius: LinkListMobius
}
