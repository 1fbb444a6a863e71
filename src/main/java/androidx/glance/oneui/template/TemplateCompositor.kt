package androidx.glance.oneui.template

/**
 * To know which compositor the widget should instantiate the template. That is, the widget does not
 * know whether it is being composed with Glance or Compose.
 *
 * @param[value] template compositor
 */
public class TemplateCompositor private constructor(private val value: Int) {

    /**
     * The raw int is shown: 0 for Glance, 1 for Compose.
     */
    override fun toString(): String = "TemplateCompositor(value=$value)"

    /**
     * The constructor is private, so these are the only instances. Without an equals override,
     * comparing by identity still works.
     */
    public companion object {

        /**
         * With Glance composition.
         */
        val Glance = TemplateCompositor(0)

        /**
         * With Compose composition.
         */
        val Compose = TemplateCompositor(1)

        @get:JvmName("glanceTemplateCompositor") val glance: TemplateCompositor get() = Glance
        @get:JvmName("composeTemplateCompositor") val compose: TemplateCompositor get() = Compose
    }
}
