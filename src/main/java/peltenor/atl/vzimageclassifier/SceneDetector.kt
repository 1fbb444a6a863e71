/*
 * SceneDetector runs image scene classification through two objects: a VZClassifier that does
 * native initialization, and a VZAbstractImageClassifier that a factory builds from it. Every
 * constructor stores its settings and then calls initilize. That method waits for any running
 * SceneDetectorDestroyer thread, initializes VZClassifier with base_path and mode, and builds
 * mClassifier unless the init status is INIT_FAIL. The public methods pass their work to
 * mClassifier. When it is null or throws, they log and return null, or -1 for the idle time.
 * release() nulls mClassifier, so every later call takes that null path. A stride-aware classify
 * first packs padded NV21/NV12 frames into a tight buffer.
 */
package peltenor.atl.vzimageclassifier

import android.content.Context
import android.util.Log
import java.nio.ByteBuffer
import kotlin.math.ceil

class SceneDetector {

    internal var mContext: Context? = null
    /**
     * Declared lateinit but assigned in initilize, which every constructor calls, so it is set
     * before any other member reads it.
     */
    internal lateinit var mVZclsJNI: VZClassifier
    internal var statusChangeListener: StatusChangeListener? = null
    internal var base_path: String? = "/system/saiv/image_understanding/db/"
    internal var mode = 0
    /**
     * This is null when initialization reported INIT_FAIL, when the factory call threw, or after
     * release(). Every delegating method checks it before use.
     */
    internal var mClassifier: VZAbstractImageClassifier? = null


    /**
     * Uses MODE_AIC and keeps the default base_path.
     */
    constructor(context: Context?) {
        mContext = context
        mode = MODE_AIC
        initilize()
    }

    constructor(context: Context?, mode: Int) {
        mContext = context
        this.mode = mode
        initilize()
    }

    /**
     * base_path may be null. It is passed unchanged to VZClassifier.initialize.
     */
    constructor(context: Context?, base_path: String?, mode: Int) {
        mContext = context
        this.base_path = base_path
        this.mode = mode
        initilize()
    }

    /**
     * Each constant carries the integer code used by the classifier. fromValue scans all constants
     * in order and returns the first match. For example, fromValue(23) gives SCENE_CAT, and any
     * code outside 0..39 gives null.
     */
    enum class SceneCategory(private val value: Int) {
        SCENE_INVALID(0),
        SCENE_FOOD(1),
        SCENE_TEXT(2),
        SCENE_PERSON(3),
        SCENE_FLOWER(4),
        SCENE_TREE(5),
        SCENE_MOUNTAIN(6),
        SCENE_MOUNTAIN_GREEN(7),
        SCENE_MOUNTAIN_FALL(8),
        SCENE_ANIMAL(9),
        SCENE_SUNSET_SUNRISE(10),
        SCENE_BEACH(11),
        SCENE_SKY(12),
        SCENE_SNOW(13),
        SCENE_NIGHTVIEW(14),
        SCENE_WATERFALL(15),
        SCENE_BIRD(16),
        SCENE_CITYSTREET(17),
        SCENE_HOMEINDOOR(18),
        SCENE_WATERSIDE(19),
        SCENE_SCENERY(20),
        SCENE_GREENERY(21),
        SCENE_BABY(22),
        SCENE_CAT(23),
        SCENE_DOG(24),
        SCENE_CLOTHING(25),
        SCENE_DRINK(26),
        SCENE_PEOPLE(27),
        SCENE_RESTAURANT_INDOOR(28),
        SCENE_STAGE(29),
        SCENE_VEHICLE(30),
        SCENE_TREE_GREEN(31),
        SCENE_SKY_BLUE(32),
        SCENE_SKY_GREY(33),
        SCENE_SKYSCRAPER(34),
        SCENE_CITY(35),
        SCENE_SHOE_DISP(36),
        SCENE_SHOE_ON(37),
        SCENE_FACE(38),
        SCENE_FACEWITHTEXT(39);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): SceneCategory? {
                for (category in values()) {
                    if (category.value == value) {
                        return category
                    }
                }
                return null
            }
        }
        fun getValue(): Int {
            return value
        }
    }

    /**
     * Sets params directly on mClassifier, then calls the five-argument ByteBuffer classify, which
     * has its own null check and catch. So an exception here can only come from setSceneInfo, and
     * it makes the method return null without classifying.
     */
    fun classify(bitmap: ByteBuffer?, width: Int, height: Int, angle: Int, value: Int, params: SceneDetectorParam?): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                mClassifier!!.setSceneInfo(params)
                return classify(bitmap, width, height, angle, value)
            } else {
                Log.e(TAG, "classify(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    fun classify(bitmap: ByteArray?, width: Int, height: Int, angle: Int, value: Int, params: SceneDetectorParam?): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                // Unlike the ByteBuffer variant, this goes through this.setSceneInfo, which
                // catches its own exceptions. A failure while setting params is logged and
                // classification still runs.
                setSceneInfo(params)
                return classify(bitmap, width, height, angle, value)
            } else {
                Log.e(TAG, "classify(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    /**
     * The listener is stored first because the forwarding callback reads statusChangeListener when
     * the callback fires. Once release() nulls the field, nothing more is forwarded. With no
     * classifier, onInitComplete(false) is called right away on the caller's thread.
     */
    fun setStatusChangeListener(listener: StatusChangeListener?) {
        statusChangeListener = listener
        if (mClassifier != null) {
            mVZclsJNI.setVZStatusChangeListener(object : VZClassifier.VZStatusChangeListener {
                override fun onInitComplete(isSuccess: Boolean) {
                    Log.i(TAG, "setStatusChangeListener Sending onInitComplete: isSuccess: $isSuccess")
                    statusChangeListener?.onInitComplete(isSuccess)
                }
            })
        } else {
            Log.e(TAG, "Failed to setStatusChangeListener(): mClassifier = null")
            statusChangeListener?.onInitComplete(false)
        }
    }

    fun setSceneInfo(params: SceneDetectorParam?, flags: Int) {
        try {
            if (mClassifier != null) {
                mClassifier!!.setSceneInfo(params, flags)
            } else {
                Log.e(TAG, "setSceneInfo(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of setSceneInfo()")
        }
    }

    fun setSceneInfo(params: SceneDetectorParam?) {
        try {
            if (mClassifier != null) {
                mClassifier!!.setSceneInfo(params)
            } else {
                Log.e(TAG, "setSceneInfo(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of setSceneInfo()")
        }
    }

    /**
     * mClassifier is nulled only after its release() returns. If that call throws, the field and
     * the listener stay set. mVZclsJNI is not reset.
     */
    fun release() {
        try {
            if (mClassifier != null) {
                mClassifier!!.release()
                mClassifier = null
                statusChangeListener = null
            } else {
                Log.e(TAG, "release(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of release()")
        }
    }

    fun initilize() {
        Log.i(TAG, "Initialization of SceneDetector started")
        // The destroyer is a shared singleton. When it is still running, join() blocks the caller
        // until it ends, so the new VZClassifier is created only afterwards. An exception from
        // join is logged and initialization continues anyway.
        val destroyer = SceneDetectorDestroyer.instance()
        val catDetectorHasStopped = !destroyer.isRunning

        if (!catDetectorHasStopped) {
            try {
                Log.v("VZ Debug", "Joining release thread for completion")
                destroyer.join()
            } catch (e: Exception) {
                Log.e("VZ Debug", "Exception in joining release thread - " + e.message)
            }
        } else {
            Log.v("VZ Debug", "release thread was not-started/completed")
        }

        Log.v("CD Debug", "Mode before cons= $mode")
        mVZclsJNI = VZClassifier()
        mVZclsJNI!!.initialize(base_path, mode)

        try {
            // Only INIT_FAIL is rejected. INIT_NOT_START and INIT_PROCESSISING still build
            // mClassifier, so it can exist before native initialization completes.
            if (getInitState() != INIT_FAIL) {
                Log.i(TAG, "JK Debug aar version: $AAR_VERSION, SceneDetector version: " + mVZclsJNI!!.version + " , mode : " + mode)
                val factory = VZClassifierFactory()
                // The factory gets the VZClassifier's version along with the instance, and the
                // version is its input for building the returned classifier.
                mClassifier = factory.createVZClassifier(mContext, mVZclsJNI, mVZclsJNI!!.version)
            } else {
                Log.e(TAG, "initilize(): mClassifier = null")
                mClassifier = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of initilize()")
        }
    }

    fun getDetections(): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                return mClassifier!!.getDetections()
            } else {
                Log.e(TAG, "getDetections(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of getDetections()")
        }
        return null
    }

    fun classify(path: String?): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                return mClassifier!!.classify(path)
            } else {
                Log.e(TAG, "classify(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    fun classify(bitmap: ByteArray?, width: Int, height: Int, angle: Int, value: Int): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                return mClassifier!!.classify(bitmap, width, height, angle, value)
            } else {
                Log.e(TAG, "classify(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    fun classify(bitmap: ByteBuffer?, width: Int, height: Int, angle: Int, value: Int): List<VZEntity?>? {
        try {
            if (mClassifier != null) {
                return mClassifier!!.classify(bitmap, width, height, angle, value)
            } else {
                Log.e(TAG, "classify(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    fun getSupportedSceneCategory(): List<SceneCategory>? {
        try {
            if (mClassifier != null) {
                return mClassifier!!.getSupportedSceneCategory()
            } else {
                Log.e(TAG, "getSupportedSceneCategory(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of getSupportedSceneCategory()")
        }
        return null
    }

    /**
     * -1 means no value: no classifier, or the call threw.
     */
    fun getIdleTime(): Int {
        try {
            if (mClassifier != null) {
                return mClassifier!!.getIdleTime()
            } else {
                Log.e(TAG, "getIdleTime(): mClassifier = null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of getIdleTime()")
        }
        return -1
    }

    /**
     * Any exception while reading initStatus is logged and reported as INIT_FAIL, which initilize
     * treats as failure.
     */
    fun getInitState(): Int {
        try {
            return mVZclsJNI!!.initStatus
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of getInitState()")
        }
        return INIT_FAIL
    }

    /**
     * For NV21 and NV12, the buffer is repacked to remove stride padding. Other formats are
     * forwarded unchanged and their strides are ignored. In both branches, image_format is passed
     * in the position that the six-argument overloads name angle.
     */
    fun classify(bufferNV21: ByteBuffer?, width: Int, height: Int, widthStride: Int, heightStride: Int, image_format: Int, value: Int, params: SceneDetectorParam?): List<VZEntity?>? {
        try {
            if (image_format == ImageFormat_NV21 || image_format == ImageFormat_NV12) {
                val byteBuffer = getByteBufferFromStrideBuffer(bufferNV21, width, height, widthStride, heightStride)
                val entities = classify(byteBuffer, width, height, image_format, value, params)
                // clear() resets position and limit without erasing data. When no repacking was
                // needed, this is the caller's own buffer, so the caller's position and limit are
                // reset too.
                byteBuffer!!.clear()
                return entities
            }
            return classify(bufferNV21, width, height, image_format, value, params)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "failure of classify()")
        }
        return null
    }

    //   This works only for ImageFormat_NV12 and ImageFormat_NV21
    private fun getByteBufferFromStrideBuffer(bufferNV21: ByteBuffer?,
                                              width: Int,
                                              height: Int,
                                              widthStride: Int,
                                              heightStride: Int): ByteBuffer? {
        val str: String = "JK Debug width: $width , height: $height , width_stride: $widthStride , height_stride: $heightStride"
        Log.i(TAG, str)
        // With no row or plane padding, the input is already tightly packed and is returned as is,
        // with no copy.
        if (width == widthStride && height == heightStride) {
            return bufferNV21
        }

        // rewind() makes the copy start at index 0 whatever the caller's position was, and
        // everything up to the limit is copied into a heap array for indexed access.
        bufferNV21!!.rewind()
        val len: Int = bufferNV21.remaining()
        val backingArray = ByteArray(len)
        bufferNV21.get(backingArray, 0, len)

        // Tight NV21/NV12 holds width*height luma bytes plus half that many interleaved chroma
        // bytes. For example, 640x480 needs 307200 + 153600 = 460800 bytes.
        val finalBackingArray = ByteArray((width * height * 1.5).toInt())

        val halfColourRange = width * height
        // Copies the first width bytes of each luma row and skips the widthStride - width padding
        // bytes. For example, with widthStride 704 and width 640, row i starts at source offset
        // 704*i and at target offset 640*i.
        for (i in 0 until height) {
            for (j in 0 until width) {
                finalBackingArray[i * width + j] = backingArray[i * widthStride + j]
            }
        }

        // In the source, the chroma plane starts after the padded luma plane, at
        // widthStride*heightStride. With 704x496 strides that is offset 349184. There are
        // ceil(height/2) chroma rows of width bytes each, and they are written right after the
        // halfColourRange luma bytes.
        for (i in 0 until ceil(height * 0.5).toInt()) {
            for (j in 0 until width) {
                finalBackingArray[i * width + j + halfColourRange] = backingArray[widthStride * heightStride + (i * widthStride + j)]
            }
        }
        // The packed bytes are copied into a newly allocated direct buffer rather than a wrapped
        // array.
        val finalBuffer = ByteBuffer.allocateDirect(finalBackingArray.size)
        finalBuffer.put(finalBackingArray)

        return finalBuffer
    }

    /**
     * Receives the success flag forwarded from VZClassifier's status callback, or false right away
     * when setStatusChangeListener finds no classifier.
     */
    interface StatusChangeListener {
        fun onInitComplete(isSuccess: Boolean)
    }

    companion object {
        /**
         * Format codes are compared in the stride-aware classify. Only NV21 and NV12 are repacked.
         */
        const val ImageFormat_NV21 = 0
        const val ImageFormat_RGBA8888 = 1
        const val ImageFormat_BGR = 2
        const val ImageFormat_NV12 = 3

        private const val TAG = "SceneDetector"
        /**
         * These are the values getInitState returns from VZClassifier.initStatus. initilize
         * compares against INIT_FAIL only.
         */
        const val INIT_FAIL = -1
        const val INIT_NOT_START = 0
        const val INIT_PROCESSISING = 1
        const val INIT_COMPLETED = 2
        private const val AAR_VERSION = "1.19"

        /**
         * Mode codes are passed unchanged to VZClassifier.initialize. The single-argument
         * constructor uses MODE_AIC.
         */
        const val MODE_AIC = 0
        const val MODE_CH = 1
        const val MODE_AIC_VIDEO = 2
        const val MODE_AIC_FRAME = 3
    }
}
