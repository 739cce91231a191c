package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Emits the first state that differs from the placeholder, or the placeholder itself.
suspend fun FlowCollector<Any?>.emitItems(items: Array<ConstraintState>) {
    val token = Placeholder.value
    // Compares with equals; an empty array emits the placeholder.
    val value = items.firstOrNull { it != token } ?: token
    emit(value)
}
