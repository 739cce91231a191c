package app.analytics.loaders

import android.view.View
import androidx.work.CoroutineWorker
import com.zentevo.analytics.R
import com.zentevo.analytics.data.model.ActivityData
import com.zentevo.analytics.ui.activity.ActivityFragment
import constraints.TrackingBlock
import futures.ResultFuture
import jobs.JobSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import pager.ConstraintTracker
import producer.ProducerJob
import tracking.StateCollector
import tracking.StateListener
import tracking.TrackedFlow
import app.ui.MotionUtils
import app.ui.ShareCardData
import app.ui.ShareCardRenderer
import app.ui.StatEntry
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Suspend bodies for share-card rendering, worker result completion,
 * constraint-state tracking and channel-backed flow collection.
 */
class WrappedCardLoader {

    suspend fun loadActivityCard(
        fragment: ActivityFragment,
        data: ActivityData,
        view: View
    ) {
        // The application context lets rendering carry on without holding the fragment's Activity
        // context.
        val ctx = fragment.requireContext().applicationContext
        val stats = mutableListOf<StatEntry>()
        // Stats with a zero count are left out, so the card can show from zero to four entries in
        // a fixed order.
        if (data.commentsMade > 0) stats += StatEntry(ctx.getString(R.string.wrapped_stat_comments), MotionUtils.formatCount(data.commentsMade), ctx.getColor(R.color.accent_lavender))
        if (data.uniqueLikedAccountCount > 0) stats += StatEntry(ctx.getString(R.string.wrapped_stat_unique_accounts), MotionUtils.formatCount(data.uniqueLikedAccountCount), ctx.getColor(R.color.accent_green))
        // Only the first entry of topHashtags is used, so the list must already be sorted, most
        // used first.
        data.topHashtags.firstOrNull()?.let { stats += StatEntry(ctx.getString(R.string.wrapped_stat_top_hashtag), "#${it.name}", 0xFFFCD34D.toInt()) }
        data.topMonth?.let { stats += StatEntry(ctx.getString(R.string.wrapped_stat_top_month), MotionUtils.formatMonth(it.name), 0xFF60A5FA.toInt()) }
        val cardData = ShareCardData(
            badgeText = null,
            primaryLabel = ctx.getString(R.string.wrapped_primary_label),
            primaryValue = MotionUtils.formatCount(data.likesGiven),
            stats = stats
        )
        val cardUri = ShareCardRenderer.renderShareCard(ctx, cardData)
        // Rendering runs on the caller's dispatcher, and the dialog is always shown on the main
        // thread; if the fragment is detached by then, requireContext inside may throw.
        withContext(Dispatchers.Main) { fragment.showWrappedDialog(view, cardUri) }
    }

    suspend fun loadNotImplemented(
        future: ResultFuture,
        worker: CoroutineWorker
    ): Unit =
        throw IllegalStateException("Not implemented")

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
        val producer = ProducerJob(scope.newCoroutineContext(EmptyCoroutineContext), channel)
        // ATOMIC start means the producer cannot be cancelled before it begins running the block.
        producer.start(CoroutineStart.ATOMIC, producer, block)
        collector.emitAll(producer)
    }
}
