/*
 * Shows picked pictures and videos as rows with a thumbnail, a type label, status text and a
 * cancel button, and uploads each item the first time it is bound. bindView links the row's
 * progress TextView to the item and starts uploadToQiniu when the item has no key. The upload
 * callbacks then find the item again by key through getCurrentUA, to write progress and to poll
 * for cancellation. The cancel button marks the item cancelled, and deleteAttachment removes it
 * and asks DownloadService to delete the stored file once it has a content URL.
 */
package com.talvelor.ai.ticket.adapter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.UploadAttachment;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.utility.Utils;

import java.util.UUID;

/**
 * 工单附件 - 适配器
 */
public class TicketAttachmentAdapter extends BaseListAdapter<UploadAttachment> {

    /*
    上传工具类
     */
    private UploadUtils uploadUtils;

    /**
     * One upload helper, built from the activity, serves every row's upload.
     */
    public TicketAttachmentAdapter(BaseActivity activity) {
        super(activity);
        uploadUtils = new UploadUtils(activity);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder vh = new ItemViewHolder();
        vh.mIvThumbnail = (ImageView) view.findViewById(R.id.iv_ta_thumbnail);
        vh.mTvType = (TextView) view.findViewById(R.id.tv_ta_type);
        vh.mTvProgress = (TextView) view.findViewById(R.id.tv_ta_progress);
        vh.mIvCancel = (ImageView) view.findViewById(R.id.iv_ta_cancel);
        return vh;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, final UploadAttachment uploadAttachment, final int position) {
        Bitmap bitmap = null;
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Only "pic" and "video" set a thumbnail and label; any other type leaves both as the
        // reused row had them.
        switch (uploadAttachment.type) {
            case "pic":
                bitmap = Utils.getSmallBitmap(uploadAttachment.localUrl, 320, 240);
                vh.mTvType.setText("[图片]");
                break;
            case "video":
                bitmap = Utils.getVideoThumbnail(uploadAttachment.localUrl, 180, 120, MediaStore.Video.Thumbnails.MICRO_KIND);
                vh.mTvType.setText("[视频]");
                break;
        }
        if (bitmap != null)
            vh.mIvThumbnail.setImageBitmap(bitmap);
        // Status text is written only once content is set, for example by an upload result, so a
        // rebind shows the last result.
        if (!TextUtils.isEmpty(uploadAttachment.content)) {
            vh.mTvProgress.setText(uploadAttachment.content);
        }

        // position is captured at bind time, so the click removes whatever row sits at that index
        // when clicked.
        vh.mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadAttachment.isCancel = true;
                deleteAttachment(position);
            }
        });
        // Stored on the item so the upload callbacks can write to this row's text view.
        uploadAttachment.tvProgress = vh.mTvProgress;
        // An empty key means no upload has started. uploadToQiniu sets the key before uploading,
        // so rebinding the row does not start a second upload.
        if (TextUtils.isEmpty(uploadAttachment.key)) {
            uploadToQiniu(uploadAttachment, position);
        }
    }

    //上传到七牛
    private void uploadToQiniu(final UploadAttachment uploadAttachment, final int position) {
        // A random UUID with dashes removed, 32 hex characters, serves as both the upload key and
        // the lookup key for getCurrentUA.
        final String key = UUID.randomUUID().toString().replace("-", "");
        uploadAttachment.key = key;
        uploadUtils.creatBuilder(uploadAttachment.localUrl, uploadAttachment.attachment.fileName,
                uploadAttachment.attachment.contentType, true,
                new UploadUtils.IUploadInterface() {
                    @Override
                    public void uploadResult(boolean result, String resultStr, boolean main, Integer id) {

                        // On any result the key is replaced by resultStr, so later lookups by the
                        // earlier key no longer match this item.
                        uploadAttachment.key = resultStr;
                        // Success needs a true result and a returned id; resultStr then becomes
                        // the attachment's content URL.
                        if (result && id != null) {
                            uploadAttachment.attachment.contentUrl = resultStr;
                            uploadAttachment.content = "上传成功";

                            Attachment attachment = uploadAttachment.attachment;
                            attachment.id = id;

                            // The item's current position is looked up again, and the item is
                            // then stored back through setData.
                            int current = getList().indexOf(uploadAttachment);
                            // indexOf compares with equals. A result of -1 means the item left the
                            // list meanwhile, and then nothing is stored back.
                            UploadAttachment ua = current >= 0 ? (UploadAttachment) getItem(current) : null;
                            if (ua != null) {
                                ua.attachment = attachment;
                                setData(current, ua);
                            }

                            ((TextView) uploadAttachment.tvProgress).setText("上传成功");
                        } else {
                            // The failure text is kept in content so a later bind shows it again.
                            uploadAttachment.content = "上传失败";
                            ((TextView) uploadAttachment.tvProgress).setText("上传失败");
                        }
                    }
                }).upload(key, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent is a fraction and is truncated, so 0.456 becomes 45 and shows as "已上传:
                // 45%".
                int i = (int) (percent * 100);
                UploadAttachment ua = getCurrentUA(key);
                if (ua != null && ua.tvProgress != null) {
                    ((TextView) ua.tvProgress).setText(String.format("已上传: %1$d%%", i));
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Polled by the upload. An item no longer found under this key reports cancelled,
                // so removing the row stops its upload.
                UploadAttachment ua = getCurrentUA(key);
                if (ua != null) {
                    return ua.isCancel;
                }
                return true;
            }
        });
    }

    //删除上传的文件
    private void deleteAttachment(int position) {
        UploadAttachment ua = (UploadAttachment) getItem(position);
        // Without a content URL nothing is known to be stored remotely, so only the row is
        // dropped.
        if (ua == null ||
                ua.attachment == null ||
                TextUtils.isEmpty(ua.attachment.contentUrl)) {
            removeData(position);
            return;
        }
        String contentUrl = ua.attachment.contentUrl;
        removeData(position);
        // The remote delete is requested after the row is gone, with no callback.
        DownloadService.getInstance().deleteAttachment(contentUrl, null);
    }
    //根据key获取对象
    private UploadAttachment getCurrentUA(String key) {
        // Scans in list order and returns the first item with a matching key, or null when none
        // matches.
        for (UploadAttachment ua : getList()) {
            if (Utils.equals(ua.key, key)) {
                return ua;
            }
        }
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_attachment;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        ImageView mIvThumbnail;
        TextView mTvType;
        TextView mTvProgress;
        ImageView mIvCancel;
    }
}
