/*
 * Shows a screen with a collapsing app bar that lists shared files and their state. onCreate reads
 * a HashMap of FileItem values from the launching Intent and turns the values into an array.
 * FileTransferAdapter binds each entry's title and a status string, chosen by its done flag, into
 * a two-line row. RoundedDecoration draws rounded list corners, and an offset listener fades a
 * title in as the app bar collapses.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import app.databinding.AppBarBinding;
import app.databinding.TextPairBinding;
import com.samsung.android.compat.Sem;

import files.FileShareItem;
import files.FileItem;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

import java.util.HashMap;

public class OutBoundTransfersActivity extends AppCompatActivity {
    public static final String TAG = "OutBoundTransfersActivityTAG";

    /** The rounded corner of list */
    private SeslRoundedCorner mSeslListRoundedCorner;
    /**
     * Set in onCreate before the decoration is added; RoundedDecoration compares its item count
     * with the RecyclerView state on every draw.
     */
    FileTransferAdapter mFileTransferAdapter;

    public class RoundedDecoration extends RecyclerView.ItemDecoration {
        private RoundedDecoration() {}

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Corners are drawn only when the RecyclerView state's count equals the adapter's;
            // frames where the two differ get none.
            if (state.getItemCount() == mFileTransferAdapter.getItemCount()) {
                mSeslListRoundedCorner.drawRoundedCorner(c);
            }
        }
    }

    /**
     * The array is taken as given and nothing in the adapter replaces it, so getItemCount stays
     * the same for the adapter's lifetime.
     */
    public class FileTransferAdapter extends RecyclerView.Adapter<FileTransferAdapter.ViewHolder> {
        private final Context mContext;
        private final FileItem[] mImageNameList;

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextPairBinding mViewBinding;

            private ViewHolder(TextPairBinding viewBinding) {
                super(viewBinding.getRoot());
                mViewBinding = viewBinding;
            }

            public void setImageStatus(FileItem item) {
                // Each entry is cast to FileShareItem, so any other FileItem subtype in the array
                // throws ClassCastException here.
                mViewBinding.firstText.setText(((FileShareItem) item).title);
                // A done item shows quick_share_disconnected; otherwise it shows
                // quick_share_connected.
                mViewBinding.secondText.setText(getResources().getString(((FileShareItem) item).done ? R.string.quick_share_disconnected : R.string.quick_share_connected));
            }
        }

        public FileTransferAdapter(Context context, FileItem[] imageNameList) {
            this.mContext = context;
            this.mImageNameList = imageNameList;
        }

        @Override
        public OutBoundTransfersActivity.FileTransferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            TextPairBinding viewBinding = TextPairBinding.inflate(inflater, parent, false);
            return new ViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (mImageNameList.length > 0) {
                holder.setImageStatus(mImageNameList[position]);
            }
        }

        @Override
        public int getItemCount() {
            return mImageNameList.length;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarBinding viewBinding = AppBarBinding.inflate(getLayoutInflater());
        // Row order follows HashMap iteration over values() below, which has no defined order and
        // is not insertion order.
        HashMap fileNames = (HashMap<String, FileItem>) getIntent().getSerializableExtra("file_share_file_name");
        setContentView(viewBinding.getRoot());
        setSupportActionBar(viewBinding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewBinding.toolbar.setNavigationOnClickListener(view -> finish());

        FileItem[] fileItems = ((HashMap<String, FileItem>)fileNames).values().toArray(new FileItem[0]);
        mFileTransferAdapter = new FileTransferAdapter(this, fileItems);
        mSeslListRoundedCorner = new SeslRoundedCorner(this);
        mSeslListRoundedCorner.setRoundedCorners(15);
        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        Sem.seslSetFillBottomEnabled(recyclerView, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 1 is DividerItemDecoration's vertical orientation, matching the LinearLayoutManager's
        // default vertical layout.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addItemDecoration(new RoundedDecoration());
        recyclerView.setAdapter(mFileTransferAdapter);
        // Fade the title in and out while the app bar collapses
        viewBinding.appBar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            // The offset is 0 when the bar is fully expanded and reaches minus the total scroll
            // range when it is collapsed, so alpha runs from 0 to 1. With a range of 200 and an
            // offset of -50, alpha is 0.25.
            viewBinding.title.setAlpha(Math.abs((float) offset / (float) appBarLayout.getTotalScrollRange()));
        });
    }
}
