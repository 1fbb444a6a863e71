/*
 * Builds the XMP metadata that marks an image as a motion photo with an embedded MP4. getXMPMeta
 * first registers the camera, container and item prefixes in the library's shared schema registry.
 * It then creates a new metadata object and sets the camera flags and timestamp. Finally it
 * appends two empty structs to Container:Directory and fills their Item: fields through the two
 * private extensions.
 */
package com.samsung.android.apex.motionphoto.composer.utils

import android.util.Log
import com.adobe.xmp.XMPException
import com.adobe.xmp.XMPMeta
import com.adobe.xmp.XMPMetaFactory
import com.adobe.xmp.XMPPathFactory
import com.adobe.xmp.impl.XMPMetaImpl
import com.adobe.xmp.options.PropertyOptions
import com.samsung.android.apex.motionphoto.composer.utils.GooglePhotosHelper.MimeType

private const val XMP_RESERVED_SIZE = 1280
private const val TAG = "GooglePhotosHelperV2"
private const val CONTAINER_NS = "http://ns.google.com/photos/1.0/container/"

// Appends one struct item to the ordered Container:Directory array.
private fun XMPMetaImpl.applyOptions(arrayOptions: PropertyOptions, itemOptions: PropertyOptions) =
    appendArrayItem(CONTAINER_NS, "Directory", arrayOptions, null, itemOptions)

// Sets one Item: field of a directory item's Container:Item.
private fun XMPMetaImpl.setPath(path: String, field: String, value: String) =
    setStructField(CONTAINER_NS, path, "http://ns.google.com/photos/1.0/container/item/", field, value)

/**
 * Any XMPException raised while setting a property, appending an item or resolving a path
 * propagates to the caller.
 */
@Throws(XMPException::class)
fun getXMPMeta(primaryType: MimeType?, padding: Int, primaryVideoLength: Long, primaryVideoOffset: Long, secondVideoLength: Long, secondVideoOffset: Long, duration: Long=-1): XMPMeta {
    Log.d(TAG, "primary-type=$primaryType, padding=$padding, primary-len=$primaryVideoLength, primary-offset=$primaryVideoOffset, "+
            "second-len=$secondVideoLength, second-offset=$secondVideoOffset, duration=$duration")

    // The prefixes must be registered before the Container:Item paths below, because the library
    // resolves path prefixes through this registry.
    XMPMetaFactory.getSchemaRegistry().apply {
        registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera")
        registerNamespace("http://ns.google.com/photos/1.0/container/", "Container")
        registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item")
    }

    return XMPMetaImpl().apply {

        setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhoto", 1)
        setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoVersion", 1)
        // When duration is left at its default, the timestamp is written as -1.
        setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoPresentationTimestampUs", duration)

        val options=PropertyOptions(1).apply { setOption(PropertyOptions.ARRAY_ORDERED, true) }
        val options2=PropertyOptions(1).apply { setOption(PropertyOptions.STRUCT, true) }
        // Each call appends one struct. After the second call the array holds items 1 and 2, which
        // the paths below address, since XMP array indexes start at 1.
        applyOptions(options, options2)
        val options3=PropertyOptions(1).apply { setOption(PropertyOptions.ARRAY_ORDERED, true) }
        val options4=PropertyOptions(1).apply { setOption(PropertyOptions.STRUCT, true) }
        applyOptions(options3, options4)

        // Container items: the primary image first, then the motion photo video
        val first=XMPPathFactory.composeArrayItemPath("Directory", 1) + "/Container:Item"
        // composeArrayItemPath("Directory", 1) yields "Directory[1]", so these fields go under
        // Directory[1]/Container:Item.
        setPath(first, "Mime", primaryType.toString())
        setPath(first, "Semantic", "Primary")
        // The primary item's length is always written as 0, and only its padding comes from the
        // caller.
        setPath(first, "Length", "0")
        setPath(first, "Padding", padding.toString())

        val second=XMPPathFactory.composeArrayItemPath("Directory", 2) + "/Container:Item"
        setPath(second, "Mime", MimeType.MP4.toString())
        setPath(second, "Semantic", "MotionPhoto")
        // For example, a secondVideoLength of 204800 is stored as the string "204800".
        setPath(second, "Length", secondVideoLength.toString())
        setPath(second, "Padding", "0")
    }
}
