package com.talvelor.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.otherui.SinglePreviewActivity;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.EweiFilePathUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.Json;
import stubserver.UploadApi;

/** K4 attachments: download and open, preview and save an image, delete from a ticket, download from an article. */
public class AttachmentTest extends AppTestCase {

    private static final byte[] PDF = "%PDF-1.4 printer manual".getBytes();

    /** Stores a file on the server under a content key of its own (downloads are cached by key). */
    private Attachment storeFile(String fileName, String contentType, byte[] data) {
        Attachment a = new Attachment();
        a.contentUrl = "k4-" + System.nanoTime() + "-" + fileName.hashCode();
        a.fileName = fileName;
        a.contentType = contentType;
        a.size = (long) data.length;
        UploadApi.put(server.store, a.contentUrl, data);
        a.id = server.store.add("attachments", Json.obj("contentUrl", a.contentUrl, "fileName", fileName,
                "contentType", contentType, "size", data.length, "createdAt", Json.now())).get("id").getAsInt();
        return a;
    }

    /** A ticket comment holding the attachment, as the ticket's conversation stores it; returns its id. */
    private int storeInComment(Attachment a) {
        JsonObject comment = server.store.add("ticket_comments", Json.obj("content", "", "type", 2,
                "attachments", Json.arr(Arrays.asList(Json.tree(a)))));
        return comment.get("id").getAsInt();
    }

    /** Downloads with the screen's button, then opens the file; returns the bytes the viewer gets. */
    private byte[] downloadAndOpen(AttachmentActivity screen) throws Exception {
        assertEquals("下  载", text(screen, R.id.activity_attachment_file_btn));
        click(screen, R.id.activity_attachment_file_btn);
        waitFor("the download", () -> "打  开".equals(text(screen, R.id.activity_attachment_file_btn)));
        click(screen, R.id.activity_attachment_file_btn);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.talvelor.ai.fileprovider", view.getData().getAuthority());
        return Files.readAllBytes(new File(EweiFilePathUtils.getFilePath(), view.getData().getLastPathSegment()).toPath());
    }

    @Test
    public void ticketAttachmentDownloadsFromTheServerAndOpensInAViewer() throws Exception {
        login();
        Attachment a = storeFile("打印机手册.pdf", "application/pdf", PDF);
        int commentId = storeInComment(a);
        // a file reply of a ticket's conversation opens it (TicketReplyAdapter)
        AttachmentActivity screen = start(AttachmentActivity.class,
                new Intent().putExtra("attachment_info", a).putExtra("ticket_comment", commentId));
        assertEquals("打印机手册.pdf", text(screen, R.id.activity_attachment_file_name));
        assertArrayEquals(PDF, downloadAndOpen(screen));
        // the file is kept: the screen opened again offers to open it at once
        AttachmentActivity again = start(AttachmentActivity.class,
                new Intent().putExtra("attachment_info", a).putExtra("ticket_comment", commentId));
        assertEquals("打  开", text(again, R.id.activity_attachment_file_btn));
    }

    @Test
    public void missingFileFailsTheDownloadAndOffersItAgain() throws Exception {
        login();
        Attachment a = storeFile("旧文件.pdf", "application/pdf", PDF);
        server.store.coll("files").clear();
        AttachmentActivity screen = start(AttachmentActivity.class, new Intent().putExtra("attachment_info", a).putExtra("isDelete", false));
        click(screen, R.id.activity_attachment_file_btn);
        waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_errer), ShadowToast.getTextOfLatestToast());
        assertEquals("下  载", text(screen, R.id.activity_attachment_file_btn));
    }

    @Test
    public void deletedTicketAttachmentLeavesTheCommentAndTheServer() throws Exception {
        login();
        Attachment a = storeFile("报价单.pdf", "application/pdf", PDF);
        int commentId = storeInComment(a);
        AttachmentActivity screen = start(AttachmentActivity.class,
                new Intent().putExtra("attachment_info", a).putExtra("ticket_comment", commentId));
        assertEquals("删除", text(screen, R.id.tv_common_finish));
        click(screen, R.id.tv_common_finish);
        clickInDialog("删除");
        waitFor("the delete", screen::isFinishing);
        assertEquals(0, server.store.get("ticket_comments", commentId).getAsJsonArray("attachments").size());
        assertTrue(server.store.list("files").isEmpty() && server.store.list("attachments").isEmpty());
    }

    @Test
    public void attachmentWithoutAnAddressClosesAtOnce() throws Exception {
        login();
        AttachmentActivity screen = start(AttachmentActivity.class, new Intent().putExtra("attachment_info", new Attachment()));
        assertEquals("附件信息错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    private static byte[] png() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void ticketImagePreviewsSavesToTheGalleryAndDeletes() throws Exception {
        login();
        byte[] png = png();
        Attachment image = storeFile("现场照片.png", "image/png", png);
        int commentId = storeInComment(image);
        // an image reply of a ticket's conversation opens it (TicketReplyAdapter)
        SinglePreviewActivity preview = start(SinglePreviewActivity.class,
                new Intent().putExtra("attachmentInfo", image).putExtra("ticket_comment", commentId));
        File shown = new File(EweiCacheFileUtils.getImagePath(), image.contentUrl);
        waitFor("the image", shown::isFile);
        assertArrayEquals(png, Files.readAllBytes(shown.toPath()));

        click(preview, R.id.ll_common_more);
        clickInDialog("保存图片");
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(EweiFilePathUtils.getImgPath(), "现场照片.png");
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("the gallery scans the saved file", "file://" + saved.getPath(), sent.get(sent.size() - 1).getDataString());

        click(preview, R.id.ll_common_more);
        clickInDialog("删除图片");
        clickInDialog("删除");
        waitFor("the delete", preview::isFinishing);
        assertEquals(0, server.store.get("ticket_comments", commentId).getAsJsonArray("attachments").size());
    }

    @Test
    public void fileLinkedFromAnArticlePageDownloadsFromTheServer() throws Exception {
        login();
        Attachment a = storeFile("驱动安装说明.pdf", "application/pdf", PDF);
        ArticleDetailWebBrowserActivity page = start(ArticleDetailWebBrowserActivity.class,
                new Intent().putExtra("title", "如何安装打印机").putExtra("url", "/support/#/article/detail/1"));
        // the page's link answers with a file: the web view hands the download over with the server's headers
        String link = server.url() + "/attachment?contentUrl=" + a.contentUrl;
        HttpURLConnection head = (HttpURLConnection) new URL(link).openConnection();
        head.setRequestProperty("_token", EweiDeskInfo.getmToken());
        // its file name in UTF-8, as a web engine reads it
        String disposition = new String(head.getHeaderField("Content-Disposition").getBytes("ISO-8859-1"), "UTF-8");
        head.disconnect();
        shadowOf((WebView) page.findViewById(R.id.web_browser)).getDownloadListener()
                .onDownloadStart(link, "", disposition, "application/pdf", PDF.length);
        clickInDialog("确定");
        Intent asked = shadowOf(page).peekNextStartedActivity();
        assertTrue(asked.getBooleanExtra("is_all_url", false));
        AttachmentActivity screen = startNext(page, AttachmentActivity.class);
        assertEquals("驱动安装说明.pdf", text(screen, R.id.activity_attachment_file_name));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_common_finish).getVisibility()); // no delete
        assertArrayEquals(PDF, downloadAndOpen(screen));
    }
}
