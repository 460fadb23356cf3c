/*
 * Robolectric tests for the example home widget: each test stores values under
 * HomeWidgetPreferences, creates the widget through the shadow AppWidgetManager so the provider
 * renders it, then checks the views or the intents its clicks send.
 */
package com.solvanix.zakarny

import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.solvanix.zakarny.R.id.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeWidgetExampleProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun place(save: SharedPreferences.Editor.() -> Unit = {}) = shadowOf(AppWidgetManager.getInstance(app)).run {
        // commit rather than apply writes synchronously, so the provider sees these values when
        // createWidget updates it.
        app.getSharedPreferences("HomeWidgetPreferences", 0).edit().apply(save).commit()
        getViewFor(createWidget(HomeWidgetExampleProvider::class.java, R.layout.example_layout))
    }

    /**
     * A TextView yields its text and any other view whether it is visible, so one list mixes
     * strings and booleans.
     */
    private fun View.read(vararg ids: Int) = ids.map { requireViewById<View>(it).run { if (this is TextView) "$text" else visibility == View.VISIBLE } }

    @Test
    fun showsSavedReminder() {
        val keys = listOf("type", "dayName", "date", "time", "desc")
        // Each key stores its own name, so the expected texts are just the keys.
        val view = place { putBoolean("isEmpty", false); keys.forEach { putString(it, it) } }
        assertEquals(keys + listOf(true, false, false), view.read(widget_text_type, widget_text_day_name, widget_text_date,
            widget_text_time, widget_text_description, widget_container_data, widget_container_empty, progressBar))
    }

    @Test
    fun showsEmptyMessageThenLoading() {
        // The second widget is placed with loading set, and only its progress bar is read.
        assertEquals(listOf("لا يوجد تذكيرات حاليا", true, false, false, true), place().read(widget_text_empty,
            widget_container_empty, widget_container_data, progressBar) + place { putBoolean("loading", true) }.read(progressBar))
    }

    @Test
    fun tapOpensApp() {
        place().performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    @Test
    fun titleTapWakesAppInBackground() {
        place().requireViewById<View>(widget_text_empty).performClick()
        assertEquals("homeWidgetExample://titleClicked", shadowOf(app).broadcastIntents.last().dataString)
        // A null here shows the title tap broadcast instead of opening an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
