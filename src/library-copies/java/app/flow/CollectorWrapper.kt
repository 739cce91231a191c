/*
 * Adapts one FlowCollector to two behaviours picked by the constructor. With a listener and
 * WorkSpec, each value is reported to the listener as a ConstraintState; with a Ref holder and
 * collector, a value goes downstream only when it differs from the last one forwarded.
 */
package app.flow

import flowinternal.Unset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import support.WorkSpec

class CollectorWrapper : FlowCollector<Any?> {

  val kind: Int
  val target: Any
  val downstream: Any

  constructor(listener: ConstraintStateListener, workSpec: WorkSpec) {
    kind = 0
    target = listener
    downstream = workSpec
  }

  constructor(owner: Any, lastValue: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>) {
    kind = 1
    target = lastValue
    downstream = collector
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
      when (kind) {
          0 -> (target as ConstraintStateListener).onConstraintStateChanged(downstream as WorkSpec, value as ConstraintState)
          else -> (target as Ref.ObjectRef<Any?>).emitTyped(downstream as FlowCollector<Any?>, value)
      }
  }

  // Forwards the value only when it differs from the last one emitted.
  private suspend fun Ref.ObjectRef<Any?>.emitTyped(collector: FlowCollector<Any?>, value: Any?) {
    val lastValue = element
    // Unset.value in the holder lets the first value through; later checks use equals, not
    // identity.
    if (lastValue === Unset.value || lastValue != value) {
      this.element = value
      collector.emit(value)
    }
  }
}
