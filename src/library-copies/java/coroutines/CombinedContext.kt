package coroutines

import java.io.Serializable

/**
 * One link of a chain; equals treats the innermost left that is not a CombinedContext as a g_2,
 * so the chain must end in one.
 */
class CombinedContext(@JvmField val element: g_2, @JvmField val left: i) : i, Serializable {
    override fun f(key: h): i {
        // If this link's element matches key, the link is dropped and left is returned as it is.
        this.element.j(key)?.let { return left }
        val newLeft = left.f(key)
        return when {
            // Returning the same instance when nothing under left changed avoids a new link and
            // lets callers compare results with ===.
            newLeft === left -> this
            // When left reduces to j_2.e, the element alone replaces the link, so a link never
            // wraps j_2.e.
            newLeft === j_2.e -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Folds innermost first, so operation sees this.element last.
     */
    override fun i(initial: Any?, operation: Function2<Any?, g_2, Any?>): Any? {
        // Recursion depth grows with the chain length, unlike the loop in j.
        return operation(this.left.i(initial, operation), this.element)
    }

    /**
     * Summing makes the hash independent of link order, which matches equals comparing by key
     * lookup.
     */
    override fun hashCode(): Int {
        return this.left.hashCode() + this.element.hashCode()
    }

    override fun j(key: h): g_2? {
        var cur: CombinedContext = this
        // A loop rather than recursion keeps stack use flat however long the chain is.
        while (true) {
            cur.element.j(key)?.let { return it }
            val next = cur.left
            // The innermost left answers the lookup itself, whatever its type.
            if (next !is CombinedContext) return next.j(key)
            cur = next
        }
    }

    override fun l(context: i): i {
        // Adding j_2.e returns this unchanged, with no fold.
        if (context === j_2.e) return this
        // Folds the added elements onto this chain, replacing any element with the same key
        return context.i(this) { acc, element ->
            val removed = (acc as i).f(element.key)
            // The added element goes outermost after its key is removed, so the newest element
            // wins a key clash. If only j_2.e remained, the element stands alone.
            if (removed === j_2.e) element
            else CombinedContext(element, removed)
        } as i
    }

    override fun toString(): String {
        // Example: elements A, B, C, innermost first, give "[A, B, C]". The empty accumulator
        // marks the first element, so the text has no leading comma.
        return "[" + (this.i(
            "",
            { acc: Any?, element: g_2 ->
                if (acc.toString().length == 0) element.toString()
                else "$acc, $element"
            }
        ) as String) + "]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Number of elements: one per link plus the innermost left element
        fun size(context: CombinedContext?): Int {
            // Example: two links over one innermost element give 2 + 1 = 3.
            var size = 2
            var cur = context!!.left
            while (true) {
                if (cur !is CombinedContext) return size
                size++
                cur = cur.left
            }
        }
        // Same size plus every element of this found in other by key means equal, whatever the
        // order.
        if (size(other) != size(this)) return false

        var cur = this
        while (true) {
            if (other.j(cur.element.key) != cur.element) return false

            val left = cur.left
            if (left !is CombinedContext) return other.j((left as g_2).key) == left
            else cur = left
        }
    }
}
