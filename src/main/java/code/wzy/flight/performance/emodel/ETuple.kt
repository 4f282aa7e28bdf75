/*
 * A tuple is an ordered list of elements, each either a text value or a nested tuple. It is built
 * by chained add calls and read back by index. The typed getters cast the element at an index to
 * EValue and parse its text. The plain getters throw on a bad index, a nested tuple or text that
 * will not parse; the defVal ones fall back to the default and the OrNull ones give null.
 */
package code.wzy.flight.performance.emodel

class ETuple: Element {
    private val elements: MutableList<Element> = ArrayList()
    /**
     * Returns the live list, not a copy; unmarshal appends to it directly while parsing.
     */
    fun getElements() = elements

    override fun toString() = "(size:${elements.size})"

    /**
     * Each add returns this so calls can chain, except addETuple, which returns nothing.
     */
    fun addInt(i: Int) = apply { elements.add(EValue(i)) }
    fun addInts(ia: IntArray) = apply { for (d in ia) addInt(d) }
    fun addDoubles(da: DoubleArray)  = apply { for (d in da) addDouble(d) }
    fun addDouble(d: Double) = apply { elements.add(EValue(d)) }
    fun addString(s: String) = apply { elements.add(EValue(s)) }
    fun addETuple(t: ETuple) { elements.add(t)}

    /**
     * Throws when the index is out of range, and throws on the cast when the element is a tuple.
     */
    fun getEValue(idx: Int) = elements[idx] as EValue
    fun getETuple(idx: Int) = elements[idx] as ETuple
    /**
     * getOrNull plus a safe cast gives null both for a missing index and for an element of the
     * other kind.
     */
    fun getEValueOrNull(idx: Int) = elements.getOrNull(idx) as? EValue
    fun getETupleOrNull(idx: Int) = elements.getOrNull(idx) as? ETuple

    fun getString(idx: Int) = getEValue(idx).toString()
    fun getLong(idx: Int) = getEValue(idx).toLong()
    fun getDouble(idx: Int) = getEValue(idx).toDouble()
    fun getFloat(idx: Int) = getEValue(idx).toFloat()
    fun getInt(idx: Int) = getEValue(idx).toInt()
    fun getBoolean(idx: Int) = getEValue(idx).toBoolean()
    fun getStringArray(idx: Int)= getETuple(idx).toStringArray()

    /**
     * The default is used for a missing index, a nested tuple or text that will not parse; for
     * example getInt(0, 5) on "abc" gives 5.
     */
    fun getString(idx: Int, defVal: String) = getEValueOrNull(idx)?.toString() ?: defVal
    fun getLong(idx: Int, defVal: Long) = getEValueOrNull(idx)?.toLong(defVal) ?: defVal
    fun getFloat(idx: Int, defVal: Float) = getEValueOrNull(idx)?.toFloat(defVal) ?: defVal
    fun getDouble(idx: Int, defVal: Double) = getEValueOrNull(idx)?.toDouble(defVal) ?: defVal
    fun getInt(idx: Int, defVal: Int) = getEValueOrNull(idx)?.toInt(defVal) ?: defVal
    fun getBoolean(idx: Int, defVal: Boolean) = getEValueOrNull(idx)?.toBoolean(defVal) ?: defVal

    fun getStringOrNull(idx: Int) = getEValueOrNull(idx)?.toString()
    fun getLongOrNull(idx: Int) = getEValueOrNull(idx)?.toLongOrNull()
    fun getIntOrNull(idx: Int) = getEValueOrNull(idx)?.toIntOrNull()
    fun getDoubleOrNull(idx: Int) = getEValueOrNull(idx)?.toDoubleOrNull()
    fun getFloatOrNull(idx: Int) = getEValueOrNull(idx)?.toFloatOrNull()
    fun getBooleanOrNull(idx: Int) = getEValueOrNull(idx)?.toBooleanOrNull()

    fun toStringArray() = Array(elements.size) { getString(it) }
    /**
     * Every element must be a value holding a number, otherwise this throws.
     */
    fun toDoubleArray() = DoubleArray(elements.size) { getDouble(it) }
}
