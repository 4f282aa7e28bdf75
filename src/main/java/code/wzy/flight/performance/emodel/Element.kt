/*
 * A marker type shared by EValue and ETuple, so a tuple can hold either.
 */
package code.wzy.flight.performance.emodel

interface Element
