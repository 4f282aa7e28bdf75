/*
 * Converts between element trees and a text form of comma-separated items in brackets. marshal
 * escapes special characters and wraps each tuple in brackets. unmarshal tokenizes on brackets,
 * commas and backslashes and builds nested tuples with a stack. While it parses, last holds the
 * element being built until a comma or close bracket adds it to the current tuple.
 */
package code.wzy.flight.performance.emodel

import java.util.Stack
import java.util.StringTokenizer

const val OpenBracket = "("
const val CloseBracket = ")"
const val Comma = ","
const val BackSlash = "\\"
/**
 * With returnDelims set to true, StringTokenizer returns each of these characters as its own
 * token, between runs of text.
 */
const val Dims = "(),\\"

/**
 * Backslashes, commas and brackets inside the text are each prefixed with a backslash so unmarshal
 * reads them as text. Backslashes go first, so the escapes added for the others are not doubled.
 */
private fun marshallEValue(e: EValue): String {
    var ret = e.str
    ret = ret.replace(BackSlash, BackSlash+BackSlash)
    ret = ret.replace(Comma, BackSlash+Comma)
    ret = ret.replace(OpenBracket, BackSlash+OpenBracket)
    ret = ret.replace(CloseBracket, BackSlash+CloseBracket)
    return ret
}

fun marshal(e: Element): String {
    if (e is EValue) return marshallEValue(e)

    val t = e as ETuple

    return buildString {
        append(OpenBracket)
        t.getElements().withIndex().forEach { (idx, e) ->
            if (idx != 0) append(Comma)
            append(marshal(e))
        }
        append(CloseBracket)
    }
}

fun unmarshal(txt: String): ETuple {
    val tokenizer = StringTokenizer(txt, Dims, true)
    val stack = Stack<ETuple>()

    var tuple = ETuple()
    var last:Element? = null

    var meetBackSlash = false
    while (tokenizer.hasMoreTokens()) {
        val t = tokenizer.nextToken()

        // The token after a backslash is taken as text even if it is a delimiter; "abc\,c" builds
        // the single value abc,c.
        if (meetBackSlash) {
            if (last != null) (last as EValue).str += t
            else last = EValue(t)

            meetBackSlash = false
            continue
        }

        when (t) {
            OpenBracket -> {
                // A bracket straight after text or a closed tuple, as in "a(", is rejected.
                if (last != null) throw IllegalArgumentException("")

                stack.push(tuple)
                tuple = ETuple()

                last = null
                continue
            }

            CloseBracket -> {
                if (stack.empty()) throw IllegalArgumentException("")

                // After a trailing comma, as in "(a,)", an empty value is added, giving two
                // elements; "()" stays empty.
                if (last == null && tuple.getElements().size != 0)
                    last = EValue.Empty

                last?.let { tuple.getElements().add(it) }
                // The finished tuple becomes last, so the next comma or close bracket adds it to
                // the parent.
                last = tuple
                tuple = stack.pop()
                continue
            }

            Comma -> {
                // Commas in a row add empty values.
                tuple.getElements().add(last ?: EValue.Empty)
                last = null
                continue
            }

            BackSlash -> {
                if (last != null && last is ETuple) throw IllegalArgumentException("")
                meetBackSlash = true
                continue
            }
        }

        if (last == null) {
            last = EValue(t)
        } else {
            (last as EValue).str += t
        }
    }

    last?.let { tuple.getElements().add(it) }

    // Brackets left unclosed remain on the stack and are rejected.
    if (!stack.empty()) throw IllegalArgumentException("")
    // Input "(1,2)" gives a top level with one child tuple; that child is returned, so marshal
    // gives "(1,2)" back, not "((1,2))".
    if (tuple.getElements().size == 1) {
        val e = tuple.getElements()[0]
        if (e is ETuple) return e
    }

    return tuple
}

/**
 * The sample parses to five top-level elements: (a,b,""), "abc,c", "d", "(" and (1,2,34,""). It
 * prints ((a,b,),abc\,c,d,\(,(1,2,34,)) and then each element on its own line.
 */
fun main(args: Array<String>) {
    val s = "(a,b,),abc\\,c,d,\\(,(1,2,34,)"
    val e = unmarshal(s)

    val s1 = marshal(e)
    println(s1)

    for (el in e.getElements()) {
        println(marshal(el))
    }
}
