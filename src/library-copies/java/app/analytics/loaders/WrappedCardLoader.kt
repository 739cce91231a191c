package app.analytics.loaders

import androidx.work.CoroutineWorker
import constraints.TrackingBlock
import futures.ResultFuture
import jobs.JobSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext
import pager.ConstraintTracker
import producer.ProducerJob
import tracking.StateCollector
import tracking.StateListener
import tracking.TrackedFlow
import kotlin.coroutines.EmptyCoroutineContext

// Library half of the merged class (WorkManager and coroutines internals), kept out of compilation;
// the app half (share-card rendering) is src/main/java/app/analytics/loaders/WrappedCardLoader.kt.
/**
 * Suspend bodies for share-card rendering, worker result completion,
 * constraint-state tracking and channel-backed flow collection.
 */
class WrappedCardLoader {

    suspend fun loadNotImplemented(
        future: ResultFuture,
        worker: CoroutineWorker
    ): Unit =
        throw IllegalStateException("Not implemented")

    /**
     * Suspends until the combined flow completes or the caller is cancelled, since collect runs
     * the flow to its end.
     */
    suspend fun loadMatching(
        tracker: ConstraintTracker,
        spec: JobSpec,
        listener: StateListener
    ) {
        // Only controllers that match the spec take part; if none match, the combined flow is
        // built from an empty array.
        val flows = tracker.controllers
            .filter { it.matches(spec) }
            .map { TrackedFlow(TrackingBlock(it, null, 0)) }
        // Copies the matching flows into a new array, so later changes to tracker.controllers do
        // not reach it.
        val combined: Flow<Any?> = TrackedFlow(flows.toList().toTypedArray())
        // distinctUntilChanged means the listener is told only when the combined state actually
        // changes.
        combined.distinctUntilChanged().collect(StateCollector(listener, spec))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun runChannelFlow(
        scope: CoroutineScope,
        collector: FlowCollector<Any?>,
        flow: TrackedFlow
    ) {
        val block = TrackingBlock(flow, null, 1)
        // The buffered channel suspends the producer when it is full, so a slow collector slows
        // the producer rather than losing values.
        val channel = Channel<Any?>(Channel.BUFFERED, BufferOverflow.SUSPEND)
        // Passing EmptyCoroutineContext adds nothing, so the producer runs in the scope's context
        // plus the library defaults.
        val producer = ProducerJob(scope.newCoroutineContext(EmptyCoroutineContext), channel)
        // ATOMIC start means the producer cannot be cancelled before it begins running the block.
        producer.start(CoroutineStart.ATOMIC, producer, block)
        // emitAll keeps receiving until the channel closes, so this call returns only once the
        // producer has finished or failed.
        collector.emitAll(producer)
    }
}
