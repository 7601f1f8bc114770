/*
 * Holds fifteen composable lambdas, each built once as a field of a Kotlin object so every use
 * shares one instance. Each field wraps another object's INSTANCE through
 * composableLambdaInstance, with a fixed integer key and the tracked flag set to false. Fields
 * typed Function3<Any?, Composer, Int, Any?> take one parameter besides the Composer and the Int.
 * Fields typed Function2<Composer, Int, Any?> take no parameter of their own.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Fields are initialized in declaration order when the object is first accessed, and no field here
 * reads another.
 */
object `ComposableSingletons$FormQuestionsTabKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        727116004,
        false,
        `ComposableSingletons$FormQuestionsTabKt$1`.INSTANCE
    )

    /**
     * The object suffixes do not follow the field numbers. lambda_1 wraps $1, lambda_2 through
     * lambda_9 wrap $8 through $15, and lambda_10 through lambda_15 wrap $2 through $7, so match a
     * field to its body by the object it references, not by position.
     */
    internal val lambda_2: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        366656293,
        false,
        `ComposableSingletons$FormQuestionsTabKt$8`.INSTANCE
    )

    /**
     * The integer keys all differ across the fifteen fields.
     */
    internal val lambda_3: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        6196582,
        false,
        `ComposableSingletons$FormQuestionsTabKt$9`.INSTANCE
    )

    internal val lambda_4: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -354263129,
        false,
        `ComposableSingletons$FormQuestionsTabKt$10`.INSTANCE
    )

    internal val lambda_5: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -1075182551,
        false,
        `ComposableSingletons$FormQuestionsTabKt$11`.INSTANCE
    )

    internal val lambda_6: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -1354109404,
        false,
        `ComposableSingletons$FormQuestionsTabKt$12`.INSTANCE
    )

    /**
     * lambda_7 is the first parameterless entry; lambda_10, lambda_12 and lambda_15 are the
     * others. None of the four fits where a one-parameter Function3 is expected.
     */
    internal val lambda_7: Function2<Composer, Int, Any?> = composableLambdaInstance(
        126758140,
        false,
        `ComposableSingletons$FormQuestionsTabKt$13`.INSTANCE
    )

    internal val lambda_8: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -1714569115,
        false,
        `ComposableSingletons$FormQuestionsTabKt$14`.INSTANCE
    )

    internal val lambda_9: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -2075028826,
        false,
        `ComposableSingletons$FormQuestionsTabKt$15`.INSTANCE
    )

    internal val lambda_10: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -594161282,
        false,
        `ComposableSingletons$FormQuestionsTabKt$2`.INSTANCE
    )

    internal val lambda_11: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        1859478759,
        false,
        `ComposableSingletons$FormQuestionsTabKt$3`.INSTANCE
    )

    internal val lambda_12: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -954620993,
        false,
        `ComposableSingletons$FormQuestionsTabKt$4`.INSTANCE
    )

    internal val lambda_13: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        1499019048,
        false,
        `ComposableSingletons$FormQuestionsTabKt$5`.INSTANCE
    )

    internal val lambda_14: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        1138559337,
        false,
        `ComposableSingletons$FormQuestionsTabKt$6`.INSTANCE
    )

    internal val lambda_15: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -704065450,
        false,
        `ComposableSingletons$FormQuestionsTabKt$7`.INSTANCE
    )

    // </editor-fold: "Composable Singleton Lambdas">
}
