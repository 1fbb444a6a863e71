/*
 * Runs a settings screen with a main switch and a list of nearby devices for sharing files. The
 * screen binds to FileShareService in onStart. Once bound, it registers itself as the connection
 * manager's RenraRen info listener and attaches the switch listener; onStop undoes all of this.
 * When the user turns the switch on, nothing is enabled yet: a precondition gate runs first (an
 * app version test, then the connection manager's check, which may launch a permission activity),
 * and only its success path enables sharing. Service callbacks are posted to the UI thread and
 * rebuild or patch mDeviceList, which goes back to FileShareAdapter after each change. The last
 * connected device is kept in shared preferences under FILE_SHARE_CONNECTED_DEVICE for automatic
 * reconnection.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare

import app.camera.data.DeviceConnection
import app.databinding.MainBinding
import app.session.Device
import exception.ErrorState
import exception.QuickShareException

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.IFileShare
import com.samsung.android.app.galaxyraw.interfaces.IFileShare.ConnectionManager.ConnectionState
import com.samsung.android.app.galaxyraw.interfaces.IFileShare.ConnectionManager.DeviceStatus
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.service.FileShareService
import com.samsung.android.app.galaxyraw.setting.BaseSystemUiActivity
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl
import com.samsung.android.app.galaxyraw.util.FileShareUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import com.samsung.android.compat.Sem
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager

import java.util.ArrayList
import java.util.Optional


/**
 * Acts in three listener roles: row taps from FileShareAdapter, discovery, connection and transfer
 * callbacks from the service's connection manager, and on/off changes from the main switch bar.
 */
class FileShareActivity : BaseSystemUiActivity(), FileShareAdapter.ItemClickListener,
    IFileShare.RenraRenInfoListener, SeslSwitchBar.OnSwitchChangeListener {
    private lateinit var mViewBinding: MainBinding
    private lateinit var mListAdapter: FileShareAdapter
    /**
     * Working model of the rows on screen. Most paths that change it then pass it to the adapter
     * through refreshDeviceList or clearDeviceList; onConnected uses notifyItem calls instead.
     */
    private val mDeviceList: MutableList<DeviceConnection> = ArrayList<DeviceConnection>()
    /**
     * Created in onCreate, used by bindService in onStart and by unbindService in onStop, and set
     * to null in onDestroy.
     */
    private var mServiceConnection: ServiceConnection? = null
    /**
     * Set only when onServiceConnected finds the camera settings alive. Many handlers dereference
     * it with !!, so they rely on a bind having completed first.
     */
    private var mService: FileShareService? = null
    /**
     * Device that this screen added to the list itself rather than taking it from a discovery
     * result. onDisconnectedDevice removes the matching row and clears this field, and every new
     * discovery result clears it before deciding again.
     */
    private var mRemovableDevice: Device? = null
    /**
     * Device the service last reported as CONNECTING. It is cleared on CONNECTED or DISCONNECTED
     * reports and when the feature is disabled.
     */
    private var mConnectingDevice: Device? = null
    private lateinit var mSeslListRoundedCorner: SeslRoundedCorner
    private var mToast: Toast? = null
    /**
     * Settings parcel from the launching intent. Under FILE_SHARE, 1 means on and 0 means off, as
     * enableFileShare and disableFileShare write them.
     */
    private var mCameraSettings: CameraSettingsImpl? = null
    /**
     * Records whether the switch listener is attached, so onStop removes it at most once.
     * onServiceConnected attaches it again on each later bind.
     */
    private var mIsSwitchListenerRegistered: Boolean = false
    private var mRenraRenAppUpdateDialog: AlertDialog? = null
    /**
     * Set just before a precondition activity is launched, so onPause of a secure camera keeps the
     * window shown when locked; onResume resets it.
     */
    private var mIsPreconditionActivityLaunched: Boolean = false
    /**
     * Marks a switch turn-on made by code while TalkBack is active. The next onSwitchChanged then
     * does not treat it as a user action and does not run the precondition check again.
     */
    private var mIsSwitchOnWithoutInteraction: Boolean = false
    /**
     * Copied from the settings; it decides in onResume and onPause whether show-when-locked is
     * turned off.
     */
    private var mIsSecureCamera: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")

        // Multi-window mode is not handled here, so the activity closes before any state is set
        // up.
        if (isInMultiWindowMode) {
            finish()
            return
        }

        // The settings parcel is required: without the bundle or its "setting" entry, the screen
        // finishes at once.
        val bundle = getIntent().getBundleExtra("camera-parcel")
        if (bundle == null) {
            Log.w(TAG, "onCreate finish, Bundle is null.")
            finish()
            return
        }
        mCameraSettings = bundle.getParcelable<CameraSettingsImpl>("setting")
        if (mCameraSettings == null) {
            Log.w(TAG, "onCreate finish, CameraSettings is null.")
            finish()
            return
        }
        mIsSecureCamera = mCameraSettings!!.isSecureCamera
        mViewBinding = MainBinding.inflate(getLayoutInflater())
        // If the camera settings are no longer alive when the bind completes, the binder is
        // ignored and mService stays null. Handlers that test mService then do nothing.
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Log.i(TAG, "onServiceConnected")
                if (mCameraSettings?.isCameraSettingsAlive() != true) {
                    Log.w(TAG, "GalaxyRaw Activity is destroyed.")
                    mService = null
                    return
                }
                mService = (service as FileShareService.FileShareBinder).service

                // The listener is registered before discovery starts, so the first
                // onNewDeviceFound results reach this activity.
                mService!!.connectionManager.registerRenraRenInfoListener(this@FileShareActivity)
                // Discovery starts at bind time only when the switch already shows on.
                if (mViewBinding.mainSwitch.switchBar.isChecked()) {
                    mService!!.startDiscovery()
                }

                // The switch listener is attached only after the service exists, so switch changes
                // are handled only while the activity is bound.
                initMainSwitchLayout()
                // With the setting already on, the gate runs again on every bind. Its success path
                // then refreshes the list through enableFileShare.
                if (isFileShareEnabled) {
                    checkPrecondition()
                }
            }

            // Only logs; mService is not cleared here.
            override fun onServiceDisconnected(name: ComponentName?) {
                Log.i(TAG, "onServiceDisconnected")
            }
        }
        // Order matters: initView sets the content view, and setupFloatingToolbar and updateLayout
        // then look up views by id in it.
        initView()
        setupFloatingToolbar()
        updateLayout()

        SamsungAnalyticsLogUtil.setSAScreenId("016")
        SamsungAnalyticsLogUtil.sendSALog("0221")
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart")
        // Binding here pairs with unbinding in onStop, so the service link and its listener exist
        // only while the screen is started.
        bindToFileShareService()
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The result arrives asynchronously in
     * onServiceConnected, not on return from this call.
     */
    private fun bindToFileShareService() {
        Log.i(TAG, "bindToFileShareService")
        val intent = Intent(getApplicationContext(), FileShareService::class.java)
        bindService(intent, mServiceConnection!!, BIND_AUTO_CREATE)
    }

    /**
     * Two-stage gate. If the RenraRen app needs an update, the update dialog is shown instead, and
     * that dialog turns the switch off. Otherwise the connection manager runs its check and
     * reports to a new PreconditionListener. Reaching the second stage requires a bound mService.
     */
    private fun checkPrecondition() {
        Log.i(TAG, "checkPrecondition")
        if (FileShareUtil.isRenraRenVersionUpdateRequired(getApplicationContext())) {
            // Posted with runOnUiThread because this method is also reached from connection
            // manager callbacks such as onPreConditionCheckFail.
            runOnUiThread { showRenraRenAppUpdateDialog() }
            return
        }

        mService!!.connectionManager.checkPrecondition(PreconditionListener())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On foldable devices, the percentage width constraint on the toolbar and main layout is
        // applied again after each configuration change, as initView does at start.
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.toolbarRoot, R.id.main_layout)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: ")
        // A non-secure camera never keeps this window over the lock screen.
        if (!mIsSecureCamera) {
            setShowWhenLocked(false)
        }
        // Reset here so that the next onPause acts normally unless another precondition activity
        // is launched.
        mIsPreconditionActivityLaunched = false
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: ")
        // A secure camera loses show-when-locked when the screen leaves the foreground, except
        // when it left to show a precondition activity.
        if (mIsSecureCamera) {
            if (!mIsPreconditionActivityLaunched) {
                setShowWhenLocked(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop")
        // Discovery is stopped and the listener unregistered while the service is still bound,
        // which is before the unbind below.
        if (mService != null && mService!!.connectionManager != null) {
            mService!!.stopDiscovery()
            mService!!.connectionManager.unregisterRenraRenInfoListener()
        }

        if (mServiceConnection != null) {
            unbindService(mServiceConnection!!)
        }
        // Detaching the switch listener here means switch changes made by code while stopped do
        // not reach enableFileShare or disableFileShare.
        if (mIsSwitchListenerRegistered) {
            mViewBinding.mainSwitch.switchBar.removeOnSwitchChangeListener(this@FileShareActivity)
            mIsSwitchListenerRegistered = false
        }

        // The dialog is dismissed and dropped with the stopped screen; showRenraRenAppUpdateDialog
        // builds a new one next time.
        if (mRenraRenAppUpdateDialog != null) {
            mRenraRenAppUpdateDialog!!.dismiss()
            mRenraRenAppUpdateDialog = null
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        mRemovableDevice = null
        mDeviceList.clear()
        mServiceConnection = null
        // The last toast, if any, goes through the same ZoomDispatchConsumer(11) step that
        // showToast applies before replacing a toast.
        Optional.ofNullable(mToast).ifPresent(ZoomDispatchConsumer(11))
    }

    /**
     * Builds the static layout: content view, toolbar with up navigation and a fixed title, and
     * the device RecyclerView with rounded corners and dividers.
     */
    private fun initView() {
        Log.i(TAG, "initView")
        setContentView(mViewBinding.getRoot())
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.toolbarRoot, R.id.main_layout)
        }

        // Up navigation is enabled only when setSupportActionBar produced an action bar; the title
        // is set on the toolbar itself.
        setSupportActionBar(mViewBinding.toolbar)
        if (this.supportActionBar != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        }
        mViewBinding.toolbar.setTitle(R.string.file_share_title)

        val colorPrimary = TypedValue()
        val theme = getTheme()
        theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, colorPrimary, true)
        // The adapter receives mDeviceList and this activity as its click listener, so row taps
        // arrive in onDeviceItemClick.
        mListAdapter = FileShareAdapter(this, mDeviceList, this)
        mSeslListRoundedCorner = SeslRoundedCorner(this)
        mSeslListRoundedCorner.setRoundedCorners(15)
        mViewBinding.recyclerView.setNestedScrollingEnabled(false)
        mViewBinding.recyclerView.setHasFixedSize(true)
        Sem.seslSetFillBottomEnabled(mViewBinding.recyclerView, true)
        mViewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Dividers are inset by the switch bar padding on the start side and not at all on the end
        // side; ListItemDecoration swaps the sides for RTL.
        mViewBinding.recyclerView.addItemDecoration(
            ListItemDecoration(
                this,
                Math.round(getResources().getDimension(R.dimen.common_switch_bar_padding)),
                0
            )
        )
        mViewBinding.recyclerView.setItemAnimator(DefaultItemAnimator())
        mViewBinding.recyclerView.setAdapter(mListAdapter)
    }

    private fun setupFloatingToolbar() {
        // Runs only when the layout has the scroll view: it enables a coloured fading edge and
        // gives the scroll view to the floating toolbar, if that exists too.
        val nestedScrollView = findViewById<NestedScrollView?>(R.id.main_scrollview)
        if (nestedScrollView != null) {
            Sem.seslSetFadingEdgeEnabled(nestedScrollView, true)
            Sem.seslSetFadingEdgeColor(nestedScrollView, getColor(R.color.floating_toolbar_fading_edge_color))
            val floatingToolbarLayout = findViewById<FloatingToolbarLayout?>(R.id.detail_drawer_parent)
            floatingToolbarLayout?.setNestedScrollView(nestedScrollView)
        }
    }

    /**
     * Called from onServiceConnected on each bind. onStop removes the listener, so it is not
     * attached twice while the screen is started.
     */
    private fun initMainSwitchLayout() {
        mViewBinding.mainSwitch.switchBar.addOnSwitchChangeListener(this)
        mIsSwitchListenerRegistered = true
    }

    /**
     * A user turn-on does not enable anything yet. It counts as a user turn-on when the switch is
     * pressed, or when TalkBack is active and the change is not flagged as made by code. It runs
     * checkPrecondition, and the success handler then calls enableFileShare because the switch is
     * already checked. Changes made by code, and every turn-off, take effect directly. Example:
     * TalkBack on, the user toggles the switch on, talkbackDetected is true, and the gate runs.
     */
    override fun onSwitchChanged(switchCompat: SwitchCompat, isChecked: Boolean) {
        Log.i(
            TAG,
            "onSwitchChanged isPressed " + switchCompat.isPressed() + " isChecked "
                    + isChecked + " mIsSwitchOnWithoutInteraction : " + mIsSwitchOnWithoutInteraction
        )
        val talkbackDetected =
            VoiceAssistantManager.isTalkBackServiceActive(getApplicationContext()) && isChecked
                    && !mIsSwitchOnWithoutInteraction
        // The flag is used up by this single callback, whichever branch follows.
        mIsSwitchOnWithoutInteraction = false
        if (switchCompat.isPressed() || talkbackDetected) {
            if (isChecked) {
                checkPrecondition()
                return
            }
        }
        if (isChecked) {
            enableFileShare()
        } else {
            disableFileShare()
        }
    }

    /**
     * Saves the setting and shows the title, then chooses what to show. If rows exist, they are
     * shown. With no service, or with a device already connected, only the scan text shows.
     * Otherwise the device currently connecting is shown, or else the saved device, with a connect
     * call unless a connection is already under way.
     */
    private fun enableFileShare() {
        mCameraSettings!!.set(CameraSettings.Key.FILE_SHARE, 1)
        SamsungAnalyticsLogUtil.sendSALog("0221", 1L)
        Log.i(TAG, "Available device in list : " + mListAdapter.itemCount)
        mViewBinding.title.setVisibility(View.VISIBLE)
        if (mListAdapter.itemCount > 0) {
            setDeviceVisibility(View.VISIBLE, View.GONE)
        } else {
            // The service counts as connected here even though the list is empty, so no
            // placeholder row is made and only the scan text shows.
            if (mService == null || mService!!.isDeviceConnected()) {
                setDeviceVisibility(View.GONE, View.VISIBLE)
            } else if (mService!!.connectionStatus == ConnectionState.CONNECTING && mConnectingDevice != null) {
                Log.i(
                    TAG,
                    "initMainSwitchLayout - Auto Share Enabled - Connecting.. device is set : " + mDeviceList.size
                )
                // The placeholder row is added only to an empty list, so repeated enable calls do
                // not duplicate it. It becomes mRemovableDevice, so a disconnect removes it again.
                if (mDeviceList.isEmpty()) {
                    mRemovableDevice = mConnectingDevice
                    updatePairedDevice(
                        mConnectingDevice!!,
                        DeviceStatus.CONNECTING
                    )
                }
                setDeviceVisibility(View.VISIBLE, View.GONE)
            } else {
                Log.i(TAG, "Auto Share Enabled - Auto reconnect..")
                // Auto reconnect: the device saved under FILE_SHARE_CONNECTED_DEVICE is listed as
                // CONNECTING before connect is called, so the row appears at once.
                val device = SharedPreferencesHelper.loadPreferences(
                    getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE
                )
                if (device != null) {
                    Log.i(
                        TAG,
                        "initMainSwitchLayout - Auto Share Enabled - Auto device is set : " + mDeviceList.size
                    )
                    if (mDeviceList.isEmpty()) {
                        mRemovableDevice = device
                        updatePairedDevice(
                            device,
                            DeviceStatus.CONNECTING
                        )
                    }
                    setDeviceVisibility(View.VISIBLE, View.GONE)
                    // The state can still be CONNECTING here when mConnectingDevice is null, and
                    // in that case no second connect call is made.
                    if (mService!!.connectionStatus != ConnectionState.CONNECTING) {
                        mService!!.connect(device)
                    }
                } else {
                    Log.w(TAG, "initMainSwitchLayout - Auto Share Enabled - Auto device is null")
                    setDeviceVisibility(View.GONE, View.VISIBLE)
                }
            }
        }

        Optional.ofNullable(mService).ifPresent(ZoomDispatchConsumer(12))
    }

    /**
     * Reverse of enableFileShare. It saves 0, hides the title, list and scan text, and forgets the
     * placeholder and connecting devices. A bound service is told to stop discovery and drop its
     * connection. The saved device preference is kept, so a later enable can reconnect to it.
     */
    private fun disableFileShare() {
        mCameraSettings!!.set(CameraSettings.Key.FILE_SHARE, 0)
        SamsungAnalyticsLogUtil.sendSALog("0221", 0L)
        mViewBinding.title.setVisibility(View.GONE)
        mRemovableDevice = null
        mConnectingDevice = null
        mDeviceList.clear()
        mListAdapter.refreshDeviceList(mDeviceList)
        setDeviceVisibility(View.GONE, View.GONE)
        if (mService != null) {
            mService!!.stopDiscovery()
            mService!!.requestDirectDisconnect()
        }
    }

    /**
     * Draws edge to edge, then applies insets by hand. The root gets side margins for system bars
     * and the display cutout but no top or bottom margin. The top inset goes to the app bar and
     * the drawer parent instead.
     */
    private fun updateLayout() {
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.main)!!
        ) { view: View, insets: WindowInsetsCompat ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )

            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = bars.left
            layoutParams.bottomMargin = 0
            layoutParams.rightMargin = bars.right
            layoutParams.topMargin = 0
            val appBar = findViewById<AppBarLayout>(R.id.appbar)
            // In landscape the app bar height proportion is 0; otherwise it is read from the
            // layout_padding_elev dimension.
            Sem.seslSetHeightProportion(
                appBar,
                (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0f else resources.getFloat(
                    R.dimen.layout_padding_elev
                ))
            )
            Sem.seslSetImmersiveTopInset(appBar, bars.top)

            val detailDrawerParent = findViewById<View?>(R.id.detail_drawer_parent)
            if (detailDrawerParent != null) {
                detailDrawerParent.setPadding(0, bars.top, 0, 0)
            }
            // Insets are returned as received, not consumed, so child views can still read them.
            insets
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's up button closes the screen; the call still reaches the superclass
        // afterwards.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing the Enter key runs the full gate again whenever a service is bound, whatever
        // view has focus.
        if (keyCode == KeyEvent.KEYCODE_ENTER && mService != null) {
            checkPrecondition()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDeviceItemClick(
        connection: DeviceConnection,
        position: Int,
        isConnect: Boolean
    ) {
        Log.i(TAG, "onDeviceItemClick : " + isConnect)
        // isConnect comes from the adapter and decides between a connect and a disconnect request
        // for the tapped row.
        if (isConnect) {
            handleConnect(connection, position)
        } else {
            handleDisconnect(connection, position)
        }
    }

    /**
     * While a transfer is running or requested, switching devices is refused with a toast.
     * Otherwise every row is marked DISCONNECTED except the tapped one, which becomes CONNECTING.
     * The adapter refreshes before connect is called, so the pending state shows at once. This
     * requires a bound mService.
     */
    private fun handleConnect(connection: DeviceConnection, index: Int) {
        if (mService!!.isTransferInProgress() || mService!!.isTransferRequested()) {
            showToast(getResources().getString(R.string.file_share_wait_for_while), Toast.LENGTH_LONG)
        } else {
            mDeviceList.forEach { device: DeviceConnection ->
                device.connectionStatus =
                    if (FileShareUtil.compareDeviceId(connection.device, device.device)) DeviceStatus.CONNECTING
                    else DeviceStatus.DISCONNECTED
            }
            mListAdapter.refreshDeviceList(mDeviceList)
            mService!!.connect(connection.device)
        }
    }

    /**
     * Positions past the end of mDeviceList are ignored. A valid tap marks the row DISCONNECTED,
     * asks the service to disconnect, and deletes the saved device, so enableFileShare will not
     * reconnect to it automatically.
     */
    private fun handleDisconnect(connection: DeviceConnection, index: Int) {
        Log.i(TAG, "disconnect : " + connection.device.deviceName)
        if (index < mDeviceList.size) {
            mDeviceList.get(index).connectionStatus = DeviceStatus.DISCONNECTED
            mService!!.requestDirectDisconnect()
            mListAdapter.refreshDeviceList(mDeviceList)
            SharedPreferencesHelper.removePreferences(
                getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE
            )
        }
    }

    /**
     * True only when the settings are alive and FILE_SHARE reads 1. Any other value, or dead
     * settings, counts as off.
     */
    private val isFileShareEnabled: Boolean
        get() = mCameraSettings?.isCameraSettingsAlive() == true && mCameraSettings!!.get(
            CameraSettings.Key.FILE_SHARE
        ) == 1

    override fun onConnectionFailed(errorState: ErrorState?, device: Device?) {
        Log.i(TAG, "onConnectionFailed " + errorState)
        // Connection manager callbacks may arrive off the UI thread, so the row and toast work is
        // posted.
        runOnUiThread { handleConnectionFailed(errorState, device) }
    }

    private fun handleConnectionFailed(errorState: ErrorState?, device: Device?) {
        // Whether a toast appears depends on the error state. The rows are updated the same way as
        // for a disconnect either way.
        if (FileShareUtil.isNeedToShowErrorToast(errorState)) {
            showToast(
                FileShareUtil.getErrorString(errorState, device, getApplicationContext()),
                Toast.LENGTH_LONG
            )
        }
        onDisconnectedDevice()
    }

    /**
     * Any earlier toast is first passed to ZoomDispatchConsumer(11). It is then replaced in mToast
     * by the new one, so at most one is tracked.
     */
    private fun showToast(description: String?, duration: Int) {
        Optional.ofNullable(mToast)
            .ifPresent(ZoomDispatchConsumer(11))
        mToast = Toast.makeText(this, description, duration)
        mToast!!.show()
    }

    private fun onPermissionActivityResult(result: ActivityResult) {
        Log.i(TAG, "onActivityResult " + result.resultCode)
        // RESULT_OK turns the setting on and, if the service is bound, runs the gate again for the
        // next step or for completion. Any other result turns the switch off; when the switch
        // listener is attached, that reaches disableFileShare.
        if (result.resultCode == RESULT_OK) {
            mCameraSettings!!.set(CameraSettings.Key.FILE_SHARE, 1)
            if (mService != null && mService!!.connectionManager != null) {
                checkPrecondition()
            }
        } else {
            mViewBinding.mainSwitch.switchBar.setChecked(false)
        }
    }

    override fun onNewDeviceFound(devices: MutableList<Device?>) {
        Log.i(TAG, "onNewDeviceFound")
        // Posted to the UI thread because mDeviceList and the views are touched only there.
        runOnUiThread(Runnable { this.updateNewDevice(devices) })
    }

    /**
     * Builds the list from a discovery result plus at most one device that the screen adds itself,
     * so the device in use stays visible even when discovery misses it. With no disconnect
     * pending, the first choice is the transferring device, if a transfer is active. The second is
     * a connecting device, and the third is the paired device. The list passed in is changed in
     * place, with the extra device inserted at index 0.
     */
    private fun updateNewDevice(deviceList: MutableList<Device?>) {
        // Cleared first, so only a device inserted by this call counts as removable.
        mRemovableDevice = null
        // With the feature off, results are dropped and the list is emptied on screen too.
        if (!isFileShareEnabled) {
            mDeviceList.clear()
            mListAdapter.clearDeviceList()
            Log.w(TAG, "onNewDeviceFound - auto share feature is off")
            return
        }
        Log.d(TAG, "onNewDeviceFound - " + deviceList.size)
        val isDisconnectRequested = mService!!.isDisconnectRequested()
        var transferredDevice: Device? = null
        var connectingDevice: Device? = null
        var paired: Device? = null
        // A pending disconnect skips all insertion and all status marking, so the rows are built
        // from the raw result alone.
        if (!isDisconnectRequested) {
            if (mService!!.isTransferInProgress() || mService!!.isTransferRequested()) {
                // An existing TRANSFERRING row is preferred over the service's connected device,
                // so the same row keeps its transferring mark across scans.
                val olderTransferringDevice = mDeviceList.stream()
                    .filter { device: DeviceConnection -> device.connectionStatus == DeviceStatus.TRANSFERRING }
                    .findFirst()
                if (!olderTransferringDevice.isPresent()) {
                    transferredDevice = mService!!.connectedDevice
                    Log.i(
                        TAG, "onNewDeviceFound"
                                + " - previous paired device(currently transferring) =" + (if (transferredDevice != null)
                            transferredDevice!!.deviceId
                        else
                            " null")
                    )
                } else {
                    transferredDevice = olderTransferringDevice.get().device
                    Log.i(
                        TAG,
                        "onNewDeviceFound - transferring device id = " + olderTransferringDevice.map<String?> { device: DeviceConnection ->
                            device.device.deviceId
                        }.orElse("none")
                    )
                }
            }
            // Example: discovery reports [A, B] while C is transferring. C is missing, so the list
            // becomes [C, A, B] and C becomes mRemovableDevice.
            if (transferredDevice != null) {
                if (deviceList.stream()
                        .noneMatch { device: Device? ->
                            FileShareUtil.compareDeviceId(
                                device, transferredDevice!!
                            )
                        }
                ) {
                    mRemovableDevice = transferredDevice
                    deviceList.add(0, transferredDevice)
                    Log.i(TAG, "onNewDeviceFound - transferDevice ---> not found in available list")
                }
            } else {
                paired = mService!!.connectedDevice
                val persistentPreferences = SharedPreferencesHelper.loadPreferences(
                    getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE
                )
                val autoReconnectDevice = Optional.ofNullable<Device?>(persistentPreferences)
                // The connecting device is searched in order: mConnectingDevice while the service
                // is CONNECTING, then the saved device while CONNECTING, then an existing
                // CONNECTING row if nothing is paired. The last case keeps a row that
                // handleConnect marked.
                if (ConnectionState.CONNECTING == mService!!.connectionStatus && mConnectingDevice != null) {
                    connectingDevice = mConnectingDevice
                    Log.i(
                        TAG,
                        "onNewDeviceFound - connecting device : " + connectingDevice!!.deviceName
                    )
                } else if (ConnectionState.CONNECTING == mService!!.connectionStatus && autoReconnectDevice.isPresent()) {
                    connectingDevice = autoReconnectDevice.get()
                    Log.i(
                        TAG,
                        "onNewDeviceFound - auto connecting device : " + connectingDevice!!.deviceName
                    )
                } else if (paired == null) {
                    val connectingDev = mDeviceList.stream()
                        .filter { device: DeviceConnection -> device.connectionStatus == DeviceStatus.CONNECTING }
                        .findFirst()
                    if (connectingDev.isPresent()) {
                        connectingDevice = connectingDev.get().device
                        Log.i(
                            TAG,
                            "onNewDeviceFound - connecting device = " + connectingDevice!!.deviceName
                        )
                    }
                }
                // At most one device is inserted. The paired device is added only when there is no
                // connecting device that is missing from the result.
                if (connectingDevice != null && deviceList.stream()
                        .noneMatch { device: Device? ->
                            FileShareUtil.compareDeviceId(
                                device, connectingDevice!!
                            )
                        }
                ) {
                    // Keep the connecting device listed although discovery did not report it
                    mRemovableDevice = connectingDevice
                    deviceList.add(0, connectingDevice)
                    Log.i(
                        TAG,
                        "onNewDeviceFound - connectingDevice ---> not found in available list"
                    )
                } else if (paired != null && deviceList.stream()
                        .noneMatch { device: Device? ->
                            FileShareUtil.compareDeviceId(
                                device, paired
                            )
                        }
                ) {
                    mRemovableDevice = paired
                    deviceList.add(0, paired)
                    Log.i(TAG, "onNewDeviceFound - connectedDevice ---> not found in available list")
                }
            }
        }
        Log.i(TAG, "onNewDeviceFound - isDisconnectRequested : " + isDisconnectRequested)
        updateNewDeviceStatus(
            deviceList,
            isDisconnectRequested,
            transferredDevice,
            connectingDevice,
            paired
        )
    }

    /**
     * Wraps each device in a DeviceConnection and checks each one against the transferring,
     * connecting and paired devices, in that order, marking TRANSFERRING, CONNECTING or CONNECTED.
     * A row that matches the transferring or paired device by id but not by name is saved as the
     * preference, so the stored copy takes the name discovery reported. connectedDeviceIndex keeps
     * the index of the last transferring or connected match.
     */
    private fun updateNewDeviceStatus(
        deviceList: MutableList<Device?>,
        isDisconnectRequested: Boolean,
        transferredDevice: Device?,
        connectingDevice: Device?,
        paired: Device?
    ) {
        // Stays null for an empty input, and updateNewDeviceStatusToList treats null like an empty
        // list.
        var tempList: MutableList<DeviceConnection>? = null
        var connectedDeviceIndex = -1
        var index = 0
        for (device in deviceList) {
            Log.i(TAG, "onNewDeviceFound - device : " + device)
            val deviceConnection = DeviceConnection()
            deviceConnection.device = device
            if (!isDisconnectRequested) {
                if (transferredDevice != null &&
                    FileShareUtil.compareDeviceId(device, transferredDevice)
                ) {
                    deviceConnection.connectionStatus = DeviceStatus.TRANSFERRING
                    if (!FileShareUtil.compareDeviceName(transferredDevice, device)) {
                        SharedPreferencesHelper.savePreferences(
                            getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE,
                            device
                        )
                    }
                    connectedDeviceIndex = index
                } else if (connectingDevice != null &&
                    FileShareUtil.compareDeviceId(device, connectingDevice)
                ) {
                    deviceConnection.connectionStatus = DeviceStatus.CONNECTING
                } else if (paired != null && FileShareUtil.compareDeviceId(device, paired)) {
                    deviceConnection.connectionStatus = DeviceStatus.CONNECTED
                    if (!FileShareUtil.compareDeviceName(paired, device)) {
                        SharedPreferencesHelper.savePreferences(
                            getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE,
                            device
                        )
                    }
                    connectedDeviceIndex = index
                }
            }
            if (tempList == null) {
                tempList = mutableListOf<DeviceConnection>()
            }
            tempList.add(deviceConnection)
            index++
        }
        updateNewDeviceStatusToList(tempList, connectedDeviceIndex)
    }

    /**
     * Replaces mDeviceList only when its content differs, so identical scans do not redraw. For an
     * empty result, an old list is cleared, and if the old list was empty too nothing happens.
     * Otherwise the connected row moves to the top, and with equal sizes each old row's device is
     * looked up in the new list with compareDevice; if all are found, the update is skipped.
     * Example: old [A, B] and new [B, A] give no update, so the old order and statuses remain.
     */
    private fun updateNewDeviceStatusToList(
        deviceConnectionList: MutableList<DeviceConnection>?,
        connectedDeviceIndex: Int
    ) {
        var isListUpdateRequired = true
        if (deviceConnectionList == null || deviceConnectionList.isEmpty()) {
            if (!mDeviceList.isEmpty()) {
                mDeviceList.clear()
            } else {
                isListUpdateRequired = false
            }
        } else {
            // Index 0 needs no move, and -1 means no transferring or connected row.
            if (connectedDeviceIndex > 0) {
                moveConnectedDeviceToFirst(deviceConnectionList, connectedDeviceIndex)
            }
            Log.i(
                TAG,
                "onNewDeviceFound - new list size : " + deviceConnectionList.size + " old list size : " + mDeviceList.size
            )
            if (deviceConnectionList.size == mDeviceList.size) {
                for (device in mDeviceList) {
                    if (deviceConnectionList.stream().noneMatch { newDevice: DeviceConnection ->
                            FileShareUtil.compareDevice(
                                newDevice.device,
                                device.device
                            )
                        }) {
                        break
                    }
                    // Reaching the last old row, compared by identity, without a break means every
                    // old device was found.
                    if (device === mDeviceList[mDeviceList.size - 1]) {
                        isListUpdateRequired = false
                    }
                }
            }
            if (isListUpdateRequired) {
                mDeviceList.clear()
                mDeviceList.addAll(deviceConnectionList)
            }
        }
        Log.i(
            TAG,
            "onNewDeviceFound - isListUpdateRequired : " + isListUpdateRequired + " deviceSize : " + mDeviceList.size
        )
        // The adapter and the visibility change only when the list was replaced or cleared.
        if (isListUpdateRequired) {
            if (!mDeviceList.isEmpty()) {
                setDeviceVisibility(View.VISIBLE, View.GONE)
                mListAdapter.refreshDeviceList(mDeviceList)
            } else {
                mListAdapter.clearDeviceList()
                setDeviceVisibility(View.GONE, View.VISIBLE)
            }
        }
    }

    override fun onConnectionStatusChanged(
        connectionState: ConnectionState?,
        device: Device?,
        isConnectionChanged: Boolean
    ) {
        // Posted to the UI thread for the same reason as the other connection manager callbacks.
        runOnUiThread { this.handleConnectionStatusChange(connectionState, device, isConnectionChanged) }
    }

    override fun onPreConditionCheckFail() {
        // The connection manager asks for another check, so the full gate runs again, including
        // the app version test.
        checkPrecondition()
    }

    /**
     * Example: [A, B, C] with index 2 becomes [C, A, B]. Callers pass only indexes greater than 0.
     */
    private fun moveConnectedDeviceToFirst(deviceList: MutableList<DeviceConnection>, index: Int) {
        val device: DeviceConnection = deviceList.get(index)
        deviceList.removeAt(index)
        deviceList.add(0, device)
    }

    /**
     * Nothing changes unless a connected device is saved. The status is updated in place on the
     * UI thread.
     */
    override fun onTransferring(isTransferring: Boolean) = runOnUiThread {
        // The saved preference is the gate, not the list; without a saved device, transfer changes
        // are only logged.
        if (SharedPreferencesHelper.loadPreferences(getApplicationContext(), FILE_SHARE_CONNECTED_DEVICE)
            == null
        ) {
            Log.w(TAG, "onTransferring - connected device not available - transfer status : " + isTransferring)
            return@runOnUiThread
        }
        Log.i(TAG, "onTransferring - status : " + isTransferring)
        // Start of a transfer: only the row matching the service's connected device changes, and
        // only while the service reports a connection. The first match ends the loop.
        if (isTransferring) {
            var connectedDevice: Device? = null
            if (mService!!.isDeviceConnected()) {
                connectedDevice = mService!!.connectedDevice
                Log.i(
                    TAG,
                    "onTransferring - connectedDeviceId : " + (if (connectedDevice != null) connectedDevice.deviceId else " null")
                )
            }
            for (device in mDeviceList) {
                if (connectedDevice != null && FileShareUtil.compareDeviceId(
                        connectedDevice, device.device
                    )
                ) {
                    Log.i(
                        TAG,
                        ("onTransferring - change status to transferring : " + device.device.deviceId)
                    )
                    device.connectionStatus = DeviceStatus.TRANSFERRING
                    refreshDeviceListAfterTransfer()
                    break
                }
            }
        } else {
            // End of a transfer: the first TRANSFERRING row goes back to CONNECTED or
            // DISCONNECTED, according to the service's current connection state.
            val olderTransferringDevice = mDeviceList.stream()
                .filter { device: DeviceConnection -> device.connectionStatus == DeviceStatus.TRANSFERRING }
                .findFirst()
            if (olderTransferringDevice.isPresent()) {
                for (device in mDeviceList) {
                    if (FileShareUtil.compareDeviceId(
                            device.device, olderTransferringDevice.get().device
                        )
                    ) {
                        Log.i(
                            TAG,
                            ("onTransferring - change status to isConnected(" +
                                        mService!!.isDeviceConnected() + ") : " + device.device.deviceId)
                        )
                        device.connectionStatus =
                            if ((mService!!.isDeviceConnected())) DeviceStatus.CONNECTED else DeviceStatus.DISCONNECTED
                        refreshDeviceListNow()
                        break
                    }
                }
            }
        }
    }

    private fun refreshDeviceListNow() {
        mListAdapter.refreshDeviceList(mDeviceList)
    }

    private fun refreshDeviceListAfterTransfer() {
        mListAdapter.refreshDeviceList(mDeviceList)
    }

    /**
     * DISCONNECTED forgets the connecting device and prunes the list. CONNECTED with
     * isConnectionChanged rebuilds statuses through setConnectedDevice; without it, only that row
     * is marked and moved to the top. CONNECTING shows the list and marks the device. Other
     * states, including null, do nothing.
     */
    private fun handleConnectionStatusChange(
        connectionState: ConnectionState?, device: Device?,
        isConnectionChanged: Boolean
    ) {
        Log.i(
            TAG,
            "onConnectionStatusChanged : " + connectionState + " , " + isConnectionChanged + " , " + mDeviceList.size
        )

        when (connectionState) {
            ConnectionState.DISCONNECTED -> {
                mConnectingDevice = null
                onDisconnectedDevice()
            }

            ConnectionState.CONNECTED -> {
                mConnectingDevice = null
                if (device == null) {
                    return
                }
                if (isConnectionChanged) {
                    setConnectedDevice(connectionState, device)
                } else {
                    onConnected(device)
                }
            }

            ConnectionState.CONNECTING -> {
                // Stored before the null check, so a CONNECTING report without a device clears
                // mConnectingDevice.
                mConnectingDevice = device
                if (device == null) {
                    return
                }
                setDeviceVisibility(View.VISIBLE, View.GONE)
                setConnectedDevice(connectionState, device)
            }

            else -> {}
        }
    }

    /**
     * Marks the first row with a matching id CONNECTED and moves it to the top. Example: a match
     * at index 2 moves the row to 0, and the adapter is told that item 2 changed and moved from 2
     * to 0. With no match, nothing changes.
     */
    private fun onConnected(device: Device) {
        var index = -1
        for (i in mDeviceList.indices) {
            val deviceConnection = mDeviceList.get(i)
            if (FileShareUtil.compareDeviceId(device, deviceConnection.device)) {
                deviceConnection.connectionStatus = DeviceStatus.CONNECTED
                index = i
                break
            }
        }
        if (index > 0) {
            moveConnectedDeviceToFirst(mDeviceList, index)
            mListAdapter.notifyItemChanged(index)
            mListAdapter.notifyItemMoved(index, 0)
        } else if (index == 0) {
            mListAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Inserts a new row at the top without looking for an existing row with the same id. Both
     * callers call it only while mDeviceList is empty.
     */
    private fun updatePairedDevice(device: Device, deviceStatus: DeviceStatus) {
        Log.i(TAG, "addDeviceStatus :" + device.deviceName + " deviceStatus : " + deviceStatus)
        val deviceConnection = DeviceConnection()
        deviceConnection.device = device
        deviceConnection.connectionStatus = deviceStatus
        mDeviceList.add(0, deviceConnection)
        mListAdapter.refreshDeviceList(mDeviceList)
    }

    /**
     * Removes the row this screen inserted (mRemovableDevice) and marks every remaining row
     * DISCONNECTED. When nothing is left and the feature is on, the scan text is shown. With the
     * feature off, the list is emptied first.
     */
    private fun onDisconnectedDevice() {
        Log.i(TAG, "onDisconnectedDevice " + mDeviceList.size)
        if (!mDeviceList.isEmpty()) {
            if (!isFileShareEnabled) {
                mDeviceList.clear()
                mRemovableDevice = null
            }
            // Example: for the list [C (inserted), A, B], C is removed, leaving [A, B], both
            // marked DISCONNECTED.
            if (mRemovableDevice != null) {
                var removableDeviceIndex = -1
                for (i in mDeviceList.indices) {
                    val deviceConnection = mDeviceList.get(i)
                    if (FileShareUtil.compareDeviceId(mRemovableDevice, deviceConnection.device)) {
                        removableDeviceIndex = i
                        break
                    }
                }
                mRemovableDevice = null
                Log.i(TAG, "onDisconnectedDevice - removableDeviceIndex : " + removableDeviceIndex)
                if (removableDeviceIndex >= 0) {
                    mDeviceList.removeAt(removableDeviceIndex)
                }
            }
            if (mDeviceList.isEmpty()) {
                Log.d(TAG, "onDisconnectedDevice - device list empty")
                mListAdapter.clearDeviceList()
                if (isFileShareEnabled) {
                    setDeviceVisibility(View.GONE, View.VISIBLE)
                }
            } else {
                for (deviceConnection in mDeviceList) {
                    deviceConnection.connectionStatus = DeviceStatus.DISCONNECTED
                }
                mListAdapter.refreshDeviceList(mDeviceList)
            }
        } else {
            Log.d(
                TAG,
                "onDisconnectedDevice - no device to available in list to update."
            )
            mRemovableDevice = null
            if (isFileShareEnabled) {
                setDeviceVisibility(View.GONE, View.VISIBLE)
            }
        }
    }

    /**
     * Acts only while the feature is on. For an empty list, the device is added as a single row:
     * CONNECTING for a CONNECTING report, otherwise CONNECTED or TRANSFERRING according to the
     * service's transfer flags. Only the CONNECTING row becomes removable. For a non-empty list,
     * the matching row takes the reported state and every other row becomes DISCONNECTED. A device
     * missing from a non-empty list is not added.
     */
    private fun setConnectedDevice(connectionState: ConnectionState?, connectedDevice: Device?) {
        if (isFileShareEnabled) {
            if (mDeviceList.isEmpty()) {
                if (ConnectionState.CONNECTING == connectionState) {
                    mRemovableDevice = connectedDevice
                }
                updatePairedDevice(
                    connectedDevice!!,
                    if (ConnectionState.CONNECTING == connectionState) DeviceStatus.CONNECTING
                    else if (!mService!!.isTransferInProgress() && !mService!!.isTransferRequested()) DeviceStatus.CONNECTED
                    else DeviceStatus.TRANSFERRING
                )
            } else {
                var updateList = false
                for (device in mDeviceList) {
                    // Each row is compared by id, and the adapter refresh below happens only if
                    // some row's status actually changed.
                    if (FileShareUtil.compareDeviceId(device.device, connectedDevice)) {
                        if (ConnectionState.CONNECTING == connectionState && device.connectionStatus != DeviceStatus.CONNECTING) {
                            Log.i(
                                TAG,
                                "setConnectedDevice - CONNECTING : " + device.device.deviceName
                            )
                            device.connectionStatus = DeviceStatus.CONNECTING
                            updateList = true
                        }
                        if (ConnectionState.CONNECTED == connectionState && device.connectionStatus != DeviceStatus.CONNECTED) {
                            Log.i(
                                TAG,
                                "setConnectedDevice - CONNECTED : " + device.device.deviceName
                            )
                            device.connectionStatus = DeviceStatus.CONNECTED
                            updateList = true
                        }
                    } else if (device.connectionStatus != DeviceStatus.DISCONNECTED) {
                        device.connectionStatus = DeviceStatus.DISCONNECTED
                        updateList = true
                    }
                }
                Log.i(TAG, "setConnectedDevice - updateList : " + updateList)
                if (updateList) {
                    mListAdapter.refreshDeviceList(mDeviceList)
                }
            }
        }
    }

    /**
     * Takes View visibility constants: the first is for the device list, the second for the
     * subtitle that stands in when no device is listed.
     */
    private fun setDeviceVisibility(listVisibility: Int, scanVisibility: Int) {
        Log.d(
            TAG,
            "setDeviceVisibility LIST:" + listVisibility + " SCAN :" + scanVisibility
        )
        mViewBinding.recyclerView.setVisibility(listVisibility)
        mViewBinding.subtitle.setVisibility(scanVisibility)
    }

    /**
     * Receives the connection manager's precondition results for one checkPrecondition call. It
     * keeps no state of its own and works on the activity's fields.
     */
    private inner class PreconditionListener : IFileShare.PreconditionCheckListener {
        /**
         * For a secure camera with network available, a keyguard dismissal is requested first, and
         * the permission activity launches only after it succeeds. Otherwise the activity launches
         * at once. In both paths mIsPreconditionActivityLaunched is set before launching.
         */
        override fun onPreconditionCheckRequestPermission(requestIntent: Intent) {
            Log.i(TAG, "onPreconditionCheckRequestPermission: ")
            if (mCameraSettings!!.isSecureCamera && Util.isNetworkAvailable(
                    getApplicationContext()
                )) {
                requestDismissKeyguard(Runnable { runPreconditionPermission(requestIntent) })
            } else {
                mIsPreconditionActivityLaunched = true
                mPermissionActivityLauncher.launch(requestIntent)
            }
        }

        override fun onPreconditionCheckComplete(
            isSuccess: Boolean,
            errorStateResult: QuickShareException?
        ) {
            Log.i(TAG, "onPreconditionCheckComplete " + isSuccess)
            // Results may arrive off the UI thread, so all view work is posted.
            if (isSuccess) {
                runOnUiThread { runPreconditionComplete() }
            } else {
                runOnUiThread { runPreconditionCompleteResult(errorStateResult) }
                // The screen closes after a failed check. The switch reset and the optional toast
                // are posted before finish is called.
                finish()
            }
        }

        private fun runPreconditionPermission(requestIntent: Intent) {
            mPermissionActivityLauncher.launch(requestIntent)
        }

        /**
         * If the switch is already on, as after a user turn-on, sharing is enabled directly.
         * Otherwise the switch is set on by code, which reaches enableFileShare through
         * onSwitchChanged. The TalkBack flag stops that change from being read as a user action,
         * which would start the gate again.
         */
        private fun runPreconditionComplete() {
            if (mViewBinding.mainSwitch.switchBar.isChecked()) {
                enableFileShare()
            } else {
                if (VoiceAssistantManager.isTalkBackServiceActive(getApplicationContext())) {
                    mIsSwitchOnWithoutInteraction = true
                }
                mViewBinding.mainSwitch.switchBar.setChecked(true)
            }
        }

        /**
         * The failure counterpart: unchecking the switch reaches disableFileShare through the
         * listener, and a switch that is already off calls it directly.
         */
        private fun runPreconditionCompleteResult(result: QuickShareException?) {
            if (mViewBinding.mainSwitch.switchBar.isChecked()) {
                mViewBinding.mainSwitch.switchBar.setChecked(false)
            } else {
                disableFileShare()
            }

            if (result != null) {
                val errorState = result.errorState
                // Only this error code can produce a toast here, and only when FileShareUtil
                // allows a toast for that state.
                if (errorState.code == 0xC2) {
                    if (FileShareUtil.isNeedToShowErrorToast(errorState)) {
                        showToast(
                            FileShareUtil.getErrorString(errorState, null, getApplicationContext()),
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    /**
     * The task runs only after the keyguard is dismissed, and cancelling turns the switch off.
     * Without a KeyguardManager nothing runs and the switch stays as it is.
     */
    private fun requestDismissKeyguard(task: Runnable) {
        Log.i(TAG, "requestDismissKeyguard")
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager?
        if (km != null) {
            km.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    // Set before the task launches the permission activity, so the following
                    // onPause keeps the window shown when locked.
                    mIsPreconditionActivityLaunched = true
                    task.run()
                }

                override fun onDismissCancelled() {
                    super.onDismissCancelled()
                    mViewBinding.mainSwitch.switchBar.setChecked(false)
                }
            })
        }
    }

    /**
     * Returns early if the dialog is already showing, so repeated checks do not stack dialogs.
     * Otherwise it turns the main switch off and shows a cancelable dialog; the switch change
     * disables the feature through the listener when that is attached. The positive button starts
     * the update intent and the negative one only closes the dialog.
     */
    private fun showRenraRenAppUpdateDialog() {
        if (mRenraRenAppUpdateDialog != null && mRenraRenAppUpdateDialog!!.isShowing) {
            Log.w(
                TAG, "showRenraRenAppUpdateDialog return : "
                        + (mRenraRenAppUpdateDialog != null)
            )
            return
        }
        mViewBinding.mainSwitch.switchBar.setChecked(false)
        mRenraRenAppUpdateDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.file_share_quick_share_app_update_message))
            .setCancelable(true)
            .setPositiveButton(
                R.string.file_share_quick_share_app_update_button,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    startActivity(FileShareUtil.getRenraRenAppUpdateIntent())
                })
            .setNegativeButton(R.string.common_no, null)
            .create()
        // The button colours are set in the show listener because AlertDialog creates its buttons
        // only when the dialog is shown.
        mRenraRenAppUpdateDialog!!.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(d: DialogInterface) {
                val colorStateList = getResources().getColorStateList(
                    R.color.dialog_button_color, getTheme()
                )
                ((d as AlertDialog)).getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(colorStateList)
                ((d as AlertDialog)).getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(colorStateList)
            }
        })
        mRenraRenAppUpdateDialog!!.show()
    }

    /**
     * Draws over the list: the rounded corners, and a divider below each visible child except the
     * last, inset by mLeftMargin at the start edge and mRightMargin at the end edge.
     */
    inner class ListItemDecoration(
        context: Context,
        private val mLeftMargin: Int,
        private val mRightMargin: Int
    ) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable?

        init {
            val styledAttributes = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.listDivider)
            )
            // The divider comes from the theme's listDivider attribute; when it resolves to
            // nothing, only the corners are drawn. The typed array is recycled right after
            // reading.
            mDivider = styledAttributes.getDrawable(0)
            styledAttributes.recycle()
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)

            // Corners are drawn only when the RecyclerView state's item count equals the adapter's
            // item count.
            if (state.itemCount == mListAdapter.itemCount) {
                mSeslListRoundedCorner.drawRoundedCorner(canvas)
            }

            if (mDivider == null) {
                return
            }
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            // The range stops before the last visible child, so no line is drawn under the bottom
            // row. Example: with 3 children, dividers are drawn below children 0 and 1.
            for (i in 0..<childCount - 1) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight

                // divider end - start
                if (Util.isLocaleRTL()) {
                    // In RTL the margins swap sides. Example: with mLeftMargin 24 and mRightMargin
                    // 0, the divider spans from left to right minus 24.
                    mDivider.setBounds(left + mRightMargin, top, right - mLeftMargin, bottom)
                } else {
                    mDivider.setBounds(left + mLeftMargin, top, right - mRightMargin, bottom)
                }
                mDivider.draw(canvas)
            }
        }
    }

    /**
     * Registered in a property initializer, during construction and so before the activity starts,
     * as registerForActivityResult requires. PreconditionListener and requestDismissKeyguard
     * launch it later.
     */
    private val mPermissionActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onPermissionActivityResult(result) }

    companion object {
        private val TAG: String = "FileShareActivityTAG"

        /**
         * Preference key for the last connected device. It is read for auto reconnect and transfer
         * updates, rewritten when discovery reports a new name, and removed on a user disconnect.
         */
        private const val FILE_SHARE_CONNECTED_DEVICE = "file_share_connected_device"
    }
}
