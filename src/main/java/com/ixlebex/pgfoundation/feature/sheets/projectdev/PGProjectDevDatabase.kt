/*
 * Declares the database entry point as a Transacter. Its companion hands out Schema and an invoke
 * factory, so callers can write PGProjectDevDatabase(driver). Both delegate through KClass
 * extensions in the sheetsdata package, which return the implementation's schema object and a new
 * implementation bound to the driver.
 */
package com.ixlebex.pgfoundation.feature.sheets.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sheets.projectdev.sheetsdata.getSchema
import com.ixlebex.pgfoundation.feature.sheets.projectdev.sheetsdata.newInstance

public interface PGProjectDevDatabase : Transacter {

  public companion object {
    /**
     * The getter runs on every access, but it returns the same Schema object each time.
     */
    public val Schema: SqlSchema<*>
      get() = PGProjectDevDatabase::class.getSchema()

    /**
     * The operator invoke lets the interface name be called like a constructor, and the annotation
     * silences the naming warning for that call style.
     */
    @Suppress("FunctionName")
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)
  }

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  public override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R,
  ): R
}
