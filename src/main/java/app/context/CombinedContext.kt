/*
 * Holds a coroutine context as a left-leaning chain: each node pairs one element with the context
 * to its left, so the newest element sits at the head. Lookups and removal walk from newest to
 * oldest, while fold, toString and serialization visit elements oldest first.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Checks each node's own element before stepping left; the last left is not a node, so it is
     * queried directly.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Dropping the head returns left as is; an unchanged left keeps this node, and an emptied left
     * collapses to the bare element.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    /**
     * Starts at 2 for the head's element plus the final non-node left; nodes C over (B over A)
     * give 2, then 3 on reaching the second node.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return other.contains(next)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    /**
     * Flattens the chain into an array filled oldest first by fold; readResolve adds the elements
     * back in that order.
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = Array<CoroutineContext>(n) { EmptyCoroutineContext }
        var index = 0
        fold(Unit) { _, element -> elements[index++] = element }
        check(index == n)
        return SerializedContext(elements)
    }

    private class SerializedContext(
        private val elements: Array<CoroutineContext>
    ) : Serializable {
        private fun readResolve(): Any =
            elements.fold<CoroutineContext, CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }

        companion object {
            private const val serialVersionUID = 0L
        }
    }
}
