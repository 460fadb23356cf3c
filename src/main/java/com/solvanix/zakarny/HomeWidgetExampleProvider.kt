/*
 * Draws a home-screen widget from values saved in shared preferences, rebuilding one layout for
 * every widget id that the host passes to onUpdate. A loading flag shows a progress bar and hides
 * both content containers. When not loading, an isEmpty flag picks either the empty-message
 * container or the data container, which is filled with type, date, time, description and day
 * name. Tapping the widget opens MainActivity, while tapping the empty text sends a background
 * broadcast with a fixed URI.
 */
package com.solvanix.zakarny

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import es.antonborri.home_widget.HomeWidgetBackgroundIntent
import es.antonborri.home_widget.HomeWidgetLaunchIntent
import es.antonborri.home_widget.HomeWidgetProvider

class HomeWidgetExampleProvider : HomeWidgetProvider() {
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Only delegates, so a resize or options change adds nothing beyond the base class
        // behaviour.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // Each id gets a freshly built RemoteViews, so every instance shows the same stored
        // values.
        for (widgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.example_layout).apply {
                setOnClickPendingIntent(R.id.widget_container,
                HomeWidgetLaunchIntent.getActivity(context,
                    MainActivity::class.java))

                setTextViewText(R.id.widget_text_empty,"لا يوجد تذكيرات حاليا")
                // The fixed URI lets the library's background callback recognise this particular
                // tap.
                setOnClickPendingIntent(R.id.widget_text_empty,
                HomeWidgetBackgroundIntent.getBroadcast(context,
                    Uri.parse("homeWidgetExample://titleClicked")))
            }

            // A missing key counts as not loading, so content is shown by default.
            val isLoading =  widgetData.getBoolean("loading", false)

            // make containers visibility
            views.setViewVisibility(R.id.widget_container_empty, if (isLoading) View.GONE else View.VISIBLE)
            views.setViewVisibility(R.id.widget_container_data, if (isLoading) View.GONE else View.VISIBLE)
            views.setViewVisibility(R.id.progressBar, if (isLoading) View.VISIBLE else View.GONE)

            val type = widgetData.getString("type", "")
            val date = widgetData.getString("date", "")
            val time = widgetData.getString("time", "")
            val desc = widgetData.getString("desc", "")
            val dayName = widgetData.getString("dayName", "")
            // A missing key defaults to true, so before any data is saved the empty message shows:
            // loading=false and isEmpty=true leave only the empty container visible.
            val isEmpty = widgetData.getBoolean("isEmpty", true)

            // These isEmpty settings run after the loading ones and replace them, so one of the
            // two containers shows unless loading.
            views.setViewVisibility(R.id.widget_container_empty, if (isEmpty && !isLoading) View.VISIBLE else View.GONE)
            views.setViewVisibility(R.id.widget_container_data, if (isEmpty || isLoading) View.GONE else View.VISIBLE)

            // Texts are written even when their container is hidden.
            views.setTextViewText(R.id.widget_text_type, type)
            views.setTextViewText(R.id.widget_text_date, date)
            views.setTextViewText(R.id.widget_text_time, time)
            views.setTextViewText(R.id.widget_text_description, desc)
            views.setTextViewText(R.id.widget_text_day_name, dayName)

            views.setViewVisibility(R.id.progressBar, if (isLoading) View.VISIBLE else View.GONE)

            println("onUpdate-isLoading ${isLoading.toString()}")
            // Trigger Widget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
