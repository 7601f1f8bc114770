package com.ixlebex.pgfoundation.sqldelight.project

// SCRATCH (assetfix): records SQL and binds of the mended queries; deleted after the run.
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption
import com.ixlebex.pgfoundation.sqldelight.JdbcDBCreation
import com.ixlebex.pgfoundation.sqldelight.PGJdbcSqliteDriver
import java.io.File
import java.util.Properties
import org.junit.Test

class ScratchAssetfixTest {
    private var name = ""

    @Test
    fun dump() {
        val jdbc = PGJdbcSqliteDriver("jdbc:sqlite:", Properties())
        val driver = object : SqlDriver by jdbc {
            override fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?): QueryResult<Long> =
                jdbc.execute(identifier, sql.replace("'unicode61_synonym'", "'unicode61'"), parameters, binders)
            override fun <R> executeQuery(identifier: Int?, sql: String, mapper: (SqlCursor) -> QueryResult<R>, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?): QueryResult<R> {
                val rec = StringBuilder()
                binders?.invoke(object : SqlPreparedStatement {
                    override fun bindBytes(index: Int, bytes: ByteArray?) { rec.append("$index\tB\n") }
                    override fun bindLong(index: Int, long: Long?) { rec.append("$index\tL:$long\n") }
                    override fun bindDouble(index: Int, double: Double?) { rec.append("$index\tD:$double\n") }
                    override fun bindString(index: Int, string: String?) { rec.append("$index\tS:$string\n") }
                    override fun bindBoolean(index: Int, boolean: Boolean?) { rec.append("$index\tZ:$boolean\n") }
                })
                if (name.isNotEmpty()) File("/tmp/assetfix/dump/$name.txt").writeText("$parameters\n$sql\n#####\n$rec")
                return jdbc.executeQuery(identifier, sql, mapper, parameters, binders)
            }
        }
        PGProjectDatabase.Schema.create(driver)
        val db = JdbcDBCreation(AppDataMigrationOption.SkipAppDataMigrations, tokenizerLibPath = null).createProjectDatabase(driver)
        val s = listOf(AssetStatusUid("S1"), AssetStatusUid("S2"))
        val c = listOf(AssetCategoryUid("C1"))
        val l = listOf("L1", "L2", "L3")
        val q = db.assetWithSystemsCountsQueries
        name = "NoOpen"
        try { q.countAssetsOnlyFilterNoOpenIssues(101, 102, "SYS", 104, s, 105, c, 106, l, 108,
            "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10",
            "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10",
            "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10").executeAsOne() } catch (e: Throwable) { File("/tmp/assetfix/dump/$name.err").writeText(e.toString()) }
        name = "AndOpen"
        try { q.countAssetsOnlyFilterAndOpenIssues(101, 102, "SYS", 104, s, 105, c, 106, l, 108,
            "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10",
            "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10",
            "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10").executeAsOne() } catch (e: Throwable) { File("/tmp/assetfix/dump/$name.err").writeText(e.toString()) }
        name = "Full"
        try { q.countAssetsFullFilter(101, 102, "SYS", 103, "SQ", 104, s, 105, c, 106, l, 107, 108,
            "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10",
            "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10",
            "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10").executeAsOne() } catch (e: Throwable) { File("/tmp/assetfix/dump/$name.err").writeText(e.toString()) }
        name = "FTS"
        try { q.countAssetsFTSFullFilterDynamicOrder("FQ", 104, s, 105, c, 106, l, 107, 108,
            "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10",
            "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10",
            "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10").executeAsOne() } catch (e: Throwable) { File("/tmp/assetfix/dump/$name.err").writeText(e.toString()) }
        name = "FilterWithIssues"
        try { db.assetListsQueries.assetsFilterWithIssuesDynamicOrder(103, "SQ", DocumentUid("DOC"), 104, s, 105, c, 106, l, 108,
            "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10",
            "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9", "V10",
            "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "ORD", "BY", 201, 202).executeAsList() } catch (e: Throwable) { File("/tmp/assetfix/dump/$name.err").writeText(e.toString()) }
        name = ""
    }
}
