package com.zentevo.analytics.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.zentevo.analytics.R

/** The app's notification channels; posting on a channel that was never created shows nothing on Android 8+. */
object NotificationChannels {

    /**
     * The system keeps channels by id. A changed id makes a new channel and leaves the old one in
     * the settings.
     */
    const val REMINDER = "studio_analytics_reminder"
    const val QUEUE_REMINDER = "studio_analytics_queue_reminder"
    const val UPDATE = "studio_analytics_update"

    /** Creates the three channels (reminder, queue reminder, update); creating an existing one again changes nothing. */
    @JvmStatic
    fun ensure(context: Context) {
        NotificationManagerCompat.from(context).createNotificationChannelsCompat(
            listOf(
                channel(context, REMINDER, R.string.lbl_settings_channel_reminder),
                channel(context, QUEUE_REMINDER, R.string.lbl_settings_channel_queue_reminder),
                channel(context, UPDATE, R.string.lbl_settings_channel_update)
            )
        )
    }

    /**
     * The importance applies only when a channel is first created. After that the user's setting
     * for it stays.
     */
    private fun channel(context: Context, id: String, nameRes: Int): NotificationChannelCompat =
        NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(nameRes))
            .build()
}
