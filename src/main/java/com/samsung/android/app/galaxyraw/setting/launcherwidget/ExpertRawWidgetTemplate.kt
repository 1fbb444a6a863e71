/*
 * Renders a home-screen camera shortcut widget with Glance templates. Widget ids not yet known to
 * WidgetInfoUpdater get a welcome page, and registered ones get a title, a mode or preset subtitle
 * and an optional background image. TemplateContent is the entry point. It resolves the widget id
 * and size into the class fields that the helper composables and bitmap methods read later, so it
 * must run before any of them. In the Colorful style it compares the current thumbnail uri with
 * the last displayed uri, saves the image when they differ, and animates from the previous bitmap
 * to the new one. Irregular shapes are made by masking a center-cropped image with a shape
 * drawable inside RemoteViews, while the simple shape stacks Glance images; text layout then
 * branches on Tiny, Small, Medium and Large.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import android.widget.SemRemoteViewsPropertyAnimation
import android.widget.semSetAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.color.ColorProviders
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.AppWidgetBackground
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.TextBlockData
import androidx.glance.oneui.template.TextBlockItem
import androidx.glance.oneui.template.TextBlockTemplate
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.WelcomePageData
import androidx.glance.oneui.template.WelcomePageTemplate
import androidx.glance.oneui.template.layout.TopLevelLayout
import androidx.glance.oneui.template.color.createColorProviders
import androidx.glance.oneui.template.component.TemplateImage
import androidx.glance.oneui.template.component.TemplateText
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetStyle
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getInitialWidgetShape
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getIntent
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getIrregularShapeDrawableResourceId
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getModeImageResourceId
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getModeNameWithFacing
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getPresetNameWithLensOrFacing
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getRemoteViews
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getTextColor
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getThumbnailData
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getWelcomePageImageResourceId
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.getWidgetMinSize
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.setBitmapColorFilter
import com.samsung.android.app.galaxyraw.util.ImageUtils
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater

/**
 * Glance template widget whose state lives mostly in WidgetInfoUpdater keyed by widgetId; the two
 * mutable fields below are refreshed on every TemplateContent pass and shared by the private
 * helpers.
 */
class ExpertRawWidgetTemplate : GlanceTemplateAppWidget() {
    private val TAG = "ExpertRawWidgetTemplate"
    /**
     * Read only to log the current Glance state in TemplateContent; no shown code writes it.
     */
    private val stateKey = stringPreferencesKey("StateKey")
    /**
     * Stays INVALID_APPWIDGET_ID until TemplateContent resolves it from the GlanceId; getIntent,
     * getRemoteViews, getWidgetMinSize and the mode lookups all read it, so calling those helpers
     * earlier would use the invalid id.
     */
    var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Overwritten from LocalWidgetSize at the start of every TemplateContent; MEDIUM is only the
     * value before the first render.
     */
    var widgetSize = WidgetSize.MEDIUM

    /**
     * Centers a full-size image; an animation is attached only when animationRequired is true and
     * animationResId is non-zero, so callers pass 0 to force a static layer even while the image
     * is changing.
     */
    @Composable
    fun TemplateImageForBackgroundImage(imageProvider: ImageProvider, animationRequired: Boolean, animationResId: Int) {
        Box(GlanceModifier.fillMaxSize(), Alignment.Center) {
            val imageType = ImageType.Image
            val remoteAnimation = when {
                animationRequired && animationResId != 0 -> RemoteAnimation.PropertyAnimation(animationResId)
                else -> null
            }
            TemplateImage(ImageData(imageProvider, imageType = imageType, animation = remoteAnimation), width = 0.dp, height = 0.dp)
        }
    }

    /**
     * Builds a two-line text block for the Small size: title as Title type and subtitle as Body
     * type. Both lines share one color and one horizontal alignment, and verticalAlignment
     * positions the whole block.
     */
    @Composable
    private fun TextBlockTemplateForSmall(title: String, subTitle: String, color: ColorProvider?, titleAlign: TextAlign, verticalAlignment: Alignment.Vertical) {
        val titleData = TypedTextData(title, TextType.Title, color, textAlign = titleAlign)
        val subTitleData = TypedTextData(subTitle, TextType.Body, color, textAlign = titleAlign)
        val textBlockItem = TextBlockItem(TypedTextListData(listOf(titleData, subTitleData)), contentAlign = verticalAlignment)
        val textBlockData = TextBlockData(textBlockItem)

        TextBlockTemplate(textBlockData)
    }

    /**
     * Lays out title and subtitle for Medium and Large sizes with geometry chosen by shape. For
     * example, SIMPLE gives top-start text, 14dp top padding, an 18 title and a 12 subtitle 4dp
     * below. IRREGULAR_1/2 gives bottom-centered text with 14dp bottom padding and a 14 title.
     * IRREGULAR_3/4 centers the text vertically with no extra padding.
     */
    @Composable
    private fun CustomTemplateTextForMediumLarge(
        widgetShape: WidgetShape,
        title: String,
        subTitle: String,
        textColor: ColorProvider?,
    ) {
        val verticalAlignment: Alignment.Vertical
        val modeAlignment: Alignment.Horizontal
        val textAlignment: Alignment.Horizontal
        val textAlign: TextAlign
        var titleTextSize: Dp
        var modeTextSize: Dp
        var modeTextTopMargin: Dp
        // Both paddings default to zero, so only SIMPLE adds top padding and only IRREGULAR_1/2
        // adds bottom padding; the other cases leave them at 0.dp.
        var widgetPaddingTop = 0.dp
        var widgetPaddingBottom = 0.dp
        when (widgetShape) {
            WidgetShape.SIMPLE -> {
                verticalAlignment = Alignment.Top
                modeAlignment = Alignment.Start
                widgetPaddingTop = 14.dp
                textAlignment = Alignment.Start
                textAlign = TextAlign.Start
                titleTextSize = 18.dp
                modeTextSize = 12.dp
                modeTextTopMargin = 4.dp
            }

            WidgetShape.IRREGULAR_1,
            WidgetShape.IRREGULAR_2 -> {
                verticalAlignment = Alignment.Bottom
                modeAlignment = Alignment.CenterHorizontally
                widgetPaddingBottom = 14.dp
                textAlignment = Alignment.CenterHorizontally
                textAlign = TextAlign.Center
                titleTextSize = 14.dp
                modeTextSize = 12.dp
                modeTextTopMargin = 0.dp
            }

            WidgetShape.IRREGULAR_3,
            WidgetShape.IRREGULAR_4 -> {
                verticalAlignment = Alignment.CenterVertically
                modeAlignment = Alignment.CenterHorizontally
                textAlignment = Alignment.CenterHorizontally
                textAlign = TextAlign.Center
                titleTextSize = 14.dp
                modeTextSize = 12.dp
                modeTextTopMargin = 0.dp
            }
        }

        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = widgetPaddingTop,
                    end = 16.dp,
                    bottom = widgetPaddingBottom,
                ),
            verticalAlignment = verticalAlignment,
            horizontalAlignment = modeAlignment,
        ) {
            // Title column: up to 4 lines in semi-bold; textSize takes the raw number of the Dp
            // value chosen above.
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = textAlignment,
            ) {
                TemplateText(
                    TextData(
                        text = title,
                        textColor = textColor,
                        textAlign = textAlign,
                        maxLines = 4,
                    ),
                    textSize = titleTextSize.value,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Subtitle column: up to 2 lines at normal weight, offset from the title by
            // modeTextTopMargin, which is non-zero only for SIMPLE.
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight().padding(top = modeTextTopMargin),
                horizontalAlignment = textAlignment,
            ) {
                TemplateText(
                    TextData(
                        text = subTitle,
                        textColor = textColor,
                        textAlign = textAlign,
                        maxLines = 2,
                    ),
                    textSize = modeTextSize.value,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }

    /**
     * Tiny size shows only a 40dp mode icon. The flag passed to getModeImageResourceId is true
     * only when the style is not Monotone, no background image is drawn and the device is not in
     * dark mode; the mode comes from the starting mode stored for widgetId.
     */
    @Composable
    private fun CustomTemplateImageForTiny(bgImageRequired: Boolean) {
        val widgetStyle = LocalWidgetStyle.current
        val irregularShapeEnable = widgetStyle != AppWidgetStyle.Monotone
                && !bgImageRequired && !Util.isDarkMode(LocalContext.current.resources.configuration)
        val modeImageId = getModeImageResourceId(irregularShapeEnable, WidgetInfoUpdater.getInstance(LocalContext.current).getStartingMode(widgetId))
        val imageData = ImageData(ImageProvider(modeImageId))
        Box(GlanceModifier.fillMaxSize(), Alignment.Center) {
            TemplateImage(
                imageData,
                width = 40.dp,
                height = 40.dp,
            )
        }
    }

    /**
     * Welcome content for an unregistered widget. Colorful uses the camera guide drawable as an
     * AppIcon, while other styles use another drawable as a plain Image. Only Monotone gives the
     * button a background color, taken from the label text color resource. A bottomSentence of 0
     * means no sub text.
     */
    @Composable
    private fun WelcomePageTemplate(
        middleSentence: Int,
        bottomSentence: Int,
        textColor: ColorProvider,
        textAlign: Alignment.Horizontal
    ) {
        val welcomePageImageColor = if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            R.drawable.image_guide_ic_application_camera_sub
        } else {
            R.drawable.image_undefined_noti_icon
        }
        val iconColor = Color(LocalContext.current.getColor(R.color.camera_balance_label_text_color))
        val customTextColor = if (LocalWidgetStyle.current != AppWidgetStyle.Monotone) {
            null
        } else {
            ColorProvider(iconColor)
        }
        val mainTextData = TextData(text = LocalContext.current.getString(middleSentence), textColor = textColor)
        val subTextData = if (bottomSentence == 0) {
            null
        } else {
            TextData(text = LocalContext.current.getString(bottomSentence), textColor = textColor)
        }
        // The click intent is built with false as the second getIntent argument, whereas the
        // configured layout in TemplateContent passes true.
        val action = actionStartActivity(getIntent(LocalContext.current, false, widgetId, getWidgetStyle(LocalWidgetStyle.current)))
        WelcomePageTemplate(
            data = WelcomePageData(
                ImageButtonData(
                    imageProvider = ImageProvider(welcomePageImageColor),
                    backgroundColor = customTextColor,
                    imageType = if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) ImageType.AppIcon else ImageType.Image,
                    onClick = action,
                ),
                mainTextData,
                subTextData,
                textAlign,
            )
        )
    }

    /**
     * Main render: resolves id and size, shows the welcome page for unregistered ids, otherwise
     * reconciles the background image, builds the text and stacks remote views, images and
     * size-specific content inside TopLevelLayout.
     */
    @Composable
    override fun TemplateContent() {
        // Start time for the duration logged at both exits of this method.
        val startTime = System.currentTimeMillis()
        val glanceId = LocalGlanceId.current
        val context = LocalContext.current

        // Must come before every helper call below, because they read widgetId and widgetSize from
        // the fields.
        widgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        widgetSize = getWidgetSize(LocalWidgetSize.current)
        Log.i(TAG, "TemplateContent : widgetId=$widgetId, size=${LocalWidgetSize.current.toString()}, style=${LocalWidgetStyle.current.toString()}, currentState=${currentState(stateKey)}")

        // Ids missing from WidgetInfoUpdater's list have not been set up yet; they get the welcome
        // page and the method returns early.
        val isWidgetIdExist = WidgetInfoUpdater.getInstance(context).isWidgetIdListContains(widgetId)
        val textColor = ColorProvider(Color(getTextColor(context, true)))
        val widgetShape = getInitialWidgetShape(context, widgetId, widgetSize)

        // init widget
        if (!isWidgetIdExist) {
            WelcomePageLayout(textColor, widgetShape)
            Log.w(TAG, "TemplateContent [${System.currentTimeMillis() - startTime}]")
            return
        }

        // Current thumbnail for this widget; bitmap may be null while uri is non-empty, and uri
        // may be empty.
        val imageData = getThumbnailData(context, WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId))
        val imageBitmap = imageData.bitmap
        val imageBitmapUri = imageData.uri
        // Bitmap and uri stored from the last render that saved an image; they serve as the
        // "previous" image for the transition.
        val displayedImageBitmap = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).displayedBitmap
        val displayedImageBitmapUri = WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).get("widget_background_displayed_image_uri")
        // A change is tracked only in Colorful style. Both uris empty means no change; otherwise
        // any difference counts. For example, new "x" versus displayed "" gives true, and "x"
        // versus "x" gives false.
        val isBackgroundImageChanged = if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            if (imageBitmapUri.isEmpty() && displayedImageBitmapUri.isEmpty()) {
                false
            } else {
                imageBitmapUri != displayedImageBitmapUri
            }
        } else {
            false
        }

        // The background image is drawn only in Colorful style and only when a bitmap is actually
        // available.
        val isBackgroundImageRequired = (LocalWidgetStyle.current == AppWidgetStyle.Colorful) && imageBitmap != null
        // Irregular shapes apply only in Colorful style; Monotone always renders as the simple
        // shape, whatever getInitialWidgetShape returned.
        val isIrregularShapeEnabled = (LocalWidgetStyle.current == AppWidgetStyle.Colorful) && widgetShape != WidgetShape.SIMPLE
        Log.v(TAG, "TemplateContent : isBackgroundImageChanged=$isBackgroundImageChanged, widgetShape=${widgetShape}")

        // On a change the current image is recorded. A null bitmap with a non-empty uri still
        // stores the uri, since imageData.bitmap is null in that branch; a null bitmap with an
        // empty uri stores null and "", clearing the record.
        if (isBackgroundImageChanged) {
            // save image when image is changed
            if (imageBitmap == null) {
                if (imageBitmapUri.isNotEmpty()) {
                    WidgetInfoUpdater.getInstance(context).saveDisplayedImage(context, widgetId, imageData.bitmap, imageBitmapUri)
                } else {
                    WidgetInfoUpdater.getInstance(context).saveDisplayedImage(context, widgetId, null, "")
                }
            } else {
                WidgetInfoUpdater.getInstance(context).saveDisplayedImage(context, widgetId, imageData.bitmap, imageBitmapUri)
            }
        }

        // isWidgetIdExist is always true here because of the early return above, so the stored
        // title and subtitle are used.
        val textPair = getTextPair(context, isWidgetIdExist, widgetId)
        val title = textPair.first
        val subTitle = textPair.second
        // Only the Small branch below consumes textAlignment and textAlign, so in effect Small
        // always gets vertically centered, center-aligned text; Medium and Large pick their own
        // alignment by shape.
        val textAlignment = when {
            LocalWidgetSize.current == AppWidgetSize.Small -> Alignment.CenterVertically
            else -> Alignment.Top
        }
        val textAlign = when {
            LocalWidgetSize.current == AppWidgetSize.Small -> TextAlign.Center
            else -> TextAlign.Start
        }
        // Without a background image the text color stays null and getThemeColor supplies
        // solid-background theme colors. With an image, themeColor is null and this explicit text
        // color is used instead.
        val textColorInfo = if (!isBackgroundImageRequired) null else textColor
        val themeColor: ColorProviders? = getThemeColor(context, isBackgroundImageRequired)
        val cameraTitle = WidgetInfoUpdater.getInstance(context).getCameraTitle(widgetId)
        // The camera title becomes the widget label only for Tiny, where no text is drawn, and
        // only when the title is non-empty.
        val widgetAccessibilityDesc = if (cameraTitle.isNotEmpty() && LocalWidgetSize.current == AppWidgetSize.Tiny) cameraTitle else null
        val openCameraSentence = LocalContext.current.resources.getString(R.string.open_camera)

        val contentDescription = openCameraSentence
        // A transparent background is used when a photo or an irregular shape bitmap draws the
        // backdrop; otherwise the template's solid color background is used.
        val topLevelLayoutBackground = if (isBackgroundImageRequired || isIrregularShapeEnabled) {
            AppWidgetBackground.Transparent
        } else {
            AppWidgetBackground.Color()
        }
        val action = actionStartActivity(getIntent(context, true, widgetId, getWidgetStyle(LocalWidgetStyle.current)))
        TopLevelLayout(
            appWidgetDescription = contentDescription,
            appWidgetBackground = topLevelLayoutBackground,
            themeColors = themeColor,
            onClick = action,
            appWidgetLabel = widgetAccessibilityDesc,
        ) {
            // The remote view layout for this id, size and shape is emitted before any images or
            // text. On the irregular path its image views are filled first, so the shaped bitmaps
            // and their animations travel inside the same RemoteViews.
            val widgetRemoteView = getRemoteViews(LocalContext.current, widgetId, widgetSize, widgetShape)
            if (isIrregularShapeEnabled) {
                setImageViewWithShape(context, widgetRemoteView, imageBitmap, displayedImageBitmap, widgetShape, isBackgroundImageChanged)
            }
            AndroidRemoteViews(widgetRemoteView)
            if (!isIrregularShapeEnabled) {
                // Simple-shape transition: the previous image plays the exit animation only when
                // the image changed and a previous bitmap exists. The new image then plays the
                // entry animation when changed, and the fixed overlay drawable is always static
                // because its resource id is 0.
                if (isBackgroundImageChanged && (displayedImageBitmap != null)) { // this means that animation should be applied
                    TemplateImageForBackgroundImage(ImageProvider(displayedImageBitmap), true, R.anim.background_transition_prev)
                }
                if (isBackgroundImageRequired) {
                    TemplateImageForBackgroundImage(ImageProvider(imageBitmap), isBackgroundImageChanged, R.anim.background_transition_new)
                    TemplateImageForBackgroundImage(ImageProvider(R.drawable.expert_raw_widget_template_0ddd), isBackgroundImageChanged, 0)
                }
            }

            // Size-specific content drawn on top of the backgrounds above.
            when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny -> {
                    CustomTemplateImageForTiny(isBackgroundImageRequired)
                }

                AppWidgetSize.Small -> {
                    TextBlockTemplateForSmall(title, subTitle, textColorInfo, textAlign, textAlignment)
                }

                AppWidgetSize.Medium,
                AppWidgetSize.Large -> {
                    CustomTemplateTextForMediumLarge(widgetShape, title, subTitle, textColorInfo)
                }
            }

            Log.i(TAG, "TemplateContent [${System.currentTimeMillis() - startTime}]")
        }
    }

    /**
     * Welcome page for unregistered ids with a transparent background. Irregular shapes show the
     * welcome bitmap from WidgetInfoUpdater in the new image view; Colorful with SIMPLE shows a
     * size-specific image instead. Tiny centers the text, Small aligns it to the start, and only
     * Medium and Large include a sub sentence.
     */
    @Composable
    private fun WelcomePageLayout(textColor: ColorProvider, widgetShape: WidgetShape) {
        val context = LocalContext.current
        val intentInfo = context.resources.getString(R.string.open_camera)
        val action = actionStartActivity(getIntent(context, false, widgetId, getWidgetStyle(LocalWidgetStyle.current)))

        TopLevelLayout(
            appWidgetDescription = intentInfo,
            appWidgetBackground = AppWidgetBackground.Transparent,
            onClick = action,
        ) {
            val context = LocalContext.current
            val irregularImageBitmap = if (widgetShape == WidgetShape.SIMPLE) null
            else WidgetInfoUpdater.getInstance(context).getIrregularWelcomePageBitmap(context)
            val widgetRemoteView = getRemoteViews(context, widgetId, widgetSize, widgetShape)
            // For SIMPLE the bitmap is null, which clears the new image view rather than leaving a
            // stale bitmap in it.
            widgetRemoteView.setImageViewBitmap(R.id.irregulat_shapped_new_image_view, irregularImageBitmap)
            AndroidRemoteViews(widgetRemoteView)

            // Welcome page background image for the simple shape in colorful style
            if (LocalWidgetStyle.current == AppWidgetStyle.Colorful &&
                widgetShape == WidgetShape.SIMPLE) {
                val welcomePageImage = getWelcomePageImageResourceId(widgetSize)
                TemplateImageForBackgroundImage(
                    imageProvider = ImageProvider(resId = welcomePageImage),
                    animationRequired = false,
                    animationResId = 0
                )
            }

            when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny -> {
                    WelcomePageTemplate(
                        R.string.welcome_page_mobile_name,
                        0,
                        textColor,
                        Alignment.Horizontal.CenterHorizontally
                    )
                }
                AppWidgetSize.Small -> {
                    WelcomePageTemplate(
                        R.string.welcome_page_mobile_name,
                        0,
                        textColor,
                        Alignment.Horizontal.Start
                    )
                }

                AppWidgetSize.Medium,
                AppWidgetSize.Large -> {
                    WelcomePageTemplate(
                        R.string.add_camera_shortcut,
                        R.string.agree_and_setup_button_label,
                        textColor,
                        Alignment.Horizontal.Start
                    )
                }

                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * Returns title and subtitle. An empty stored title falls back to the default string. The
     * subtitle is the mode name with facing when no preset name is stored, otherwise the preset
     * name with lens or facing. Unregistered ids get the default title and the shutter string.
     */
    private fun getTextPair(context: Context, isWidgetIdExist: Boolean, widgetId: Int): Pair<String, String> {
        val title: String
        val subTitle: String

        if (isWidgetIdExist) {
            var cameraTitle = WidgetInfoUpdater.getInstance(context).getCameraTitle(widgetId)
            if (TextUtils.isEmpty(cameraTitle)) {
                cameraTitle = context.resources.getString(R.string.widget_camera_title_default)
            }
            title = cameraTitle

            val cameraFacing = WidgetInfoUpdater.getInstance(context).getCameraFacing(widgetId)
            val cameraMode = WidgetInfoUpdater.getInstance(context).getStartingMode(widgetId)
            subTitle = if (TextUtils.isEmpty(WidgetInfoUpdater.getInstance(context).getWidgetInfo(widgetId).widgetPresetName)) {
                getModeNameWithFacing(context, cameraMode, cameraFacing)
            } else {
                getPresetNameWithLensOrFacing(context, cameraFacing, widgetId)
            }
        } else {
            title = context.resources.getString(R.string.widget_camera_title_default)
            subTitle = context.resources.getString(R.string.shutter)
        }

        return Pair(title, subTitle)
    }

    /**
     * Returns null when a background image is drawn; otherwise it returns Material3 color
     * providers built from the solid background color and the matching text color from
     * getTextColor with false.
     */
    private fun getThemeColor(context: Context, isBackgroundImageRequired: Boolean): ColorProviders? {
        val themeColor: ColorProviders? = if (isBackgroundImageRequired) {
            null
        } else {
            androidx.glance.material3.ColorProviders(
                createColorProviders(
                    background = Color(context.getColor(R.color.widget_solid_background)),
                    onBackground = Color(getTextColor(context, false))
                )
            )
        }
        return themeColor
    }

    /**
     * Maps the template size to the app's WidgetSize; any other size throws, and because
     * TemplateContent calls this first, an unsupported size aborts the whole render.
     */
    private fun getWidgetSize(appWidgetSize: AppWidgetSize): WidgetSize {
        return when (appWidgetSize) {
            AppWidgetSize.Tiny -> WidgetSize.TINY
            AppWidgetSize.Small -> WidgetSize.SMALL
            AppWidgetSize.Medium -> WidgetSize.MEDIUM
            AppWidgetSize.Large -> WidgetSize.LARGE
            else -> throw IllegalArgumentException("Not supported widget size : $appWidgetSize")
        }
    }

    /**
     * Maps template style to WidgetStyle for getIntent; any style other than Colorful or Monotone
     * throws.
     */
    private fun getWidgetStyle(appWidgetStyle: AppWidgetStyle): WidgetStyle {
        return when (appWidgetStyle) {
            AppWidgetStyle.Colorful -> WidgetStyle.COLORFUL
            AppWidgetStyle.Monotone -> WidgetStyle.MONOTONE
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Both image views are always set, and a null bitmap clears the view. Animations are attached
     * only when isAnimationRequired is true, and only to views that received a non-null bitmap.
     */
    private fun setImageView(remoteViews: RemoteViews, imageBitmap: Bitmap?, prevImageBitmap: Bitmap?, isAnimationRequired: Boolean) {
        remoteViews.setImageViewBitmap(R.id.irregular_shapped_prev_image_view, prevImageBitmap)
        remoteViews.setImageViewBitmap(R.id.irregulat_shapped_new_image_view, imageBitmap)
        if (isAnimationRequired) {
            if (prevImageBitmap != null) {
                remoteViews.semSetAnimation(SemRemoteViewsPropertyAnimation(R.id.irregular_shapped_prev_image_view, R.anim.background_transition_prev))
            }
            if (imageBitmap != null) {
                remoteViews.semSetAnimation(SemRemoteViewsPropertyAnimation(R.id.irregulat_shapped_new_image_view, R.anim.background_transition_new))
            }
        }

    }

    /**
     * Prepares the shaped new bitmap: the real image gets a gray color filter, and without an
     * image a plain bitmap in the solid background color is shaped instead. The previous bitmap is
     * shaped and filtered only when the image changed; otherwise it is null, which clears the
     * previous view and skips its animation.
     */
    private fun setImageViewWithShape(context: Context, remoteViews: RemoteViews, imageBitmap: Bitmap?, prevImageBitmap: Bitmap?, widgetShape: WidgetShape, isImageChanged: Boolean) {
        // prepare bitmap
        val croppedBitmapByShape = when {
            imageBitmap != null -> { // with image
                getImageBitmapWithShape(context, imageBitmap, widgetShape).apply {
                    setBitmapColorFilter(context, this, R.color.difference_material_gray_700_80)
                }
            }
            else -> {
                getImageBitmapWithShape(context, getEmptyImageBitmap(context), widgetShape)
            }
        }
        val prevCroppedBitmapByShape = when {
            isImageChanged && prevImageBitmap != null -> {
                getImageBitmapWithShape(context, prevImageBitmap, widgetShape).apply {
                    setBitmapColorFilter(context, this, R.color.difference_material_gray_700_80)
                }
            }
            else -> null
        }

        setImageView(remoteViews, croppedBitmapByShape, prevCroppedBitmapByShape, isImageChanged)
    }

    /**
     * Plain bitmap at the widget's minimum size, filled with the solid background color and used
     * as the source when no photo exists.
     */
    private fun getEmptyImageBitmap(context: Context): Bitmap {
        val widgetSize = getWidgetMinSize(context, widgetId)
        return ImageUtils.createEmptyBitmapWithColor(context, widgetSize.width, widgetSize.height, R.color.widget_solid_background)
    }

    /**
     * Center-crops the source to the widget's minimum size, then draws the shape mask over it with
     * DST_IN. In DST_IN the result keeps the image's pixels scaled by the mask's alpha, so opaque
     * mask areas keep the photo and transparent areas become transparent. The mask is recycled
     * once drawn; the !! throws if the shape drawable cannot be loaded.
     */
    private fun getImageBitmapWithShape(context: Context, sourceBitmap: Bitmap, widgetShape: WidgetShape): Bitmap {
        val startTime = System.currentTimeMillis()
        val irregularShapeDrawable = AppCompatResources.getDrawable(context, getIrregularShapeDrawableResourceId(widgetShape))!!

        val widgetSize = getWidgetMinSize(context, widgetId)
        val croppedBitmap = ImageUtils.scaleCenterCrop(sourceBitmap, widgetSize.width, widgetSize.height)
        val maskBitmap = getMaskBitmap(irregularShapeDrawable, widgetSize.width, widgetSize.height)
        val resultBitmap = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(resultBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
        mCanvas.drawBitmap(croppedBitmap, 0f, 0f, null)
        mCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)
        paint.setXfermode(null)
        maskBitmap.recycle()

        Log.v(TAG, "getImageBitmapWithShape: [${System.currentTimeMillis() - startTime}]")
        return resultBitmap
    }

    /**
     * Draws the drawable stretched to the full target bounds into a new ARGB_8888 bitmap, which
     * starts fully transparent, so only the drawable's own alpha defines the mask.
     */
    private fun getMaskBitmap(maskDrawable: Drawable, targetWidth: Int, targetHeight: Int): Bitmap {
        val canvas = Canvas()
        val output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(output)
        maskDrawable.setBounds(0, 0,  targetWidth,  targetHeight)
        maskDrawable.draw(canvas)
        return output
    }
}
