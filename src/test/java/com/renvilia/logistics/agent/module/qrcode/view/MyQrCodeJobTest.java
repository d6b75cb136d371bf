/*
 * Reaches the agent's invite QR code the way a user would: the splash screen leads to main, the
 * "mine" fragment (index 3) is shown, and its QR icon is tapped. The code's bitmap is read back
 * into pixels and decoded with ZXing, so the test checks the exact link drawn rather than only
 * that an image exists. Sharing is then checked through its toast.
 */
package com.renvilia.logistics.agent.module.qrcode.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Mine's QR icon opens the agent's invite QR code, which carries the agent's alias, and shares it. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsAndSharesTheInviteCode() throws Exception {
        backend.login();
        // Marks the app as already opened, so the splash goes on to start the main screen.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.startFragment(3);
        // Runs pending main-looper work so the fragment switch is finished before its icon is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_qr_code).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyQrCodeActivity.class.getName(), next.getComponent().getClassName());

        MyQrCodeActivity qr = Robolectric.buildActivity(MyQrCodeActivity.class, next).setup().get();
        // Assumes the image view holds a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The ARGB pixels are copied row by row (stride = width) into the array that
        // RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                // The app draws a bare code; without this hint the reader misses about one link in a hundred (the port varies).
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The link is built on `UrlConstant.baseHttpsUrl`, not on the fake backend's URL, and
        // carries the agent's alias as a query parameter.
        assertEquals(UrlConstant.baseHttpsUrl + "/m/#/home?alias=a13800138000&AppKey=YOUR_APP_KEY", link);

        qr.findViewById(R.id.tv_share_qr_code).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
