/*
 * A fixed-capacity LIFO stack of reusable instances: release pushes onto elements[size], and
 * acquire pops from the top and clears that slot. A release made when the pool is full is silently
 * dropped.
 */
package app.pool

open class ObjectPool<T : Any>(maxSize: Int) {

  constructor() : this(256) {}

  @JvmField
  val elements: Array<Any?>

  init {
    // Zero or negative capacity is rejected; the no-arg constructor uses 256.
    if (maxSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    elements = arrayOfNulls<Any>(maxSize)
  }

  @JvmField
  var size: Int = 0

  @Suppress("UNCHECKED_CAST")
  open fun acquire(): T? {
    return if (size > 0) {
      val result = elements[size - 1] as T
      elements[size - 1] = null
      size -= 1
      result
    } else {
      null
    }
  }

  open fun release(instance: T) {
    if (size < elements.size) {
      elements[size] = instance
      size += 1
    }
  }

  open fun releaseIfNotPresent(instance: T): Boolean {
    var isPresent = false
    // Linear identity scan over the filled slots; with size 0 the range 0..-1 is empty.
    for (i in 0..size - 1) {
      if (elements[i] === instance) {
        isPresent = true
        break
      }
    }
    if (isPresent) {
      throw IllegalStateException("Already in the pool!")
    } else {
      return if (size < elements.size) {
        elements[size] = instance
        size += 1
        true
      } else {
        false
      }
    }
  }
}
