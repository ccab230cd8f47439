/*
 * Pairs an integer weight with a two-argument function, which is kept cast to Lambda.
 */
package app.layout

import kotlin.jvm.internal.Lambda

class WeightedEntry(val weight: Int, content: (Any?, Any?) -> Any?) {
    val content: Lambda<*> = content as Lambda<*>
}
