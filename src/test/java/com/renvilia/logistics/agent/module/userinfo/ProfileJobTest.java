/*
 * A Robolectric test of the profile flow started from the fourth (我的) tab of MainActivity. The
 * first case opens UserInfoActivity and changes the avatar through the gallery picker, then the
 * nickname and intro through their edit screens, checking each value in the backend store. The
 * second case seeds an empty real name, which makes the main screen ask for one, and then checks
 * the refusals of blank input and of a missing photo file. The started() and start() helpers turn
 * each started intent into the next screen, and tap() idles the main looper after each click.
 */
package com.renvilia.logistics.agent.module.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.module.authsuccess.view.AuthSuccessActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.userinfo.view.EditUserIntroActivity;
import com.renvilia.logistics.agent.module.userinfo.view.EditUserNameActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile from 我的 — avatar from the gallery, nickname and intro; the real name asked for when missing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void mineOpensTheProfileWhichSavesAvatarNicknameAndIntro() throws Exception {
        // The seeded agent is complete, so the main screen asks for nothing on opening.
        backend.login();
        Activity main = mine();
        // This agent is seeded as certified, so the certification entry opens the success screen
        // rather than the form.
        tap(main.findViewById(R.id.tv_auth));
        started(main, AuthSuccessActivity.class);
        tap(main.findViewById(R.id.tv_nick));
        // The screen is built from the very intent MainActivity started, so it gets the same
        // extras.
        UserInfoActivity info = start(started(main, UserInfoActivity.class), UserInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        BackendRule.waitFor("the profile", () -> "小李".equals(name.getText().toString()));
        assertEquals("专注物流保险", ((TextView) info.findViewById(R.id.tv_intro)).getText().toString());

        tap(info.findViewById(R.id.ll_head));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_pick_picture));
        Intent pick = started(info, ISListActivity.class);
        // The gallery is launched with the app's own pick intent, plus one real picked file, and
        // its result is handed back to the profile screen the same way the system would return it.
        Activity gallery = Robolectric.buildActivity(ISListActivity.class, new Intent(pick)
                .putStringArrayListExtra(ISListActivity.EXTRA_PICKED, new ArrayList<>(Collections.singletonList(photo(info))))).setup().get();
        shadowOf(info).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        BackendRule.waitFor("the avatar upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A stored avatar beginning with the backend's /res/file/ path shows the picked file was
        // uploaded.
        assertTrue(agent("avatar").startsWith(backend.backend().baseUrl() + "/res/file/"));

        tap(info.findViewById(R.id.ll_name));
        Intent editName = started(info, EditUserNameActivity.class);
        EditUserNameActivity nameScreen = start(editName, EditUserNameActivity.class);
        ((EditText) nameScreen.findViewById(R.id.edit_text_name)).setText("小王");
        save(nameScreen);
        assertEquals("小王", agent("nickname"));
        // The name screen's result is given back with no data; the profile screen must reload to
        // show the new nickname.
        shadowOf(info).receiveResult(editName, Activity.RESULT_OK, null);
        BackendRule.waitFor("the new nickname", () -> "小王".equals(name.getText().toString()));

        tap(info.findViewById(R.id.ll_intro));
        Intent editIntro = started(info, EditUserIntroActivity.class);
        EditUserIntroActivity introScreen = start(editIntro, EditUserIntroActivity.class);
        EditText intro = introScreen.findViewById(R.id.edit_text_intro);
        // The intro screen opens filled with the current intro.
        assertEquals("专注物流保险", intro.getText().toString());
        intro.setText("十年物流保险经验");
        save(introScreen);
        assertEquals("十年物流保险经验", agent("intro"));
    }

    @Test
    public void aMissingRealNameIsAskedForAndEmptyInputIsRefused() {
        // An empty real name is what makes the main screen ask for one as soon as it opens.
        backend.store().agents.get(BackendRule.MOBILE).addProperty("realname", "");
        backend.login();
        Activity main = mine();
        Intent ask = started(main, EditUserNameActivity.class);
        EditUserNameActivity realName = start(ask, EditUserNameActivity.class);
        // Back is ignored here: the real name cannot be skipped.
        realName.onBackPressed();
        assertFalse(realName.isFinishing());
        tap(realName.findViewById(R.id.toolbar_right_tv));
        assertEquals("真实姓名不为空", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.edit_text_name)).setText("王五");
        save(realName);
        assertEquals("王五", agent("realname"));

        // Extra "edit_which" set to 1 opens the nickname variant; a nickname of a single space is
        // refused the same as an empty one.
        EditUserNameActivity nick = start(new Intent().putExtra("edit_which", 1).putExtra("nick_name", " "), EditUserNameActivity.class);
        tap(nick.findViewById(R.id.toolbar_right_tv));
        assertEquals("用户名不为空", ShadowToast.getTextOfLatestToast());
        // An intro screen started with no extras is refused with the same empty-input message when
        // saved.
        tap(start(new Intent(), EditUserIntroActivity.class).findViewById(R.id.toolbar_right_tv));
        assertEquals("用户名不为空", ShadowToast.getTextOfLatestToast());

        // A photo path that names no file is refused before anything is uploaded.
        UserInfoActivity info = start(new Intent(), UserInfoActivity.class);
        tap(info.findViewById(R.id.ll_head));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_take_picture));
        // The camera result names a path in the cache directory where no file was written.
        shadowOf(info).receiveResult(started(info, ISCameraNoCropActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("result", new File(info.getCacheDir(), "none.jpg").getPath()));
        assertEquals("文件不存在，请修改文件路径", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.backend().calls.contains("POST /res/file/upload"));
        // Exactly one channel update is expected across this test, so the refused nickname, intro
        // and photo must not have sent any.
        assertEquals(1, Collections.frequency(backend.backend().calls, "POST /v1/cmn/biz/channel/update"));
    }

    /** The main screen on its 我的 tab. */
    private static Activity mine() {
        // Selecting tab index 3 loads its fragment, so the wait is for the nickname view to exist
        // before the activity is returned.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_bottom)).getTabAt(3).select();
        BackendRule.waitFor("the 我的 tab", () -> main.findViewById(R.id.tv_nick) != null);
        return main;
    }

    private static void save(Activity screen) {
        // Saving waits until the screen finishes, and then expects the success toast and
        // RESULT_OK.
        tap(screen.findViewById(R.id.toolbar_right_tv));
        BackendRule.waitFor("the save", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** A click; then the posted work runs (ButterKnife takes no second click before that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String agent(String field) {
        return backend.store().agents.get(BackendRule.MOBILE).get(field).getAsString();
    }

    private static String photo(Activity activity) throws Exception {
        // A real 4 by 4 PNG in the cache directory gives the upload an existing file to send.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The intent the activity started for the given screen (earlier ones are passed over). */
    static Intent started(Activity from, Class<?> screen) {
        // Started intents are consumed as they are read, so intents for other screens, or with no
        // component, are dropped along the way. If none matches, the test fails.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /**
     * Builds and sets up the screen with the given intent, as if it had just been launched.
     */
    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
