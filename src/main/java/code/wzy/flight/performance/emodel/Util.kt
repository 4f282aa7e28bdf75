/*
 * Reads a text file line by line, parsing each line with unmarshal, and either collects the
 * values, feeds each to a callback, or keeps the callback results in file order.
 */
package code.wzy.flight.performance.emodel

import java.io.File

fun loadFile(path: String): ETuple {
    val ret = ETuple()
    File(path).forEachLine {
        ret.getElements().add(unmarshal(it))
    }
    return ret
}

fun readObjects(file: String, action: (ETuple) -> Unit){
    File(file).forEachLine{
        action(unmarshal(it))
    }
}

fun <T> readObjects_2(file: String, action: (ETuple) -> T): List<T>{
    val ret = ArrayList<T>()
    File(file).forEachLine{
        ret.add(action(unmarshal(it)))
    }
    return ret
}

/**
 * Falls back to defValue only when e is null.
 */
fun getStr(e: EValue?, defValue: String): String{
    return e?.toString()?:defValue
}

fun main(args: Array<String>) {
    val str = getStr(null, "ABC")
    println(str)
    println("true".toBoolean())
    println("TRuE".toBoolean())
}
