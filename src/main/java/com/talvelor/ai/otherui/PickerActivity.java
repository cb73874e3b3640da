/*
 * Lets the user pick local images, videos or both, up to a count and per-file size limit, and
 * returns their paths. After the read permissions for the chosen mode are granted, a background
 * thread queries MediaStore once per media kind, merges the rows newest first and hands them to
 * the UI thread. There they are grouped into an "all" folder plus one folder per parent directory,
 * and mCurrentFolder decides what the grid shows. Taps toggle entries in mSelected, long presses
 * preview, and Done wraps the selected paths in Media objects for the caller.
 */
package com.talvelor.ai.otherui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.CommonValue;
import com.talvelor.ai.widget.media.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择图片/视频
 * Lists the device's images (select_mode 100), videos (102) or both (101) from MediaStore, folder
 * by folder, and returns the chosen files as a list of Media under "select_result", with the
 * "原图" choice under "original_check_result". "max_select_count" and "max_select_size" (bytes per
 * file) limit the choice.
 */
public class PickerActivity extends BaseActivity implements View.OnClickListener {

    public static final int PICKER_SELECT_IMAGE = 100;
    public static final int PICKER_SELECT_ALL = 101;
    public static final int PICKER_SELECT_VIDEO = 102;

    /**
     * Request code shared by the permission request and both permission callbacks to recognise
     * this request.
     */
    private static final int REQUEST_READ_MEDIA = 1310;

    /**
     * Unknown mode values act like image mode in getReadPermissions, loadMedia and the titles,
     * except that loadMedia also queries videos for any value other than image mode.
     */
    private int mSelectMode;
    /**
     * Byte limit per file; the Long.MAX_VALUE default means no size check ever fails.
     */
    private long mMaxSize;
    /**
     * Clamped to at least 1, so a 0 or negative extra still allows one choice.
     */
    private int mMaxCount;

    private TextView mTvTitle;
    private Button mBtnDone;
    private Button mBtnCategory;
    private Button mBtnPreview;
    private CheckBox mCbOriginal;
    private RecyclerView mRecyclerView;
    private MediaGridAdapter mGridAdapter;
    private ListPopupWindow mFolderPopup;

    /**
     * Index 0 is always the "all" folder after buildFolders; the rest follow in the order their
     * newest item appears.
     */
    private final List<Folder> mFolders = new ArrayList<>();
    /**
     * Order of selection is kept and becomes the order of the returned list; entries are Item
     * objects matched by identity.
     */
    private final ArrayList<Item> mSelected = new ArrayList<>();
    private Folder mCurrentFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_main_view);

        mSelectMode = getIntent().getIntExtra("select_mode", PICKER_SELECT_IMAGE);
        mMaxSize = getIntent().getLongExtra("max_select_size", Long.MAX_VALUE);
        // Example: max_select_count 0 becomes 1, which switches toggleSelect into replace mode.
        mMaxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 1));

        initControl();
        String[] perms = getReadPermissions();
        // Media is loaded right away only when every permission for the mode is already held;
        // otherwise loading waits for onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadMedia();
        } else {
            EasyPermissions.requestPermissions(this, "选择文件需要读取相册的权限", REQUEST_READ_MEDIA, perms);
        }
    }

    private void initControl() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.bar_title);
        mBtnDone = (Button) findViewById(R.id.done);
        mBtnCategory = (Button) findViewById(R.id.category_btn);
        mBtnPreview = (Button) findViewById(R.id.preview);
        mCbOriginal = (CheckBox) findViewById(R.id.cb_category_original_check);
        LinearLayout llOriginal = (LinearLayout) findViewById(R.id.ll_category_original);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mTvTitle.setText(mSelectMode == PICKER_SELECT_VIDEO ? "选择视频" : mSelectMode == PICKER_SELECT_ALL ? "选择文件" : "选择图片");
        // "原图" only means something for images.
        llOriginal.setVisibility(mSelectMode == PICKER_SELECT_VIDEO ? View.GONE : View.VISIBLE);
        // The check box is hidden too, but mCbOriginal.isChecked() is still returned with every
        // result.
        mCbOriginal.setVisibility(mSelectMode == PICKER_SELECT_VIDEO ? View.GONE : View.VISIBLE);

        mBtnDone.setOnClickListener(this);
        mBtnCategory.setOnClickListener(this);
        mBtnPreview.setOnClickListener(this);

        mGridAdapter = new MediaGridAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mGridAdapter);
        // Done and Preview start disabled because nothing is selected yet.
        updateSelectState();
    }

    private String[] getReadPermissions() {
        // From API 33 reading media needs per-type permissions, so the set follows the mode; older
        // versions use the single storage permission.
        if (Build.VERSION.SDK_INT >= 33) {
            switch (mSelectMode) {
                case PICKER_SELECT_VIDEO:
                    return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                case PICKER_SELECT_ALL:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                default:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The full set is checked again because a partial grant, such as only images in mode 101,
        // also reaches this callback.
        if (requestCode == REQUEST_READ_MEDIA && EasyPermissions.hasPermissions(this, getReadPermissions())) {
            loadMedia();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == REQUEST_READ_MEDIA) {
            showToast("没有读取相册的权限");
            // Without read access the grid cannot fill, so the screen closes.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.done:
                deliverResult();
                break;
            case R.id.category_btn:
                showFolderPopup();
                break;
            case R.id.preview:
                // Only the first selected entry is previewed.
                if (!mSelected.isEmpty()) {
                    preview(mSelected.get(0));
                }
                break;
        }
    }

    /**
     * 读取媒体库，按时间倒序，并按所在文件夹分组
     */
    private void loadMedia() {
        // The dialog stays up until the UI-thread callback below, which skips hiding it if the
        // screen is already finishing.
        showLoadingDialog(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Item> items = new ArrayList<>();
                if (mSelectMode != PICKER_SELECT_VIDEO) {
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, items);
                }
                if (mSelectMode != PICKER_SELECT_IMAGE) {
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, items);
                }
                // Each query is sorted by itself, but images and videos arrive as two blocks, so
                // the merged list is sorted again by date descending.
                Collections.sort(items, new Comparator<Item>() {
                    @Override
                    public int compare(Item a, Item b) {
                        return Long.compare(b.time, a.time);
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The query may finish after the user has left; the folder list and
                        // adapter are then left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoadingDialog();
                        buildFolders(items);
                    }
                });
            }
        }).start();
    }

    private void query(Uri uri, boolean isVideo, List<Item> items) {
        List<String> projection = new ArrayList<>();
        projection.add(MediaStore.MediaColumns.DATA);
        projection.add(MediaStore.MediaColumns.DISPLAY_NAME);
        projection.add(MediaStore.MediaColumns.SIZE);
        projection.add(MediaStore.MediaColumns.DATE_ADDED);
        projection.add(MediaStore.MediaColumns.MIME_TYPE);
        // Only the video table's rows carry a duration, so the column is requested only there.
        if (isVideo) {
            projection.add(MediaStore.Video.VideoColumns.DURATION);
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection.toArray(new String[0]), null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // Rows without a path or whose file no longer exists are skipped, so every Item
                // points at a real file.
                if (TextUtils.isEmpty(item.path) || !new File(item.path).exists()) {
                    continue;
                }
                item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                // DATE_ADDED is in seconds, which is enough for ordering.
                item.time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
                item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                item.isVideo = isVideo;
                if (isVideo) {
                    item.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                }
                // Some rows report size 0; the file length on disk is used instead so the size
                // limit still applies.
                if (item.size <= 0) {
                    item.size = new File(item.path).length();
                }
                items.add(item);
            }
        } catch (Exception e) {
            // A provider that refuses the query leaves this kind of media out.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs on the UI thread and rebuilds everything, so mFolders is only touched there.
     */
    private void buildFolders(List<Item> items) {
        mFolders.clear();
        Folder all = new Folder();
        all.name = mSelectMode == PICKER_SELECT_VIDEO ? "全部视频" : mSelectMode == PICKER_SELECT_ALL ? "全部" : "全部图片";
        all.items.addAll(items);
        mFolders.add(all);

        // LinkedHashMap keeps folders in first-seen order; since items are newest first, a
        // folder's position follows its newest file.
        Map<String, Folder> byDir = new LinkedHashMap<>();
        for (Item item : items) {
            File dir = new File(item.path).getParentFile();
            // A path without a parent groups under an empty key and name.
            String dirPath = dir == null ? "" : dir.getAbsolutePath();
            Folder folder = byDir.get(dirPath);
            if (folder == null) {
                folder = new Folder();
                folder.name = dir == null ? "" : dir.getName();
                folder.path = dirPath;
                byDir.put(dirPath, folder);
            }
            folder.items.add(item);
        }
        mFolders.addAll(byDir.values());
        // The grid always opens on the "all" folder.
        selectFolder(all);
    }

    private void selectFolder(Folder folder) {
        mCurrentFolder = folder;
        mBtnCategory.setText(folder.name);
        mGridAdapter.notifyDataSetChanged();
        if (folder.items.isEmpty()) {
            // Any mode other than video shows the image message, including mixed mode.
            showToast(mSelectMode == PICKER_SELECT_VIDEO ? "没有找到视频" : "没有找到图片");
        }
    }

    private void showFolderPopup() {
        if (mFolders.isEmpty()) {
            return;
        }
        // The popup and its adapter are built once and reused; FolderAdapter reads mFolders live.
        if (mFolderPopup == null) {
            mFolderPopup = new ListPopupWindow(this);
            mFolderPopup.setAnchorView(mBtnCategory);
            mFolderPopup.setModal(true);
            mFolderPopup.setAdapter(new FolderAdapter());
            mFolderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions map straight onto mFolders because FolderAdapter shows it in the
                    // same order.
                    selectFolder(mFolders.get(position));
                    mFolderPopup.dismiss();
                }
            });
        }
        mFolderPopup.show();
    }

    private void toggleSelect(Item item) {
        // Tapping a selected entry always removes it; the size and count checks apply only when
        // adding.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else {
            // Example: with a 10 MB limit, a 12 MB file shows the toast and stays unselected.
            if (item.size > mMaxSize) {
                showToast(String.format("文件不能超过%1$s", Formatter.formatFileSize(this, mMaxSize)));
                return;
            }
            // With a single allowed choice a new tap swaps the choice instead of refusing it.
            if (mMaxCount == 1) {
                // A single choice replaces the previous one.
                mSelected.clear();
            } else if (mSelected.size() >= mMaxCount) {
                showToast(String.format("最多只能选择%1$d个", mMaxCount));
                return;
            }
            mSelected.add(item);
        }
        // The whole grid is refreshed because with a single choice another cell loses its mark.
        mGridAdapter.notifyDataSetChanged();
        updateSelectState();
    }

    private void updateSelectState() {
        mBtnDone.setEnabled(!mSelected.isEmpty());
        mBtnPreview.setEnabled(!mSelected.isEmpty());
        // Example: two of nine chosen reads "完成(2/9)".
        mBtnDone.setText(mSelected.isEmpty() ? "完成" : String.format("完成(%1$d/%2$d)", mSelected.size(), mMaxCount));
    }

    private void preview(Item item) {
        if (item.isVideo) {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra(CommonValue.REQUEST_CODE_VIDEO_INFO, item.path);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SinglePreviewActivity.class);
            intent.putExtra("localUrl", item.path);
            intent.putExtra("isDelete", false);
            startActivity(intent);
        }
    }

    /**
     * The Done button is disabled when empty, but this guard also keeps an empty result from being
     * returned.
     */
    private void deliverResult() {
        if (mSelected.isEmpty()) {
            return;
        }
        ArrayList<Media> result = new ArrayList<>();
        for (Item item : mSelected) {
            result.add(new Media(item.path));
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", result);
        intent.putExtra("original_check_result", mCbOriginal.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Minutes are not wrapped at 60: 75500 ms gives "01:15", 3725000 ms gives "62:05".
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format("%1$02d:%2$02d", seconds / 60, seconds % 60);
    }

    /**
     * 媒体库中的一个文件
     */
    private static class Item {
        /**
         * Absolute file path from the DATA column; it both identifies the file for loading and is
         * what the caller receives.
         */
        String path;
        String name;
        String mimeType;
        long size;
        /**
         * DATE_ADDED seconds, used only for sorting.
         */
        long time;
        /**
         * Milliseconds, filled only for videos and shown through formatDuration.
         */
        long duration;
        boolean isVideo;
    }

    /**
     * 文件夹
     */
    private static class Folder {
        String name;
        /**
         * Absolute directory path; null for the "all" folder, which FolderAdapter shows as empty.
         */
        String path;
        /**
         * Holds the same Item instances as the "all" folder, so a selection made in one folder
         * shows in every other.
         */
        final List<Item> items = new ArrayList<>();
    }

    private class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            ImageView mIvMedia;
            ImageView mIvCheck;
            View mMask;
            View mGifInfo;
            View mVideoInfo;
            TextView mTvSize;

            Holder(View view) {
                super(view);
                mIvMedia = (ImageView) view.findViewById(R.id.media_image);
                mIvCheck = (ImageView) view.findViewById(R.id.check_image);
                mMask = view.findViewById(R.id.mask_view);
                mGifInfo = view.findViewById(R.id.gif_info);
                mVideoInfo = view.findViewById(R.id.video_info);
                mTvSize = (TextView) view.findViewById(R.id.textView_size);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(PickerActivity.this).inflate(R.layout.media_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Positions index the current folder's list, which getItemCount also measures.
            final Item item = mCurrentFolder.items.get(position);
            Glide.with(PickerActivity.this).load(new File(item.path)).centerCrop()
                    .placeholder(R.mipmap.zhanweitu).into(holder.mIvMedia);
            // Cells are recycled, so the mark, mask and badges are set on every bind, never only
            // when selected.
            boolean selected = mSelected.contains(item);
            holder.mIvCheck.setImageResource(selected ? R.mipmap.gongdan_xuanzhong : R.mipmap.gongdan_weixuanzhong);
            holder.mMask.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.mGifInfo.setVisibility("image/gif".equals(item.mimeType) ? View.VISIBLE : View.GONE);
            holder.mVideoInfo.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
            // Videos show their length and images their size.
            holder.mTvSize.setText(item.isVideo ? formatDuration(item.duration)
                    : Formatter.formatFileSize(PickerActivity.this, item.size));
            // The listeners capture this bind's item, so a recycled cell never acts on its
            // previous entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(item);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    preview(item);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until buildFolders has run, so the empty grid can be bound before the query
            // finishes.
            return mCurrentFolder == null ? 0 : mCurrentFolder.items.size();
        }
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFolders.size();
        }

        @Override
        public Object getItem(int position) {
            return mFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PickerActivity.this).inflate(R.layout.media_folders_view_item, parent, false);
            }
            Folder folder = mFolders.get(position);
            ImageView ivCover = (ImageView) convertView.findViewById(R.id.cover);
            ((TextView) convertView.findViewById(R.id.name)).setText(folder.name);
            ((TextView) convertView.findViewById(R.id.path)).setText(folder.path == null ? "" : folder.path);
            ((TextView) convertView.findViewById(R.id.size)).setText(String.format("%1$d", folder.items.size()));
            // Marks the folder currently shown in the grid, compared by identity.
            convertView.findViewById(R.id.indicator).setVisibility(folder == mCurrentFolder ? View.VISIBLE : View.INVISIBLE);
            if (folder.items.isEmpty()) {
                ivCover.setImageResource(R.mipmap.zhanweitu);
            } else {
                // The first item is the folder's newest, since items were sorted before grouping.
                Glide.with(PickerActivity.this).load(new File(folder.items.get(0).path)).centerCrop().into(ivCover);
            }
            return convertView;
        }
    }
}
