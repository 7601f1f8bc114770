package com.ixlebex.alloy.widget.datepicker.validators

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints.DateValidator

/**
 * A [DateValidator] that takes one or many validators and returns its validity based on the
 * provided [Operator].
 */
data class AlloyCompositeDateValidator internal constructor(
    private val validators: List<DateValidator>,
    private val operator: Operator
) : DateValidator {

    companion object {
        /** An [Operator] that checks if ALL the validators pass the date. */
        @JvmStatic
        val ALL_OPERATOR = object : Operator {
            override fun isValid(validators: List<DateValidator>, date: Long): Boolean {
                // Stops at the first failing validator, so later validators are not consulted. An
                // empty list passes every date.
                validators.forEach {
                    if (!it.isValid(date)) {
                        return false
                    }
                }
                return true
            }

            override val id: Int
                get() {
                    return COMPARATOR_ALL_ID
                }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the id is written, because the operator carries no other state.
                dest.writeInt(id)
            }
        }

        /** An [Operator] that checks if ANY the validators pass the date. */
        @JvmStatic
        val ANY_OPERATOR = object : Operator {
            override fun isValid(validators: List<DateValidator>, date: Long): Boolean {
                // Stops at the first passing validator. An empty list rejects every date.
                validators.forEach {
                    if (it.isValid(date)) {
                        return true
                    }
                }
                return false
            }

            override val id: Int
                get() {
                    return COMPARATOR_ANY_ID
                }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
            }
        }

        /**
         * These ids must stay distinct, since the id is all an operator writes to a parcel.
         */
        const val COMPARATOR_ANY_ID = 1
        const val COMPARATOR_ALL_ID = 2

        /** A DateValidator that returns true when ALL of its validators return true. */
        fun allOf(validators: List<DateValidator>): DateValidator {
            return AlloyCompositeDateValidator(
                validators,
                ALL_OPERATOR
            )
        }

        /** A DateValidator that returns true when ANY of its validators return true. */
        fun anyOf(validators: List<DateValidator>): DateValidator {
            return AlloyCompositeDateValidator(
                validators,
                ANY_OPERATOR
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlloyCompositeDateValidator> {
            override fun createFromParcel(parcel: Parcel): AlloyCompositeDateValidator {
                // Reads in exactly the order writeToParcel writes: the count, each validator, then
                // the operator. Changing one side alone misaligns the stream.
                val validatorsCount = parcel.readInt()
                val validators = mutableListOf<DateValidator>()
                (0 until validatorsCount).forEach {
                    // Each entry must be non-null. A null here throws rather than being skipped.
                    validators.add(
                        parcel.readParcelable(AlloyCompositeDateValidator::class.java.classLoader)!!
                    )
                }

                val operator = when (parcel.readInt()) {
                    COMPARATOR_ALL_ID -> ALL_OPERATOR
                    COMPARATOR_ANY_ID -> ANY_OPERATOR
                    else -> parcel.readParcelable<Operator>(AlloyCompositeDateValidator::class.java.classLoader)!!
                }
                return AlloyCompositeDateValidator(validators, operator)
            }

            override fun newArray(size: Int): Array<AlloyCompositeDateValidator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Operator that decides the kind of validation that will run to determine if the composite
     * validator returns true or false.
     */
    interface Operator : Parcelable {
        /**
         * @param validators The validators with which to evaluate the given date.
         * @param date A timezone-neutral UTC date to compare.
         *
         * @return Whether or not the given [date] passes the validator rule.
         *
         */
        fun isValid(
            validators: List<DateValidator>,
            date: Long
        ): Boolean

        /** @return The id of the operator. Used during Parcelable serialization. */
        val id: Int

        override fun describeContents() = 0
    }

    /**
     * @param date A timezone-neutral UTC date to compare.
     *
     * @return Whether or not the given [date] is considered valid.
     */
    override fun isValid(date: Long): Boolean {
        // The operator sees the whole list in its stored order, so it decides both the combining
        // rule and any short-circuit.
        return operator.isValid(validators, date)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the creator knows how many validators to read before it reaches
        // the operator.
        parcel.writeInt(validators.size)
        validators.forEach {
            parcel.writeParcelable(it, flags)
        }
        when {
            operator === ALL_OPERATOR -> parcel.writeInt(COMPARATOR_ALL_ID)
            operator === ANY_OPERATOR -> parcel.writeInt(COMPARATOR_ANY_ID)
            else -> {
                parcel.writeInt(0)
                parcel.writeParcelable(operator, flags)
            }
        }
    }
}
