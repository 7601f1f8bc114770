/*
 * Renders an AssociatorType as a single-quoted SQL literal from its string form, so value X
 * becomes 'X'.
 */
package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity

private object AssociatorTypeSqlLiteral : (UserOrGroupAssociationEntity.AssociatorType) -> CharSequence {

	override fun invoke(type: UserOrGroupAssociationEntity.AssociatorType) = "'$type'"
}
