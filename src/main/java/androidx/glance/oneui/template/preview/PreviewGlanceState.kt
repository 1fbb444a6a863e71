package androidx.glance.oneui.template.preview

import androidx.datastore.preferences.core.Preferences
import androidx.glance.oneui.common.AppWidgetSize

/** The Glance state a preview shows, read for each size it is made for. */
internal class PreviewGlanceState(val state: MutableMap<AppWidgetSize, Preferences>)
