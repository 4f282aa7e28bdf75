/*
 * A leaf value is stored only as text. Ints and doubles become their toString text when
 * constructed and are parsed again when read.
 */
package code.wzy.flight.performance.emodel

class EValue(var str: String): Element {
    val isEmpty get() = str.isEmpty()

    fun toLong(defVal: Long) = str.toLongOrNull() ?: defVal
    fun toInt(defVal: Int) = str.toIntOrNull() ?: defVal
    fun toDouble(defVal: Double) = str.toDoubleOrNull() ?: defVal
    fun toFloat(defVal: Float) = str.toFloatOrNull() ?: defVal
    /**
     * Matching ignores case, so "TRUE" gives true and any other text gives defVal.
     */
    fun toBoolean(defVal: Boolean): Boolean {
        return when (str.lowercase()) {
            "true" -> true
            "false" -> false
            else -> defVal
        }
    }

    fun toLong() = str.toLong()
    fun toInt() = str.toInt()
    fun toDouble() = str.toDouble()
    fun toFloat() = str.toFloat()
    /**
     * String.toBoolean never throws; any text other than "true", in any case, gives false.
     */
    fun toBoolean() = str.toBoolean()

    fun toIntOrNull() = str.toIntOrNull()
    fun toLongOrNull() = str.toLongOrNull()
    fun toDoubleOrNull() = str.toDoubleOrNull()
    fun toFloatOrNull() = str.toFloatOrNull()
    /**
     * Unlike toBoolean(defVal), this match is case-sensitive, so "True" gives null.
     */
    fun toBooleanOrNull() = when (str) {
        "true" -> true
        "false" -> false
        else -> null
    }

    override fun toString() = str

    constructor(i: Int): this(i.toString())
    constructor(d: Double): this(d.toString())

    companion object {
        // unmarshal adds this one instance for every empty slot, so many tuples may share it.
        val Empty = EValue("")
    }
}
