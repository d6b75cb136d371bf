/*
 * A Robolectric test of the micro-site screens: WeiZhanActivity, its preview, the business card,
 * and the card's edit flow. Screens pass to each other through their started intents. next() turns
 * an intent into an activity, and back() returns a finished screen's result to its caller, so each
 * edit is seen both in the backend store and on the screens above it. The first case turns the
 * site switch off and changes the nickname with its length rules. The second shares the card,
 * offers certification for a blank name and uploads an avatar chosen through the gallery picker.
 */
package com.renvilia.logistics.agent.module.weizhan.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.view.UserAuthDialog;
import com.renvilia.logistics.agent.module.card.view.BusinessCardActivity;
import com.renvilia.logistics.agent.module.card.view.BusinessCardEditActivity;
import com.renvilia.logistics.agent.module.card.view.EditTextActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-site switch, its preview, the business card and editing the card's avatar, nickname and intro. */
@RunWith(RobolectricTestRunner.class)
public class WeiZhanJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view (the app's ButterKnife clicks ignore a second tap until the main looper has run). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Peeking first lets a wrong screen fail the test with a clear class comparison; only then is
     * the intent consumed and the activity built from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void back(Activity from, Activity to) {
        // Uses the caller's next for-result intent, so it must not have been consumed earlier; the
        // tests only peek it for that reason.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void switchesTheMicroSiteOffPreviewsItAndEditsTheNickname() {
        // The JsonObject is the store's own record, so later reads see what the app saves through
        // the backend.
        JsonObject agent = backend.store().agents.get(BackendRule.MOBILE);
        backend.login();
        WeiZhanActivity weiZhan = Robolectric.buildActivity(WeiZhanActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeiZhanActivity.class)).setup().get();
        assertEquals("小李", text(weiZhan, R.id.tv_nick_name));
        assertEquals("专注物流保险", text(weiZhan, R.id.tv_introduce));
        ToggleButton display = weiZhan.findViewById(R.id.tb_display);
        // The switch shows the served state (on), and turning it off is saved.
        waitFor("the switch's state", () -> display.isChecked());
        tap(weiZhan, R.id.tb_display);
        waitFor("the switch saved", () -> !agent.get("show_user_info").getAsBoolean());
        assertFalse(display.isChecked());

        tap(weiZhan, R.id.tv_preview);
        WeiZhanServiceActivity preview = next(weiZhan, WeiZhanServiceActivity.class);
        assertEquals("小李", text(preview, R.id.tv_nick_name));

        tap(weiZhan, R.id.tv_userinfo);
        // Peeked, not taken, so back() can later match the result to this intent.
        Intent editIntent = shadowOf(weiZhan).peekNextStartedActivityForResult().intent;
        BusinessCardEditActivity edit = Robolectric.buildActivity(BusinessCardEditActivity.class, editIntent).setup().get();
        assertEquals("李明", text(edit, R.id.tv_real_name));
        tap(edit, R.id.ll_nick_name);
        Intent nickIntent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        // The nickname screen is opened with the current nickname as its "edit_text" extra.
        assertEquals("小李", nickIntent.getStringExtra("edit_text"));
        EditTextActivity nick = Robolectric.buildActivity(EditTextActivity.class, nickIntent).setup().get();
        TextView field = nick.findViewById(R.id.edit_text);
        // Two spaces count as empty.
        field.setText("  ");
        tap(nick, R.id.toolbar_right_tv);
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        // Sixteen characters, one over the limit of 15, are refused with the length message.
        field.setText("一二三四五六七八九十一二三四五六");
        tap(nick, R.id.toolbar_right_tv);
        assertEquals("长度不能超过15", ShadowToast.getTextOfLatestToast());
        field.setText("老李");
        tap(nick, R.id.toolbar_right_tv);
        waitFor("the nickname saved", () -> nick.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老李", agent.get("nickname").getAsString());

        // Returns the nickname screen's result to the card editor, which then shows the new name.
        back(nick, edit);
        assertEquals("老李", text(edit, R.id.tv_nick_name));
        // Pressing back finishes the editor with a result, which back() then hands to the
        // micro-site screen.
        edit.onBackPressed();
        back(edit, weiZhan);
        assertEquals("老李", text(weiZhan, R.id.tv_nick_name));
        // The cached "agent" profile holds the new nickname too, not just the screens.
        assertEquals("老李", ((Agent) SpUtil.readObject(weiZhan, "agent")).getUserInfo().getNickname());
    }

    @Test
    public void theCardSharesAndItsAvatarIsUploaded() throws Exception {
        // A blank name makes the real-name row offer certification instead of an edit.
        backend.store().agents.get(BackendRule.MOBILE).addProperty("name", "");
        backend.login();
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessCardActivity.class)).setup().get();
        assertEquals("小李", text(card, R.id.tv_nick_name));
        assertEquals(BackendRule.MOBILE, text(card, R.id.tv_phone));
        // A QR code drawable is set on the card.
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable());
        tap(card, R.id.tv_share_qr_code);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap(card, R.id.iv_edit);
        BusinessCardEditActivity edit = Robolectric.buildActivity(BusinessCardEditActivity.class, shadowOf(card).getNextStartedActivityForResult().intent).setup().get();
        // No real name yet: the row offers certification.
        tap(edit, R.id.ll_real_name);
        // The dialog is dismissed so that getLatestDialog returns the avatar dialog in pick(), not
        // this one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserAuthDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // A real 60 by 60 PNG, so that the second pick has a file to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A path beside the real photo, but to a file that was never written, is refused before
        // any upload.
        pick(edit, new File(photo.getParent(), "gone.png").getPath());
        assertEquals("文件不存在，请修改文件路径", ShadowToast.getTextOfLatestToast());
        pick(edit, photo.getPath());
        waitFor("the avatar saved", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = backend.store().agents.get(BackendRule.MOBILE).get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(backend.backend().baseUrl() + "/res/file/"));
    }

    /** Picks a picture from the gallery (the picker stand-in hands back the path it is given). */
    private static void pick(BusinessCardEditActivity edit, String path) {
        tap(edit, R.id.ll_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_pick_picture).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        picker.putStringArrayListExtra(ISListActivity.EXTRA_PICKED, new ArrayList<>(Collections.singletonList(path)));
        ActivityController<ISListActivity> list = Robolectric.buildActivity(ISListActivity.class, picker).create();
        shadowOf(edit).receiveResult(picker, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
    }
}
