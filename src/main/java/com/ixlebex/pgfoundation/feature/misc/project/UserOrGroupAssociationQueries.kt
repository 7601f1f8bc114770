/*
 * Reads, upserts and deletes rows of the UserOrGroupAssociation table through a SQLDelight driver,
 * converting the associatorType, referenceType and associationType columns to and from strings
 * with the supplied adapters. Reads return a live Query that registers listeners under the table
 * name. Writes notify under that same name, so listening queries re-run after a change. The typed
 * forReferenceUid builds UserOrGroupAssociation objects on top of the generic mapper version.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.models.user.AssociationType
import com.ixlebex.pgfoundation.models.user.AssociatorType
import com.ixlebex.pgfoundation.models.user.ReferenceType

public class UserOrGroupAssociationQueries(
  driver: SqlDriver,
  private val UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 4 from SELECT *, so this order must match the table's column
   * order; each !! throws if a column comes back null.
   */
  public fun <T : Any> forReferenceUid(referenceUid: String, mapper: (
    associatorType: AssociatorType,
    associatorUid: String,
    referenceType: ReferenceType,
    referenceUid: String,
    associationType: AssociationType,
  ) -> T): Query<T> = ForReferenceUidQuery(referenceUid) { cursor ->
    mapper(
      UserOrGroupAssociationAdapter.associatorTypeAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      UserOrGroupAssociationAdapter.referenceTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      UserOrGroupAssociationAdapter.associationTypeAdapter.decode(cursor.getString(4)!!)
    )
  }

  public fun forReferenceUid(referenceUid: String): Query<UserOrGroupAssociation> =
      forReferenceUid(referenceUid) { associatorType, associatorUid, referenceType, referenceUid_,
      associationType ->
    UserOrGroupAssociation(
      associatorType,
      associatorUid,
      referenceType,
      referenceUid_,
      associationType
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that conflicts on a uniqueness constraint rather than
   * failing.
   */
  public fun upsert(association: UserOrGroupAssociation) {
    driver.execute(-267506266, """INSERT OR REPLACE INTO UserOrGroupAssociation (associatorType, associatorUid, referenceType, referenceUid, associationType) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(0, UserOrGroupAssociationAdapter.associatorTypeAdapter.encode(association.associatorType))
          bindString(1, association.associatorUid)
          bindString(2, UserOrGroupAssociationAdapter.referenceTypeAdapter.encode(association.referenceType))
          bindString(3, association.referenceUid)
          bindString(4, UserOrGroupAssociationAdapter.associationTypeAdapter.encode(association.associationType))
        }
    notifyQueries(-267506266) { emit ->
      emit("UserOrGroupAssociation")
    }
  }

  public fun deleteForReferenceUids(referenceUid: Collection<String>) {
    // Produces one placeholder per element, for example three uids give "(?, ?, ?)", which the
    // loop below fills at indexes 0 to 2.
    val referenceUidIndexes = createArguments(count = referenceUid.size)
    // The identifier is null so the statement is not cached, because its SQL text changes with the
    // collection size.
    driver.execute(null, """DELETE FROM UserOrGroupAssociation WHERE referenceUid IN $referenceUidIndexes""", referenceUid.size) {
          referenceUid.forEachIndexed { index, referenceUid_ ->
            bindString(index, referenceUid_)
          }
        }
    notifyQueries(106866695) { emit ->
      emit("UserOrGroupAssociation")
    }
  }

  /**
   * Holds referenceUid so that each execute, including re-runs triggered by listeners, binds the
   * same value.
   */
  private inner class ForReferenceUidQuery<out T : Any>(
    public val referenceUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("UserOrGroupAssociation", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("UserOrGroupAssociation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1603912151, """SELECT * FROM UserOrGroupAssociation WHERE referenceUid = ?""", mapper, 1) {
      bindString(0, referenceUid)
    }

    override fun toString(): String = "UserOrGroupAssociation.sq:forReferenceUid"
  }
}
