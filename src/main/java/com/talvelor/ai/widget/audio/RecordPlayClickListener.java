/*
 * Plays one voice attachment at a time with MediaPlayer and pulses its icon's alpha while it
 * plays. setRecordPlayData stages an attachment and its icon. start() stops whatever is playing,
 * then either ends there (same attachment) or copies the staged values into the mPlaying fields
 * and prepares a new player in the background. The prepared, completion and error callbacks
 * compare their player with mMediaPlayer and ignore players already replaced. Every way playback
 * ends goes through stopPlayRecord, which puts the icon back. A local file is used if it exists;
 * otherwise the server copy is fetched with the session token as a header.
 */
package com.talvelor.ai.widget.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHttpAddress;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音消息播放
 * <p>
 * Plays the voice attachment of a reply with MediaPlayer: the local file if the message was
 * recorded here, else the attachment from the server. Only one voice plays at a time; starting the
 * voice that is playing stops it. While a voice plays its icon pulses, and afterwards it shows the
 * resting image again.
 */
public class RecordPlayClickListener {

    /**
     * Time between alpha steps, so one three-step pulse lasts 900 ms.
     */
    private static final long ANIM_INTERVAL = 300;
    /**
     * Picked by mAnimStep modulo the length: step 0 gives 0.3, step 1 gives 0.65, step 2 gives 1,
     * and step 3 gives 0.3 again.
     */
    private static final float[] ANIM_ALPHAS = {0.3f, 0.65f, 1f};

    /**
     * Used by setDataSource for the remote Uri with headers.
     */
    private Context mContext;
    private MediaPlayer mMediaPlayer;
    /**
     * Main-looper handler, so alpha changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // The voice chosen by setRecordPlayData, started by start().
    private Attachment mAttachment;
    private ImageView mIvVoice;
    private int mDefaultResId;

    // The voice playing now.
    private Attachment mPlayingAttachment;
    /**
     * The mPlaying fields are copies taken at start. Staging another message while one plays
     * therefore does not change which icon stopPlayRecord resets.
     */
    private ImageView mPlayingIvVoice;
    private int mPlayingDefaultResId;
    /**
     * Set to 0 in onPrepared, so every playback's pulse starts at 0.3.
     */
    private int mAnimStep;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stopPlayRecord has cleared the icon.
            if (mPlayingIvVoice == null) {
                return;
            }
            mPlayingIvVoice.setAlpha(ANIM_ALPHAS[mAnimStep % ANIM_ALPHAS.length]);
            mAnimStep++;
            mHandler.postDelayed(this, ANIM_INTERVAL);
        }
    };

    public RecordPlayClickListener(Context context) {
        this.mContext = context;
    }

    /**
     * Chooses the voice for the next start().
     *
     * @param attachment   the voice attachment
     * @param ivVoice      its icon, which pulses while the voice plays
     * @param isLeft       whether the message is on the left (received) side; both sides play
     *                     and animate the same way
     * @param defaultResId the icon's resting image
     */
    public void setRecordPlayData(Attachment attachment, ImageView ivVoice, boolean isLeft, int defaultResId) {
        this.mAttachment = attachment;
        this.mIvVoice = ivVoice;
        this.mDefaultResId = defaultResId;
    }

    /**
     * Plays the chosen voice, or stops it if it is the one playing.
     */
    public void start() {
        if (mAttachment == null) {
            return;
        }
        // Compares object identity, not content. It is read before stopPlayRecord, which clears
        // mPlayingAttachment.
        boolean isSame = mPlayingAttachment == mAttachment;
        // Any current playback is always stopped first, so two voices never overlap.
        stopPlayRecord();
        // A second tap on the voice that is playing only stops it.
        if (isSame) {
            return;
        }

        String localPath = mAttachment.localUrl;
        // If localUrl names a file that no longer exists, the server copy is used. With neither
        // source, playback is refused.
        boolean isLocal = !TextUtils.isEmpty(localPath) && new File(localPath).exists();
        if (!isLocal && TextUtils.isEmpty(mAttachment.contentUrl)) {
            ToastUtils.showToast("语音文件不存在");
            return;
        }

        // Recorded before preparing, so a second tap while the voice is still buffering counts as
        // the same voice and stops it.
        mPlayingAttachment = mAttachment;
        mPlayingIvVoice = mIvVoice;
        mPlayingDefaultResId = mDefaultResId;

        mMediaPlayer = new MediaPlayer();
        // Speech over the media stream, so the media volume controls it.
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        try {
            if (isLocal) {
                mMediaPlayer.setDataSource(localPath);
            } else {
                // The address is the host plus the attachment endpoint with contentUrl put in by
                // Utils.replaceURL. The token is sent as the _token header, not in the URL.
                String url = EweiDeskInfo.getmHost()
                        + Utils.replaceURL(EweiHttpAddress.EWEI_TICKET_ATTACHMENT, mAttachment.contentUrl);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("_token", EweiDeskInfo.getmToken());
                mMediaPlayer.setDataSource(mContext, Uri.parse(url), headers);
            }
        } catch (Exception e) {
            // Releases the new player and resets the icon that was just taken over.
            stopPlayRecord();
            ToastUtils.showToast("语音播放失败");
            return;
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player replaced while preparing still calls back, and starting it would play
                // two voices at once.
                if (mp != mMediaPlayer) {
                    return;
                }
                mp.start();
                // The pulse starts only once audio starts, not during buffering.
                mAnimStep = 0;
                mHandler.post(mAnimRunnable);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Same check for a replaced player; on completion the icon returns to rest.
                if (mp == mMediaPlayer) {
                    stopPlayRecord();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    stopPlayRecord();
                    ToastUtils.showToast("语音播放失败");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        // Preparing in the background keeps network buffering off the UI thread; playback starts
        // in onPrepared.
        mMediaPlayer.prepareAsync();
    }

    /**
     * Stops the voice that is playing, if any, and puts its icon back to rest.
     */
    public void stopPlayRecord() {
        // The pulse is cancelled first, so no tick changes the icon after it is reset.
        mHandler.removeCallbacks(mAnimRunnable);
        if (mMediaPlayer != null) {
            try {
                // isPlaying throws IllegalStateException while the player is still preparing;
                // release below runs either way.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                // Not prepared yet; released below.
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mPlayingIvVoice != null) {
            // Alpha goes back to 1 because the pulse may have stopped at 0.3 or 0.65.
            mPlayingIvVoice.setAlpha(1f);
            // 0 means no resting image was given, so the icon's current image is kept.
            if (mPlayingDefaultResId != 0) {
                mPlayingIvVoice.setImageResource(mPlayingDefaultResId);
            }
        }
        // With the playing attachment cleared, the next start() of the same voice plays it again
        // instead of only stopping.
        mPlayingAttachment = null;
        mPlayingIvVoice = null;
    }

    /**
     * Stops playing and lets go of the screen's views.
     */
    public void onDestroy() {
        // Call from the screen's own teardown so the player is released and the views are no
        // longer held.
        stopPlayRecord();
        mAttachment = null;
        mIvVoice = null;
    }
}
