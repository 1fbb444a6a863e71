package androidx.glance.oneui.template.preview

// Supplies the default value 0 for LocalPreviewUpdateState
internal object LocalPreviewUpdateStateLambda : () -> Int {
    /**
     * Always 0, whatever the caller.
     */
    override operator fun invoke(): Int = 0
}
