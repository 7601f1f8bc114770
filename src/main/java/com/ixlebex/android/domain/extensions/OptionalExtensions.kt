package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.helpers.Optional

/**
 * Extension function to convert a nullable into an [Optional]
 */
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) Optional.empty() else Optional.of(this)

/**
 * Convert an [Optional] into a nullable
 */
fun <T> Optional<T>.toNullable(): T? = mapDefault(default = null) { it }

/**
 * Map this optional to a new optional, yielding [Optional.empty] if this is empty
 */
fun <T, R> Optional<T>.map(mapper: (T) -> R): Optional<R> {
    // A mapper returning null also yields an empty optional, because ofNullable turns null into
    // empty.
    return Optional.ofNullable(this.mapDefault(default = null, mapper = mapper))
}

/**
 * Creates a new optional from this, using [mapper] which returns its own optional
 */
fun <T, R> Optional<T>.flatMap(mapper: (T) -> Optional<R>): Optional<R> {
    return mapDefault(Optional.empty(), mapper)
}

/**
 * Returns [mapper] applied to the contained value, or [default] if this is empty
 */
fun <T, S, D : S, R : S> Optional<T>.mapDefault(default: D, mapper: (T) -> R): S {
    // The mapper runs only when a value is present; S lets default and result differ, e.g. a null
    // default with a String result gives String?.
    return if (this.isPresent) mapper(get()) else default
}

/**
 * Returns [fold] applied to the contained value, or [default] if this is empty
 */
fun <T, S, R : S, D : S> Optional<T>.fold(default: D, fold: (T) -> R): S {
    return if (this.isPresent) fold(get()) else default
}


/**
 * None becomes empty and Some becomes present; getAsPgfOptional is the reverse.
 */
fun <T : Any> com.ixlebex.pgfoundation.utility.Optional<out T>.getAsPgOptional(): Optional<T> = when(this) {
    is com.ixlebex.pgfoundation.utility.Optional.None -> Optional.empty()
    is com.ixlebex.pgfoundation.utility.Optional.Some -> Optional.of(this.item)
}

fun <T : Any> Optional<T>.getAsPgfOptional(): com.ixlebex.pgfoundation.utility.Optional<T> = this.fold(
        default = com.ixlebex.pgfoundation.utility.Optional.None,
        fold = { com.ixlebex.pgfoundation.utility.Optional.Some(it) }
)
