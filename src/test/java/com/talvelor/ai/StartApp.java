/*
 * Drives the app from its launcher against the local server: the splash, the self-hosted login
 * with the address, e-mail and password, and finally the main screen, saving a picture of each
 * screen. serverPort reads the port from the server's settings, so the address typed on the login
 * screen points at the running server. run walks the screens in a fixed order, and each step takes
 * up the activity the previous screen asked to start, so a screen that starts something else
 * breaks the chain. picture draws the whole window into a bitmap; the native graphics mode gives
 * real pixels to draw.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.login.LoginForEweiActivity;
import com.talvelor.ai.login.LoginSelectEweiActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs the replacement server on the port of its settings
 * (helpdesk.server.port) and the app from its launcher, as a user would: the splash, the self-hosted
 * login typed in (http, 127.0.0.1:PORT, e-mail, password), then the main screen. A PNG of each screen
 * goes to target/screens/. Run with: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Override
    protected int serverPort() {
        return Integer.parseInt(server.setting("helpdesk.server.port"));
    }

    private void picture(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero width
        // or height, so the activity must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens on first use; the assertion fails only when the directory neither
        // exists nor can be made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    @Test
    public void run() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        picture(splash, "1-splash");
        // Moves the main looper's clock on by 1.6 s so that whatever the splash posts with a delay
        // has run before startNext looks for the login screen.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        LoginActivity login = startNext(splash, LoginActivity.class);
        picture(login, "2-login");
        click(login, R.id.tv_login_for_ewei);
        LoginSelectEweiActivity select = startNext(login, LoginSelectEweiActivity.class);
        click(select, R.id.tv_login_ewei_http);
        // The scheme is picked by its label in the dialog that the http row opens.
        clickInDialog("http (不安全)");
        type(select, R.id.et_login_ewei_host, "127.0.0.1:" + serverPort());
        ((CheckBox) select.findViewById(R.id.cb)).setChecked(true);
        picture(select, "3-workbench-address");
        click(select, R.id.btn_login_ewei_next);
        // The next screen starts only once the server has answered the address check, so the test
        // waits for a queued start before taking it up.
        waitFor("the workbench check", () -> shadowOf(select).peekNextStartedActivity() != null);
        LoginForEweiActivity ewei = startNext(select, LoginForEweiActivity.class);
        type(ewei, R.id.et_login_username, server.setting("helpdesk.server.email"));
        type(ewei, R.id.et_login_pwd, server.setting("helpdesk.server.password"));
        picture(ewei, "4-login-for-workbench");
        click(ewei, R.id.btn_login_next);
        // Logging in is also a round trip to the server, so this waits the same way before the
        // main screen is started.
        waitFor("the main screen", () -> shadowOf(ewei).peekNextStartedActivity() != null);
        MainActivity main = startNext(ewei, MainActivity.class);
        // The title is filled in only when the user's data arrives, and settle gives later posts
        // time before the picture is taken.
        waitFor("the user's name", () -> text(main, R.id.mian_title_name).length() > 0);
        settle(500);
        picture(main, "5-main");
    }
}
