/*
 * Full-screen settings page for choosing one picture format from a radio list. onCreate reads
 * CameraSettings from the launching intent's bundle and finishes early in multi-window mode or
 * when the bundle or the settings are missing; otherwise it registers its receivers and calls
 * initScreen. initScreen loads parallel label and value arrays, checks the row whose value matches
 * the stored PICTURE_FORMAT preference, and wires a RecyclerView with divider and rounded-corner
 * decorations. A row click goes from the holder to mItemClickListener, which moves the selection
 * and writes the chosen value into CameraSettings. The page closes on screen-off in a secure
 * session, on a camera-start local broadcast and on entering multi-window, and it is recreated
 * when dark mode changes.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.BroadcastReceiver;
import com.samsung.android.compat.Sem;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

public class ProPictureFormatActivity extends AppCompatActivity {
    private static final String TAG = "ProPictureFormatActivity";
    private RecyclerView mRecyclerView;
    private CameraSettings mCameraSettings;
    /**
     * Labels and values are parallel resource arrays: index i of mEntries is shown for the value
     * at index i of mEntryValues.
     */
    private String[] mEntries;
    private String[] mEntryValues;
    private ListAdapter mListAdapter;
    private SeslRoundedCorner mSeslListRoundedCorner;
    /**
     * Dark-mode state sampled in onResume and compared against each new configuration.
     */
    private boolean mIsDarkMode = false;

    /**
     * Draws the theme's divider drawable under every visible child except the last, widened or
     * narrowed by the given left and right margins.
     */
    public static class ListDivider extends DividerItemDecoration {
        private final Rect mBounds = RectFactory.create();
        private final Drawable mDivider;
        private final int mLeftMargin;
        private final int mRightMargin;

        /**
         * Always passes orientation value 1 to the private constructor.
         */
        public ListDivider(ProPictureFormatActivity context, int leftMargin, int rightMargin) {
            this(context, 1, leftMargin, rightMargin);
        }

        private ListDivider(Context context, int orientation, int leftMargin, int rightMargin) {
            super(context, orientation);
            // The divider drawable is read from a theme attribute and may be null, in which case
            // onDraw draws nothing.
            TypedArray a = context.obtainStyledAttributes(new int[]{16843284});
            this.mDivider = a.getDrawable(0);
            a.recycle();
            this.mLeftMargin = leftMargin;
            this.mRightMargin = rightMargin;
        }

        /**
         * The loop stops at childCount - 1, so the last visible child gets no divider and a single
         * child gets none. Each divider's bottom is the child's decorated bottom plus its rounded
         * translation, so it moves with an animating row, and its top is that bottom minus the
         * intrinsic height; for example, bottom 200, translation 0 and height 1 give a top of 199.
         */
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (this.mDivider == null) {
                return;
            }

            int left;
            int right;
            int childCount;
            int i;
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            childCount = parent.getChildCount();
            for (i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, this.mBounds);
                int bottom = this.mBounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - this.mDivider.getIntrinsicHeight();
                // The right margin is added to the right edge, so the negative value passed for
                // right-to-left locales pulls that edge inward.
                this.mDivider.setBounds(this.mLeftMargin + left, top, this.mRightMargin + right, bottom);
                this.mDivider.draw(c);
            }
        }
    }

    /**
     * Adapter over mList that tracks a single selected index; only the row at that index has its
     * radio checked.
     */
    public class ListAdapter extends Adapter<ViewHolder> {
        private final Context mContext;
        private final int mResource;
        private int mSelectedIndex;
        private final String[] mList;
        private final ArrayList<PictureFormatItemHolder> mViewList = new ArrayList();

        public class PictureFormatItemHolder extends ViewHolder implements OnClickListener {
            RadioButton radioButton;
            TextView title;

            public PictureFormatItemHolder(View view) {
                super(view);
                this.radioButton = view.findViewById(R.id.pro_picture_format_radio);
                this.title = view.findViewById(R.id.pro_picture_format_text);
                view.setOnClickListener(this);
            }

            public void onClick(View v) {
                // Forwards the holder's current adapter position, which can be NO_POSITION (-1)
                // while the list is changing; onItemClick rejects it with its position >= 0 check.
                ProPictureFormatActivity.this.mItemClickListener.onItemClick(getBindingAdapterPosition());
            }
        }

        public ListAdapter(Context context, int resource, String[] list) {
            this.mContext = context;
            this.mResource = resource;
            this.mList = list;
        }

        public int getItemCount() {
            return this.mList.length;
        }

        /**
         * Ids come from the label's hash and are used as stable ids, so distinct labels are
         * expected to give distinct ids.
         */
        public long getItemId(int position) {
            return (long) this.mList[position].hashCode();
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PictureFormatItemHolder(LayoutInflater.from(this.mContext).inflate(this.mResource, parent, false));
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            PictureFormatItemHolder vi = (PictureFormatItemHolder) holder;
            if (this.mSelectedIndex == position) {
                vi.radioButton.setChecked(true);
            } else {
                vi.radioButton.setChecked(false);
            }
            // The title text is read from the activity's mEntries rather than mList; initScreen
            // passes that same array as mList.
            vi.title.setText(ProPictureFormatActivity.this.mEntries[position]);
            this.mViewList.add(vi);
        }

        /**
         * Only stores the index, so callers must call notifyDataSetChanged to redraw the radios. A
         * -1 from findIndexOfValue leaves every radio unchecked.
         */
        public void setSelectedIndex(int position) {
            this.mSelectedIndex = position;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public class RoundedDecoration extends ItemDecoration {
        private RoundedDecoration() {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);
            // The corners are drawn only once the layout state holds as many items as the adapter.
            if (state.getItemCount() == ProPictureFormatActivity.this.mListAdapter.getItemCount()) {
                ProPictureFormatActivity.this.mSeslListRoundedCorner.drawRoundedCorner(c);
            }
        }
    }

    /**
     * Registered only for secure camera sessions, where the page is shown over the lock screen; it
     * closes the page when the screen turns off.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(ProPictureFormatActivity.TAG, "onReceive [" + action + "]");
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                ProPictureFormatActivity.this.finish();
            }
        }
    };

    private final ItemClickListener mItemClickListener = new ItemClickListener() {
        public void onItemClick(int position) {
            Log.i(ProPictureFormatActivity.TAG, "onItemClick called with: position = [" + position + "]");
            // Acts only when the list is non-empty and the position lies between 0 and the item
            // count. It then moves the selection, redraws all rows, parses the value string at
            // that position with Integer.valueOf and stores it under PICTURE_FORMAT, and sends an
            // analytics event with the raw string. Values must therefore be decimal integer
            // strings, or Integer.valueOf throws NumberFormatException.
            if (ProPictureFormatActivity.this.mListAdapter.getItemCount() != 0 && position >= 0 && position <= ProPictureFormatActivity.this.mListAdapter.getItemCount()) {
                ProPictureFormatActivity.this.mListAdapter.setSelectedIndex(position);
                ProPictureFormatActivity.this.mListAdapter.notifyDataSetChanged();
                ProPictureFormatActivity.this.mCameraSettings.set(Key.PICTURE_FORMAT, Integer.valueOf(Integer.valueOf(ProPictureFormatActivity.this.mEntryValues[position]).intValue()));
                SamsungAnalyticsLogUtil.sendSALog("5137", ProPictureFormatActivity.this.mEntryValues[position]);
            }
        }
    };

    /**
     * Closes the page whenever the camera-start action arrives through the local broadcast
     * manager.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(ProPictureFormatActivity.TAG, "onReceive [" + action + "]");
            if ("camera.action.CAMERA_START".equals(action)) {
                ProPictureFormatActivity.this.finish();
            }
        }
    };

    /**
     * Looks up the value's decimal string in mEntryValues; for example, 2 is looked up as "2", and
     * a missing value gives -1.
     */
    private int findIndexOfValue(int value) {
        return Arrays.asList(this.mEntryValues).indexOf(Integer.toString(value));
    }

    public static void clearAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(null);
    }

    public static void updateTitleAlpha(TextView tv, AppBarLayout bar, int offset) {
        // The offset runs from 0 when the bar is expanded down to minus the scroll range when it
        // is collapsed, so the header fades in as the bar collapses; for example, offset -150 with
        // a range of 300 gives alpha 0.5.
        tv.setAlpha(Math.abs(((float) offset) / ((float) bar.getTotalScrollRange())));
    }

    private void initScreen() {
        this.mEntries = getResources().getStringArray(R.array.pro_picture_format);
        this.mEntryValues = getResources().getStringArray(R.array.pro_picture_format_value);
        CollapsingToolbarLayout collapsing_tb_layout = findViewById(R.id.collapsing_tb_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout app_bar_layout = findViewById(R.id.app_bar_layout);
        TextView collapsing_tb_header = findViewById(R.id.collapsing_tb_header);
        collapsing_tb_layout.setTitle(getString(R.string.picture_format));
        toolbar.setTitle(R.string.picture_format);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mListAdapter = new ListAdapter(this, R.layout.list_item_pro_picture_format, this.mEntries);
        this.mListAdapter.setHasStableIds(true);
        Key key = Key.PICTURE_FORMAT;
        // The selection comes from the stored preference under PICTURE_FORMAT's key, with the
        // CameraSettings default used when nothing is stored. That int is then mapped to its index
        // in the value array.
        this.mListAdapter.setSelectedIndex(findIndexOfValue(SharedPreferencesHelper.loadPreferences(this, key.getPreferenceKey(), ((Integer) this.mCameraSettings.getDefaultValue(key)).intValue())));
        this.mListAdapter.notifyDataSetChanged();
        // The margin is negative on the right in right-to-left locales and positive on the left
        // otherwise, so the divider is inset on the leading side.
        ItemDecoration list_divider = Util.isLocaleRTL() ? new ListDivider(this, 0, -((int) getResources().getDimension(R.dimen.pro_subsetting_margin))) : new ListDivider(this, (int) getResources().getDimension(R.dimen.pro_subsetting_margin), 0);
        TypedValue outColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.roundedCornerColor, outColor, true);
        this.mSeslListRoundedCorner = new SeslRoundedCorner(this);
        // The corner color is applied only when the theme attribute resolves to a resource id;
        // otherwise the helper keeps its own color.
        if (outColor.resourceId > 0) {
            SeslRoundedCorner seslRoundedCorner = this.mSeslListRoundedCorner;
            seslRoundedCorner.setRoundedCornerColor(15, getResources().getColor(outColor.resourceId, null));
        }
        this.mSeslListRoundedCorner.setRoundedCorners(15);
        this.mRecyclerView = findViewById(R.id.pro_picture_format_list);
        this.mRecyclerView.setNestedScrollingEnabled(false);
        this.mRecyclerView.setHasFixedSize(true);
        Sem.seslSetFillBottomEnabled(this.mRecyclerView, true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.addItemDecoration(list_divider);
        this.mRecyclerView.addItemDecoration(new RoundedDecoration());
        this.mRecyclerView.setAdapter(this.mListAdapter);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Fades the collapsing header's title in step with the app bar's vertical offset.
        app_bar_layout.addOnOffsetChangedListener((appBarLayout, i) -> updateTitleAlpha(collapsing_tb_header, appBarLayout, i));
        SamsungAnalyticsLogUtil.setSAScreenId("512");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutParams lp = getWindow().getAttributes();
        // Sets window flag bit 1024 when the orientation value equals 2 and clears it for any
        // other orientation, then writes the attributes back.
        if (getResources().getConfiguration().orientation == 2) {
            lp.flags |= 1024;
        } else {
            lp.flags &= -1025;
        }
        getWindow().setAttributes(lp);
        // Compares against the value sampled in onResume, so the activity is recreated only when
        // dark mode actually changed.
        if (this.mIsDarkMode != Util.isDarkMode(newConfig)) {
            Log.i(TAG, "onConfigurationChanged: activity will be recreated because DarkMode is changed.");
            recreate();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Finishing here happens before any receiver is registered or any content is set, and
        // onDestroy still runs its cleanup afterwards.
        if (isInMultiWindowMode()) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getBundleExtra("camera-parcel");
        if (bundle == null) {
            Log.w(TAG, "onCreate finish, Bundle is null.");
            finish();
            return;
        }
        this.mCameraSettings = (CameraSettings) bundle.getParcelable("setting");
        if (this.mCameraSettings == null) {
            Log.w(TAG, "onCreate finish, CameraSettings is null.");
            finish();
            return;
        }
        // Only a secure session registers the screen-off receiver and allows showing over the lock
        // screen; otherwise showing when locked is turned off.
        if (this.mCameraSettings.isSecureCamera()) {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("android.intent.action.SCREEN_OFF");
            iFilter.setPriority(999);
            registerReceiver(this.mBroadcastReceiver, iFilter);
            setShowWhenLocked(true);
        } else {
            setShowWhenLocked(false);
        }
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("camera.action.CAMERA_START");
        // Registered with the application context, and onDestroy unregisters it with that same
        // context.
        CameraLocalBroadcastManager.register(getApplicationContext(), this.mLocalBroadcastReceiver, localIntentFilter);
        setContentView((int)R.layout.pro_fragment_subsetting);
        initScreen();
    }

    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // mRecyclerView is null when onCreate finished early, so the adapter is detached only if
        // the list was built.
        Optional.ofNullable(this.mRecyclerView).ifPresent(recyclerView -> recyclerView.setAdapter(null));
        CameraLocalBroadcastManager.unregister(getApplicationContext(), this.mLocalBroadcastReceiver);
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as in a non-secure session; that case is logged and ignored.
        try {
            unregisterReceiver(this.mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onDestroy BroadcastReceiver isn't registered : " + e);
        }
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The page does not stay open in multi-window mode, which matches the check in onCreate.
        if (isInMultiWindowMode) {
            finish();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        // Records the baseline that onConfigurationChanged compares against to decide on
        // recreation.
        this.mIsDarkMode = Util.isDarkMode(getResources().getConfiguration());
    }
}
