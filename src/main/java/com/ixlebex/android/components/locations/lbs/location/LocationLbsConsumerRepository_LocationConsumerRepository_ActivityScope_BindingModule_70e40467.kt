/*
 * Dagger module contributed to the ActivityScope graph. It answers every unqualified request for
 * LocationConsumerRepository in that graph with LocationLbsConsumerRepository.
 */
package com.ixlebex.android.components.locations.lbs.location

@dagger.Module
@kotlin.Suppress("UNCHECKED_CAST", "PrivatePropertyName", "RedundantVisibilityModifier", "LocalVariableName", "RemoveRedundantQualifierName", "unused", "DeprecatedCallableAddReplaceWith", "VISIBILITY_MODIFIER_CLASH")
@com.squareup.anvil.annotations.ContributesTo(scope = com.ixlebex.android.domain.di.ActivityScope::class)
@com.squareup.anvil.annotations.internal.InternalBindingMarker(
    isMultibinding = false,
    originClass = com.ixlebex.android.components.locations.lbs.location.LocationLbsConsumerRepository::class,
    rank = -2147483648
)
public interface LocationLbsConsumerRepository_LocationConsumerRepository_ActivityScope_BindingModule_70e40467
        {
        // @Binds needs no method body. The instance comes from LocationLbsConsumerRepository's
        // @Inject constructor and is returned as the interface type.
        @dagger.Binds
        public fun bindLocationConsumerRepository(real: com.ixlebex.android.components.locations.lbs.location.LocationLbsConsumerRepository): com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository 
}
