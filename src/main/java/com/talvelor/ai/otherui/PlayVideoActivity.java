/*
 * Plays one video in a VideoView with the standard media controller. The source is chosen once in
 * onCreate: a local file path from the intent if that file exists, otherwise the attachment's
 * contentUrl, which is resolved against the app host when it is relative and streamed with the
 * session token only when it points at that host. The position saved in onPause is sought to
 * whenever the player is prepared, and onDestroy releases the player. With no usable source the
 * screen shows a toast and closes.
 */
package com.talvelor.ai.otherui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.CommonValue;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.utility.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频
 * Started by the ticket and chat reply lists with the local file under "code_video" (empty for a
 * video received from others) and the Attachment under "attachmentInfo". A local file that still
 * exists is played; otherwise the attachment is streamed from the host.
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView mVideoView;
    /**
     * Written only in onPause while the video is playing and read by the prepared listener; it
     * starts at 0, so the first prepare plays from the beginning.
     */
    private int mPosition;      //暂停时的播放位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        mVideoView = (VideoView) findViewById(R.id.vv_play_video);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs on every prepare, including the one VideoView does after returning from the
                // background, so playback resumes where onPause left it.
                mVideoView.seekTo(mPosition);
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("无法播放该视频");
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own; the screen stays open with just the toast.
                return true;
            }
        });

        // This is false only when there is neither an existing local file nor an attachment URL; a
        // URL that fails later reaches the error listener instead.
        if (!setVideoSource()) {
            showToast("视频地址错误");
            finish();
        }
    }

    private boolean setVideoSource() {
        String path = getIntent().getStringExtra(CommonValue.REQUEST_CODE_VIDEO_INFO);
        // An empty extra or a deleted file falls through to the attachment.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            mVideoView.setVideoPath(path);
            return true;
        }
        Attachment attachment = (Attachment) getIntent().getSerializableExtra("attachmentInfo");
        if (attachment == null || TextUtils.isEmpty(attachment.contentUrl)) {
            return false;
        }
        String url = attachment.contentUrl.trim();
        // A relative value such as a bare path is placed into the attachment endpoint's query by
        // Utils.replaceURL and prefixed with the host; absolute http or https URLs are used as
        // they are.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = EweiDeskInfo.getmHost() + Utils.replaceURL("/attachment?contentUrl={contentUrl}", url);
        }
        // The attachment endpoint answers the logged-in user, as the app's own requests do.
        Map<String, String> headers = new HashMap<>();
        // The token is added only for the app's own host, so an absolute URL to any other server
        // is requested with no headers.
        if (!TextUtils.isEmpty(EweiDeskInfo.getmToken()) && isOwnHost(url)) {
            headers.put("_token", EweiDeskInfo.getmToken());
        }
        mVideoView.setVideoURI(Uri.parse(url), headers);
        return true;
    }

    private boolean isOwnHost(String url) {
        String host = EweiDeskInfo.getmHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri own = Uri.parse(host);
        return target.getAuthority() != null
                && TextUtils.equals(target.getScheme(), own.getScheme())
                && TextUtils.equals(target.getAuthority(), own.getAuthority());
    }

    @Override
    protected void onPause() {
        // The position is saved only while playing; an already paused video keeps the earlier
        // value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
