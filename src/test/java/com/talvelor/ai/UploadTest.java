/*
 * Checks an avatar upload end to end: the test fetches the upload token, writes a picture, feeds
 * it to the profile screen as a picker result, and waits until the stub server records an
 * attachment. It then rebuilds the download address from the attachment's key on the company host
 * and compares the bytes fetched with DownloadService against what the server stored, so upload
 * and download are proven to be one file.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.personal.MinePersonalDataActivity;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.widget.media.entity.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Json;
import stubserver.UploadApi;

/** Uploads through UploadUtils to the upload host, and the file back from the company host. */
public class UploadTest extends AppTestCase {

    @Test
    public void avatarGoesUpAndComesBackFromTheServer() throws Exception {
        login();
        // the upload token, as MainActivity fetches it at start
        ConfigService.getInstance().requestQiniuToken();
        waitFor("the upload token", () -> !EweiDeskInfo.getQiniuToken().isEmpty());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // A 400 by 300 solid blue picture saved as PNG; the attachment checks below expect JPEG,
        // so the upload re-encodes it.
        Bitmap face = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MinePersonalDataActivity screen = start(MinePersonalDataActivity.class);
        waitFor("the profile", () -> text(screen, R.id.et_mine_nickname).length() > 0);
        click(screen, R.id.ll_mine_head_image);
        clickInDialog("选择相册");
        Intent picked = new Intent();
        ArrayList<Media> media = new ArrayList<>();
        media.add(new Media(picture.getPath()));
        picked.putParcelableArrayListExtra("select_result", media);
        // The intent the screen started for its picker is answered with a list of Media under
        // select_result, as a picker would return it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen uploads each picture after a pause
        waitFor("the saved attachment", () -> !server.store.list("attachments").isEmpty());

        JsonObject attachment = server.store.list("attachments").get(0);
        String key = Json.str(attachment, "contentUrl");
        assertEquals("image/jpeg", Json.str(attachment, "contentType"));
        assertTrue(Json.str(attachment, "fileName").endsWith(".jpg"));
        byte[] stored = UploadApi.data(server.store, key);
        // The recorded size must equal the stored byte count; -1 stands for a missing size and can
        // never match.
        assertEquals(stored.length, Json.num(attachment, "size", -1));

        // the address the app builds from the key (PicUtil, AttachmentActivity)
        File back = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.jpg");
        AtomicBoolean done = new AtomicBoolean();
        DownloadService.getInstance().startDownload(EweiDeskInfo.getmHost() + "/attachment?contentUrl=" + key, back,
                new DownloadService.DownloadCallBack() {
                    @Override
                    public void onLoading(long current, long count) {
                    }

                    @Override
                    public void onLoadEnd(boolean isSuccess) {
                        // done is set only on success, so a failed download keeps the wait going
                        // until waitFor gives up.
                        done.set(isSuccess);
                    }
                });
        waitFor("the download", done::get);
        assertArrayEquals(stored, Files.readAllBytes(back.toPath()));
    }
}
