/*
 * Builds a share card from activity statistics and hands it to the fragment. It collects optional
 * stat rows from ActivityData, renders the card through ShareCardRenderer, and passes the
 * resulting URI to ActivityFragment on the main thread.
 */
package app.analytics.loaders

import android.view.View
import com.zentevo.analytics.R
import com.zentevo.analytics.data.model.ActivityData
import com.zentevo.analytics.ui.activity.ActivityFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.MotionUtils
import app.ui.ShareCardData
import app.ui.ShareCardRenderer
import app.ui.StatEntry

/** Suspend body that renders the Activity screen's share card and hands it to the fragment. */
class WrappedCardLoader {

    /**
     * The card is rendered on whatever dispatcher the caller uses; only the final dialog call is
     * moved to Main.
     */
    suspend fun loadActivityCard(
        fragment: ActivityFragment,
        data: ActivityData,
        view: View
    ) {
        val ctx = fragment.requireContext().applicationContext
        // Each row is added only when its value is positive or present, so a card has zero to four
        // rows; for example, zero comments and no top month leave at most two.
        val stats = arrayListOf<StatEntry>()
        if (data.commentsMade > 0) stats += StatEntry(ctx.getString(R.string.wrapped_stat_comments), MotionUtils.formatCount(data.commentsMade), ctx.getColor(R.color.accent_lavender))
        if (data.uniqueLikedAccountCount > 0) stats += StatEntry(ctx.getString(R.string.wrapped_stat_unique_accounts), MotionUtils.formatCount(data.uniqueLikedAccountCount), ctx.getColor(R.color.accent_green))
        // Only the first entry of topHashtags is shown, prefixed with "#".
        data.topHashtags.firstOrNull()?.let { stats += StatEntry(ctx.getString(R.string.wrapped_stat_top_hashtag), "#${it.name}", 0xFFFCD34D.toInt()) }
        data.topMonth?.let { stats += StatEntry(ctx.getString(R.string.wrapped_stat_top_month), MotionUtils.formatMonth(it.name), 0xFF60A5FA.toInt()) }
        // likesGiven is always the headline figure, even when it is zero.
        val cardData = ShareCardData(
            ctx.getString(R.string.wrapped_primary_label),
            MotionUtils.formatCount(data.likesGiven),
            stats,
            null
        )
        val cardUri = ShareCardRenderer.renderShareCard(ctx, cardData)
        // The dialog call touches views, so it switches to Main after rendering finishes.
        withContext(Dispatchers.Main) { fragment.showWrappedDialog(view, cardUri) }
    }
}
