/*
 * Adds a random pick from an integer range, with both ends included.
 */
package cn.zaltador.main.common

import java.util.Random

import kotlin.ranges.ClosedRange

fun ClosedRange<Int>.random(): Int {
    // nextInt(n) yields 0 to n-1, so for 3..5 n is 3 and the result is 3, 4 or 5.
    return Random().nextInt(endInclusive - start + 1) + start
}
