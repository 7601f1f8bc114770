/*
 * Holds twenty-four composable lambda instances for the form details tab as fields of one object.
 * Each is built once by composableLambdaInstance when the object is initialized and is then reused
 * on every access rather than rebuilt. Nine take only the Composer and the changed flags, and
 * fifteen take an extra leading argument typed Any. Each field has an internal getter that returns
 * whatever the field holds at that moment.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The object is initialized on first access, so all twenty-four composableLambdaInstance calls run
 * together at that point, in the order the fields are declared.
 */
object ComposableSingletonsFormDetailsTabKt {
    /**
     * In each initializer the first argument is the key the instance is created with, false is the
     * tracked flag, and the third argument is the block run when the lambda is invoked. The keys
     * are literal values, and no two of the twenty-four repeat.
     */
    @JvmField var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1266758487, false, ComposableSingletonsFormDetailsTabKt1)
    /**
     * The field is a public mutable static field, so it can be reassigned from anywhere. This
     * getter adds no copy or check and returns the current reference, so its callers see any
     * reassignment.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Any?> = lambda_1

    /**
     * The leading parameter is typed Any, so the field's type puts no limit on what the caller
     * passes ahead of the Composer.
     */
    @JvmField var lambda_2: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1966101248, false, ComposableSingletonsFormDetailsTabKt12)
    internal fun getLambda_2(): Function3<Any, Composer, Int, Any?> = lambda_2

    @JvmField var lambda_3: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1890262687, false, ComposableSingletonsFormDetailsTabKt18)
    internal fun getLambda_3(): Function3<Any, Composer, Int, Any?> = lambda_3

    @JvmField var lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(1115081365, false, ComposableSingletonsFormDetailsTabKt19)
    internal fun getLambda_4(): Function2<Composer, Int, Any?> = lambda_4

    @JvmField var lambda_5: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1814424126, false, ComposableSingletonsFormDetailsTabKt20)
    internal fun getLambda_5(): Function3<Any, Composer, Int, Any?> = lambda_5

    @JvmField var lambda_6: Function2<Composer, Int, Any?> = composableLambdaInstance(1039242804, false, ComposableSingletonsFormDetailsTabKt21)
    internal fun getLambda_6(): Function2<Composer, Int, Any?> = lambda_6

    @JvmField var lambda_7: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1738585565, false, ComposableSingletonsFormDetailsTabKt22)
    internal fun getLambda_7(): Function3<Any, Composer, Int, Any?> = lambda_7

    @JvmField var lambda_8: Function2<Composer, Int, Any?> = composableLambdaInstance(963404243, false, ComposableSingletonsFormDetailsTabKt23)
    internal fun getLambda_8(): Function2<Composer, Int, Any?> = lambda_8

    @JvmField var lambda_9: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1662747004, false, ComposableSingletonsFormDetailsTabKt24)
    internal fun getLambda_9(): Function3<Any, Composer, Int, Any?> = lambda_9

    /**
     * Field numbers do not follow block names: lambda_2 wraps the Kt12 block, while lambda_10
     * through lambda_19 wrap Kt2 through Kt11. Find a field's block by reading its initializer,
     * not its suffix.
     */
    @JvmField var lambda_10: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1586908443, false, ComposableSingletonsFormDetailsTabKt2)
    internal fun getLambda_10(): Function3<Any, Composer, Int, Any?> = lambda_10

    @JvmField var lambda_11: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1511069882, false, ComposableSingletonsFormDetailsTabKt3)
    internal fun getLambda_11(): Function3<Any, Composer, Int, Any?> = lambda_11

    @JvmField var lambda_12: Function2<Composer, Int, Any?> = composableLambdaInstance(735888560, false, ComposableSingletonsFormDetailsTabKt4)
    internal fun getLambda_12(): Function2<Composer, Int, Any?> = lambda_12

    @JvmField var lambda_13: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1435231321, false, ComposableSingletonsFormDetailsTabKt5)
    internal fun getLambda_13(): Function3<Any, Composer, Int, Any?> = lambda_13

    @JvmField var lambda_14: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1359392760, false, ComposableSingletonsFormDetailsTabKt6)
    internal fun getLambda_14(): Function3<Any, Composer, Int, Any?> = lambda_14

    @JvmField var lambda_15: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1965328541, false, ComposableSingletonsFormDetailsTabKt7)
    internal fun getLambda_15(): Function3<Any, Composer, Int, Any?> = lambda_15

    @JvmField var lambda_16: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1889489980, false, ComposableSingletonsFormDetailsTabKt8)
    internal fun getLambda_16(): Function3<Any, Composer, Int, Any?> = lambda_16

    @JvmField var lambda_17: Function2<Composer, Int, Any?> = composableLambdaInstance(1229669503, false, ComposableSingletonsFormDetailsTabKt9)
    internal fun getLambda_17(): Function2<Composer, Int, Any?> = lambda_17

    @JvmField var lambda_18: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1434458614, false, ComposableSingletonsFormDetailsTabKt10)
    internal fun getLambda_18(): Function3<Any, Composer, Int, Any?> = lambda_18

    @JvmField var lambda_19: Function2<Composer, Int, Any?> = composableLambdaInstance(1153830942, false, ComposableSingletonsFormDetailsTabKt11)
    internal fun getLambda_19(): Function2<Composer, Int, Any?> = lambda_19

    @JvmField var lambda_20: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(1358620053, false, ComposableSingletonsFormDetailsTabKt13)
    internal fun getLambda_20(): Function3<Any, Composer, Int, Any?> = lambda_20

    @JvmField var lambda_21: Function2<Composer, Int, Any?> = composableLambdaInstance(-514617400, false, ComposableSingletonsFormDetailsTabKt14)
    internal fun getLambda_21(): Function2<Composer, Int, Any?> = lambda_21

    @JvmField var lambda_22: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(-309828289, false, ComposableSingletonsFormDetailsTabKt15)
    internal fun getLambda_22(): Function3<Any, Composer, Int, Any?> = lambda_22

    @JvmField var lambda_23: Function2<Composer, Int, Any?> = composableLambdaInstance(-666294522, false, ComposableSingletonsFormDetailsTabKt16)
    internal fun getLambda_23(): Function2<Composer, Int, Any?> = lambda_23

    /**
     * lambda_20 through lambda_24 wrap Kt13 through Kt17, and lambda_3 through lambda_9 wrap Kt18
     * through Kt24. Every block name from Kt1 to Kt24 appears exactly once.
     */
    @JvmField var lambda_24: Function3<Any, Composer, Int, Any?> = composableLambdaInstance(-461505411, false, ComposableSingletonsFormDetailsTabKt17)
    internal fun getLambda_24(): Function3<Any, Composer, Int, Any?> = lambda_24
}
