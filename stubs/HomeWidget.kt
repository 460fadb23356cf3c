// Stand-in for the home_widget Flutter plugin.
package es.antonborri.home_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

abstract class HomeWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        onUpdate(context, appWidgetManager, appWidgetIds, context.getSharedPreferences("HomeWidgetPreferences", 0))

    abstract fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences)
}

object HomeWidgetLaunchIntent {
    fun getActivity(context: Context, activityClass: Class<*>) =
        PendingIntent.getActivity(context, 0, Intent(context, activityClass), PendingIntent.FLAG_IMMUTABLE)
}

object HomeWidgetBackgroundIntent {
    /**
     * Unlike the plugin, which targets its background receiver, this stub sets no receiver class
     * or action.
     */
    fun getBroadcast(context: Context, uri: Uri) =
        PendingIntent.getBroadcast(context, 0, Intent(null, uri).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
}
