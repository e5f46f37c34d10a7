// Stands in for Anko (org.jetbrains.anko.db), which no registry serves: written from this project's callers.
@file:JvmName("SqlTypesKt")
package org.jetbrains.anko.db

/** A column type with its modifiers, as written in CREATE TABLE. */
interface SqlType {
    val name: String
    val modifier: String?

    operator fun plus(m: SqlTypeModifier): SqlType

    companion object {
        fun create(name: String): SqlType = SqlTypeImpl(name)
    }
}

/** A column modifier such as UNIQUE. */
interface SqlTypeModifier {
    val modifier: String
}

private class SqlTypeImpl(override val name: String, override val modifier: String? = null) : SqlType {
    override fun toString() = if (modifier == null) name else "$name $modifier"

    override fun plus(m: SqlTypeModifier): SqlType =
        SqlTypeImpl(name, if (modifier == null) m.modifier else "$modifier ${m.modifier}")
}

private class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val TEXT: SqlType = SqlTypeImpl("TEXT")
val UNIQUE: SqlTypeModifier = SqlTypeModifierImpl("UNIQUE")
