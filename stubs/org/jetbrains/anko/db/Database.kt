// Stands in for Anko (org.jetbrains.anko.db), which no registry serves: written from this project's callers.
@file:JvmName("DatabaseKt")
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

/** An open helper that keeps one database open while any use {} block runs. */
abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {
    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        if (counter.incrementAndGet() == 1) db = writableDatabase
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        if (counter.decrementAndGet() == 0) db?.close()
    }
}

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val escaped = tableName.replace("`", "``")
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL(columns.joinToString(", ", "CREATE TABLE $ifNot`$escaped`(", ");") { "${it.first} ${it.second}" })
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, values.toContentValues())

fun SQLiteDatabase.delete(tableName: String, whereClause: String = "", vararg args: Pair<String, Any>): Int =
    delete(tableName, applyArguments(whereClause, *args), null)

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
    UpdateQueryBuilder(this, tableName, values)

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

/**
 * No exception is caught here, unlike Anko, whose transaction catches its
 * TransactionAbortException so that code can roll back by throwing it without the error going
 * further.
 */
fun SQLiteDatabase.transaction(code: SQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        code()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

enum class SqlOrderDirection { ASC, DESC }

/** Builds and runs a SELECT: columns, a where clause with ? arguments and an order. */
class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private val columns = arrayListOf<String>()
    private val orderBy = arrayListOf<String>()
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    fun column(name: String): SelectQueryBuilder {
        columns.add(name)
        return this
    }

    fun orderBy(value: String, direction: SqlOrderDirection = SqlOrderDirection.ASC): SelectQueryBuilder {
        orderBy.add(if (direction == SqlOrderDirection.DESC) "$value DESC" else value)
        return this
    }

    /**
     * A second call replaces the earlier selection in this stub, unlike Anko, which throws
     * AnkoException because a selection was already applied.
     */
    fun whereSimple(select: String, vararg args: String): SelectQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T {
        val cursor = db.query(
            false, tableName, if (columns.isEmpty()) null else columns.toTypedArray(),
            selection, selectionArgs, null, null, if (orderBy.isEmpty()) null else orderBy.joinToString(", "), null
        )
        return cursor.use { it.f() }
    }
}

/** Builds and runs an UPDATE with a where clause with ? arguments. */
class UpdateQueryBuilder(
    private val db: SQLiteDatabase,
    private val tableName: String,
    private val values: Array<out Pair<String, Any?>>
) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    fun whereSimple(select: String, vararg args: String): UpdateQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    fun exec(): Int = db.update(tableName, values.toContentValues(), selection, selectionArgs)
}

/** Turns one cursor row into a value. */
interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

val IntParser: RowParser<Int?> = object : RowParser<Int?> {
    override fun parseRow(columns: Array<Any?>): Int? = (columns[0] as Number?)?.toInt()
}

val LongParser: RowParser<Long?> = object : RowParser<Long?> {
    override fun parseRow(columns: Array<Any?>): Long? = (columns[0] as Number?)?.toLong()
}

/** The first row parsed, or null when there is none or more than one. */
fun <T> Cursor.parseOpt(parser: RowParser<T>): T? {
    // The cursor is left open in this stub, unlike Anko, whose parseOpt closes it; when called
    // inside exec, that use block does the closing.
    if (count > 1) throw SQLiteException("parseOpt() requires a cursor with no more than one row")
    if (!moveToFirst()) return null
    return parser.parseRow(Array(columnCount) { i ->
        when (getType(i)) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
            Cursor.FIELD_TYPE_STRING -> getString(i)
            else -> getBlob(i)
        }
    })
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Short -> values.put(key, value)
            is String -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}

/** Puts each {name} of the clause's arguments in, strings quoted. */
private fun applyArguments(whereClause: String, vararg args: Pair<String, Any>): String {
    // A {name} with no matching argument stays in the text, and a Boolean becomes true or false;
    // Anko throws IllegalStateException for a missing key and writes a Boolean as 1 or 0.
    var result = whereClause
    for ((name, value) in args) {
        val text = if (value is String) "'${value.replace("'", "''")}'" else value.toString()
        result = result.replace("{$name}", text)
    }
    return result
}
