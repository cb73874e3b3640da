/*
 * Wraps attachment HTTP calls and file downloads behind one lazily created shared instance. Save,
 * copy, batch-copy and delete requests become Retrofit calls from a fresh IDownloadService proxy,
 * supplied by getService. They are handed to the base class's buildCallBack or buildListCallBack
 * chain, which reports results to the caller's listener. startDownload instead runs its own
 * Retrofit callback. It stops early on a missing target or an existing file; otherwise it writes
 * the response to disk on a new thread through FileUtil.writeFile2Disk and reports the outcome
 * through DownloadCallBack.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadService extends BaseService {

    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Progress and completion hooks for startDownload, and the same object is passed to
     * FileUtil.writeFile2Disk. onLoadEnd(false) is called on the worker thread when the disk write
     * throws, so implementations should not assume which thread they run on.
     */
    public interface DownloadCallBack {
        void onLoading(long current, long count);

        void onLoadEnd(boolean isSuccess);
    }

    private static DownloadService instance = null;

    /**
     * Synchronized lazy creation keeps concurrent first callers from building two instances; later
     * calls return the same object.
     */
    public synchronized static DownloadService getInstance() {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    public interface IDownloadService {

        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);

        @DELETE("/api/v1/attachments/{contentUrl}.json")
        Call<ResponseBody> deleteAttachment(@Path("contentUrl") String contentUrl);

        @POST("/api/attachment_save.json")
        Call<ResponseBody> saveAttachment(@Body Attachment attachment);

        @POST("/openv2/OpenAttachmentApi.copyAttachment")
        Call<ResponseBody> copyAttachment(@Body Map<String, Object> params);

        @POST("/openv2/OpenAttachmentApi.batchCopyAttachment")
        Call<ResponseBody> batchCopyAttachment(@Body Map<String, Object> params);

        @DELETE
        Call<ResponseBody> deleteTicketAttachment(@Url String url);
    }

    public void saveAttachment(Attachment attachment, EweiCallBack.RequestListener<Attachment> listener) {
        buildCallBack(getService().saveAttachment(attachment), Attachment.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    public void copyAttachment(int attachmentId, EweiCallBack.RequestListener<Integer> listener) {
        Map<String, Object> params = buildParams("attachmentId", attachmentId);
        buildCallBack(getService().copyAttachment(params), Integer.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    public void batchCopyAttachment(List<Integer> attachmentIds, EweiCallBack.RequestListener<List<Integer>> listener) {
        Map<String, Object> params = buildParams("attachmentIds", attachmentIds);
        // The response is parsed as an Integer array and delivered as a List, which is why
        // setListRequestListener is used instead of setRequestListener.
        buildListCallBack(getService().batchCopyAttachment(params), Integer[].class).setShowThrowableMsg(true)
                .setmUseCache(false).setListRequestListener(listener).enqueue();
    }

    public void deleteAttachment(String contentUrl, EweiCallBack.RequestListener requestListener) {
        // A null or empty contentUrl returns without a request, and the listener is never called
        // in that case.
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        buildCallBack(getService().deleteAttachment(contentUrl)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }


    public void deleteTicketAttachment(String contentUrl, Integer attachmentId, Integer TicketCommentId,
                                       EweiCallBack.RequestListener requestListener) {
        // Provider id and token are read from EweiDeskInfo at call time, and all values are
        // appended as they stand; a null Integer id appears as the text null in the query.
        String url = "/api/v1/ticket_comment/attachments.json?provider_id=" + EweiDeskInfo.getProviderID() +
                "&_token=" + EweiDeskInfo.getmToken() +
                "&contentUrl=" + contentUrl +
                "&ticketCommentId=" + TicketCommentId +
                "&attachmentId=" + attachmentId;
        buildCallBack(getService().deleteTicketAttachment(url)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void startDownload(final String attachmentUrl, final File file, final DownloadCallBack downloadCallBack) {
        // Without a target file nothing can be written, so failure is reported at once and no
        // request is made.
        if (file == null) {
            if (downloadCallBack != null) {
                downloadCallBack.onLoadEnd(false);
            }
            return;
        }

        // An existing file counts as a finished download: success is reported without a request
        // and without checking the file's size or contents.
        if (file.exists()) {
            if (downloadCallBack != null) {
                downloadCallBack.onLoadEnd(true);
            }
            return;
        }


        Call<ResponseBody> call = getService().downloadFile(attachmentUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Reading the streamed body and writing it to disk is blocking work, so it runs on
                // a new thread instead of the thread delivering this callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileUtil.writeFile2Disk(response, file, downloadCallBack);
                        } catch (Exception e) {
                            LogUtils.i(TAG, e.toString());
                            if (downloadCallBack != null) {
                                downloadCallBack.onLoadEnd(false);
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // Network failures never reach FileUtil; they are only logged and reported as
                // failure.
                LogUtils.i(TAG, e.getMessage() + "  " + e.toString());
                if (downloadCallBack != null) {
                    downloadCallBack.onLoadEnd(false);
                }
            }
        });
    }

    /**
     * Builds a new proxy on every call from the Retrofit instance that getRetrofit returns.
     */
    private IDownloadService getService() {
        return getRetrofit().create(IDownloadService.class);
    }
}
