/*
 * Redraws every home-screen widget named in an update by passing each id to
 * CrashReporter.updateWidget.
 */
package com.zentevo.analytics.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import support.CrashReporter;

/**
 * StudioWidgetProvider - home-screen widget provider.
 */
public final class StudioWidgetProvider extends AppWidgetProvider {

    public StudioWidgetProvider() {}

    @Override
    public final void onUpdate(Context context,
                         AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // An empty id array updates nothing, and ids are handled one at a time in the given order.
        for (int id : appWidgetIds) {
            CrashReporter.updateWidget(context, appWidgetManager, id);
        }
    }
}
