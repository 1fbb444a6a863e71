/*
 * Returns fractional sizes and paddings for the graph template, grouped by the element they size:
 * icon, text, linear graph, linear graph text and graph. Most lookups branch on the AppWidgetSize
 * passed in, and some also on the text type and line count. The medium icon values also depend on
 * getWidgetContainerRatio, and the icon top padding also depends on orientation from the current
 * environment context and on whether LocalDeviceType is Flip. Functions marked @Composable must be
 * called from composition, while the LinearGraph and LinearGraphText lookups are plain functions.
 * No state is held between calls.
 */
package androidx.glance.oneui.template.size

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.common.isPortrait
import androidx.glance.oneui.template.LocalDeviceType
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.utils.getCurrentEnvironmentContext
import androidx.glance.oneui.template.utils.getWidgetContainerRatio

object GraphTemplatePercent{
    object Icon {
        @Composable
        fun getIconSize(widgetSize: AppWidgetSize): Float {
            // Medium is the only size whose value depends on the container ratio. Above 0.75f it
            // matches the 0.15f fallback used by large; at or below 0.75f it shrinks to 0.11f.
            return when {
                widgetSize == AppWidgetSize.tiny -> 0.37f
                widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.33f
                widgetSize == AppWidgetSize.medium -> {
                    when {
                        getWidgetContainerRatio() > 0.75f -> 0.15f
                        else -> 0.11f
                    }
                }
                else -> 0.15f
            }
        }

        @Composable
        fun getTopPadding(widgetSize: AppWidgetSize): Float {
            // Orientation and device type are read before the branch, even though the tiny and
            // fallback cases never use them.
            val context = getCurrentEnvironmentContext()
            val isPortrait = context.resources.configuration.isPortrait
            val isFlip = LocalDeviceType.current == DeviceType.Flip

            // A Flip device in landscape trims the padding only for small, wideSmall and wide
            // medium containers. Small drops from 0.33f to 0.3f, and medium with a ratio above
            // 0.75f drops from 0.14f to 0.125f. Medium with a ratio at or below 0.75f gets 0.17f
            // on any device.
            return when {
                widgetSize == AppWidgetSize.tiny -> 0.29f
                widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> {
                    when {
                        isFlip && !isPortrait -> 0.3f
                        else -> 0.33f
                    }
                }
                widgetSize == AppWidgetSize.medium -> {
                    when {
                        getWidgetContainerRatio() > 0.75f -> {
                            when {
                                isFlip && !isPortrait -> 0.125f
                                else -> 0.14f
                            }
                        }
                        else -> 0.17f
                    }
                }
                else -> 0.295f
            }
        }
    }

    object Text {
        @Composable
        fun getTopPadding(widgetSize: AppWidgetSize): Float {
            // Medium has the smallest value at 0.33f; large and any unlisted size take 0.445f.
            return when {
                widgetSize == AppWidgetSize.tiny -> 0.67f
                widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.69f
                widgetSize == AppWidgetSize.medium -> 0.33f
                else -> 0.445f
            }
        }

        @Composable
        fun getTextViewSize(widgetSize: AppWidgetSize, textType: TextType, maxLine: Int): Float {
            // Title text ignores maxLine, and medium and large share 0.135f. Every other text type
            // ignores widgetSize and depends only on maxLine: exactly 1 gives 0.1f, and any other
            // count, including 0, gives 0.26f.
            return when {
                textType == TextType.title -> {
                    when {
                        widgetSize == AppWidgetSize.tiny -> 0.28f
                        widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.26f
                        else -> 0.135f
                    }
                }
                else -> {
                    when {
                        maxLine == 1 -> 0.1f
                        else -> 0.26f
                    }
                }
            }
        }
    }

    object LinearGraph {
        fun getGraphSize(widgetSize: AppWidgetSize): Float {
            // Tiny is not listed, so it falls to the else branch and gets 0.42f, the largest value
            // here.
            return  when {
                widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.225f
                widgetSize == AppWidgetSize.medium || widgetSize == AppWidgetSize.large -> 0.15f
                else -> 0.42f
            }
        }
    }

    object LinearGraphText {
        /**
         * widgetSize is not used; the range depends only on the text type, with the lower bound
         * first.
         */
        fun getMinMaxTextSize(widgetSize: AppWidgetSize, textType: TextType): Pair<Float, Float> {
            return  when {
                textType == TextType.display -> Pair(12f, 33f)
                textType == TextType.description -> Pair(18f, 24f)
                else -> Pair(10f, 16f)
            }
        }

        fun getTextViewSize(widgetSize: AppWidgetSize, textType: TextType, maxLine: Int): Float {
            // Only display text at tiny looks at maxLine: 1 gives 0.3f and anything else 0.6f.
            // Display at small and wideSmall differs slightly, 0.45f against 0.47f, while every
            // other size gets 0.2f. Description and all other types share 0.26f at small and
            // wideSmall. At the remaining sizes they split into 0.165f for description and 0.1f
            // for the rest.
            return  when {
                textType == TextType.display -> {
                    when {
                        widgetSize == AppWidgetSize.tiny -> {
                            when {
                                maxLine == 1 -> 0.3f
                                else -> 0.6f
                            }
                        }
                        widgetSize == AppWidgetSize.small -> 0.45f
                        widgetSize == AppWidgetSize.wideSmall -> 0.47f
                        else -> 0.2f
                    }
                }
                textType == TextType.description -> {
                    when {
                        widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.26f
                        else -> 0.165f
                    }
                }
                else -> {
                    when {
                        widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.26f
                        else -> 0.1f
                    }
                }
            }
        }
    }

    object Graph {
        @Composable
        fun getGraphSize(widgetSize: AppWidgetSize): Pair<Float, Float> {

            // Tiny takes 1f for both values. wideSmall halves small's first value from 0.44f to
            // 0.22f and keeps the second at 0.935f. Medium keeps 0.44f but drops the second value
            // to 0.45f. Large and unlisted sizes get 0.22f with a second value of 1f.
            return when {
                widgetSize == AppWidgetSize.tiny -> {
                    Pair(1f, 1f)
                }
                widgetSize == AppWidgetSize.small -> {
                    Pair(0.44f, 0.935f)
                }

                widgetSize == AppWidgetSize.wideSmall -> {
                    Pair(0.22f, 0.935f)
                }

                widgetSize == AppWidgetSize.medium -> {
                    Pair(0.44f, 0.45f)
                }
                else -> {
                    Pair(0.22f, 1f)
                }
            }
        }
    }
}
