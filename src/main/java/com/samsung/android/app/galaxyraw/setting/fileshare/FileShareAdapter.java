/*
 * Lists connectable devices in a RecyclerView. Each row is a data-bound panel showing the device
 * name, an icon for its type and its connection state. A tap on the panel asks the listener to act
 * on an idle device. A tap on the left icon, which is visible only while connected or
 * transferring, asks it to act with false. The adapter reads the list object it was given
 * directly: clearDeviceList empties that same list, refreshDeviceList swaps it and redraws every
 * row, and setDeviceList swaps it without telling the view.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare;

import app.camera.data.DeviceConnection;
import app.databinding.ConstraintPanelBinding;
import app.session.DeviceType;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.List;

public class FileShareAdapter extends RecyclerView.Adapter<FileShareAdapter.ViewHolder> {
    private static final String TAG = "FileShareAdapter";
    private final Context mContext;
    /**
     * Held by reference, so changes made to it elsewhere show up in the count and bindings without
     * any notify call.
     */
    private List<DeviceConnection> mDeviceList;
    private final ItemClickListener mFileShareButtonClickListener;

    public interface ItemClickListener {
        /**
         * The boolean is true for a panel tap and false for a left-icon tap; the int is the row's
         * adapter position.
         */
        void onDeviceItemClick(DeviceConnection deviceConnection, int i, boolean z);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set in setDeviceItem; onClick reads it, so a holder must be bound before its views can
         * be tapped.
         */
        private DeviceConnection mFileShareDeviceItem;
        private final ConstraintPanelBinding mViewBinding;

        private ViewHolder(ConstraintPanelBinding constraintPanelBinding) {
            super(constraintPanelBinding.getRoot());
            this.mViewBinding = constraintPanelBinding;
            // The holder is the click listener for both views and tells them apart by identity in
            // onClick.
            constraintPanelBinding.panelLayout.setOnClickListener(this);
            constraintPanelBinding.leftIcon.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a current
            // position, such as during removal; those taps are ignored.
            if (bindingAdapterPosition != -1) {
                ItemClickListener fileShareButtonClickListener = FileShareAdapter.getFileShareButtonClickListener(FileShareAdapter.this);
                if (fileShareButtonClickListener == null) {
                    return;
                }
                ConstraintPanelBinding constraintPanelBinding = this.mViewBinding;
                if (view == constraintPanelBinding.panelLayout) {
                    IFileShare.ConnectionManager.DeviceStatus deviceStatus = this.mFileShareDeviceItem.connectionStatus;
                    // A panel tap is dropped while the device is connecting, connected or
                    // transferring, so the listener is called only for other states.
                    if (deviceStatus == IFileShare.ConnectionManager.DeviceStatus.CONNECTING || deviceStatus == IFileShare.ConnectionManager.DeviceStatus.CONNECTED || deviceStatus == IFileShare.ConnectionManager.DeviceStatus.TRANSFERRING) {
                        Log.w(FileShareAdapter.TAG, "Device already in " + this.mFileShareDeviceItem.connectionStatus + " state");
                        return;
                    }
                    fileShareButtonClickListener.onDeviceItemClick(this.mFileShareDeviceItem, getBindingAdapterPosition(), true);
                } else if (view == constraintPanelBinding.leftIcon) {
                    // A left-icon tap on a disconnected device is dropped; any other state is
                    // passed on with false.
                    if (this.mFileShareDeviceItem.connectionStatus == IFileShare.ConnectionManager.DeviceStatus.DISCONNECTED) {
                        Log.w(FileShareAdapter.TAG, "Device already disconnected");
                        return;
                    }
                    fileShareButtonClickListener.onDeviceItemClick(this.mFileShareDeviceItem, getBindingAdapterPosition(), false);
                }
            }
        }

        public void setDeviceItem(DeviceConnection deviceConnection, int i) {
            this.mFileShareDeviceItem = deviceConnection;
            this.mViewBinding.titleView.setText(deviceConnection.device.getDeviceName());
            DeviceType deviceType = this.mFileShareDeviceItem.device.getType();
            // Only laptop, tablet and phone types set an image; any other type leaves the right
            // icon unchanged.
            if (deviceType == DeviceType.LAPTOP) {
                this.mViewBinding.rightIcon.setImageResource(R.drawable.connectivity_ic_device_laptop_list);
            } else if (deviceType == DeviceType.TABLET) {
                this.mViewBinding.rightIcon.setImageResource(R.drawable.connectivity_ic_device_tablet_list);
            } else if (deviceType == DeviceType.PHONE) {
                this.mViewBinding.rightIcon.setImageResource(R.drawable.connectivity_ic_device_phone_list);
            }
            Log.i(FileShareAdapter.TAG, new StringBuilder("setDeviceStatus - position : ").append(i).append(", deviceStatus : ")
                    .append(this.mFileShareDeviceItem.device.getDeviceName()).append(" status :")
                    .append(this.mFileShareDeviceItem.connectionStatus).toString());
            // The status is applied last, after the name and icon, so every row's text color and
            // subtitle match the current item.
            setDeviceStatus(this.mFileShareDeviceItem.connectionStatus);
        }

        public void setDeviceStatus(IFileShare.ConnectionManager.DeviceStatus deviceStatus) {
            // The left icon is shown only for CONNECTED and TRANSFERRING. CONNECTING and all other
            // states hide it, so left-icon taps can only happen in those two states.
            switch (deviceStatus) {
                case CONNECTING:
                    this.mViewBinding.leftIcon.setVisibility(View.GONE);
                    this.mViewBinding.titleView.setTextColor(FileShareAdapter.getContext(FileShareAdapter.this).getResources().getColor(R.color.connected_device_title_color, null));
                    this.mViewBinding.subtitleView.setVisibility(View.VISIBLE);
                    this.mViewBinding.subtitleView.setText(R.string.connectivity_renraren_device_connecting);
                    break;
                case CONNECTED:
                    this.mViewBinding.titleView.setTextColor(FileShareAdapter.getContext(FileShareAdapter.this).getResources().getColor(R.color.connected_device_title_color, null));
                    this.mViewBinding.subtitleView.setVisibility(View.VISIBLE);
                    this.mViewBinding.subtitleView.setText(R.string.connectivity_renraren_device_connected);
                    this.mViewBinding.leftIcon.setVisibility(View.VISIBLE);
                    break;
                case TRANSFERRING:
                    this.mViewBinding.titleView.setTextColor(FileShareAdapter.getContext(FileShareAdapter.this).getResources().getColor(R.color.connected_device_title_color, null));
                    this.mViewBinding.subtitleView.setVisibility(View.VISIBLE);
                    this.mViewBinding.subtitleView.setText(R.string.connectivity_renraren_data_transfer);
                    this.mViewBinding.leftIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Every state not listed, including DISCONNECTED, resets the row to its idle
                    // look, and the subtitle text is emptied as well as hidden.
                    this.mViewBinding.leftIcon.setVisibility(View.GONE);
                    this.mViewBinding.titleView.setTextColor(FileShareAdapter.getContext(FileShareAdapter.this).getResources().getColor(R.color.device_title_color, null));
                    this.mViewBinding.subtitleView.setVisibility(View.GONE);
                    this.mViewBinding.subtitleView.setText("");
                    break;
            }
        }

        /**
         * The int argument is ignored; this simply calls the private constructor.
         */
        public ViewHolder(ConstraintPanelBinding constraintPanelBinding, int i) {
            this(constraintPanelBinding);
        }
    }

    public FileShareAdapter(Context context, List<DeviceConnection> deviceList, ItemClickListener fileShareButtonClickListener) {
        mContext = context;
        mDeviceList = deviceList;
        mFileShareButtonClickListener = fileShareButtonClickListener;
    }

    /**
     * Static accessors that let the inner ViewHolder reach the adapter's context and listener.
     */
    public static Context getContext(FileShareAdapter fileShareAdapter) {
        return fileShareAdapter.mContext;
    }

    public static ItemClickListener getFileShareButtonClickListener(FileShareAdapter fileShareAdapter) {
        return fileShareAdapter.mFileShareButtonClickListener;
    }

    public void clearDeviceList() {
        // The count is read before the clear because it is 0 afterwards. For example, 3 rows give
        // notifyItemRangeRemoved(0, 3); an empty list sends no notification.
        int itemCount = getItemCount();
        mDeviceList.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return mDeviceList.size();
    }

    public void refreshDeviceList(List<DeviceConnection> deviceList) {
        mDeviceList = deviceList;
        // Redraws every row, since the new list may differ in any position.
        notifyDataSetChanged();
    }

    public void setDeviceList(List<DeviceConnection> deviceList) {
        // Unlike refreshDeviceList, it does not notify, so visible rows keep their old content
        // until another notify call or rebind.
        mDeviceList = deviceList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Skips binding when the list is empty, so get(position) is never called on an empty list.
        if (!mDeviceList.isEmpty()) {
            viewHolder.setDeviceItem(mDeviceList.get(position), position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each row is inflated from R.layout.file_share_device through data binding without
        // attaching it to the parent, and the result is cast to the panel binding type.
        ConstraintPanelBinding binding = (ConstraintPanelBinding) DataBindingUtil.inflate(inflater, R.layout.file_share_device, viewGroup, false,
                DataBindingUtil.getDefaultComponent());
        return new ViewHolder(binding, 0);
    }
}
