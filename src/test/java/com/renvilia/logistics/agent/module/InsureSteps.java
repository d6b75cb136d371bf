package com.renvilia.logistics.agent.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the insure forms: pick places, customers and photos, follow clause links. */
public final class InsureSteps {
    private InsureSteps() {
    }

    /** Opens a screen as the app starts it. */
    public static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The intent the activity started for the given screen (earlier ones are passed over). */
    public static Intent started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Taps a view and lets the main thread run (ButterKnife drops a second tap until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        BackendRule.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a place field and picks the place from the list dialog (waits for the list to come in). */
    public static void place(View field, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field);
        // Some forms fetch the list first and open the dialog when it arrives.
        BackendRule.waitFor("the list of " + name, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.views_rv_address);
        item(list, name).performClick();
    }

    /** The row of a list that shows this text, once it is there. */
    public static View item(RecyclerView list, String text) {
        View[] hit = new View[1];
        BackendRule.waitFor(text + " in the list", () -> {
            list.getAdapter().notifyDataSetChanged();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) hit[0] = list.getChildAt(i);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the add tile of an upload grid, picks a new photo from the gallery and returns the result to the screen. */
    public static void photo(Activity screen, RecyclerView grid) throws IOException {
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        assertNotNull("the add tile", tile);
        tap(tile.itemView);
        pick(screen);
    }

    /** In the photo source dialog that is open, chooses the gallery and hands back a new picture file. */
    public static void pick(Activity screen) throws IOException {
        pick(screen, 1);
    }

    /** In the photo source dialog that is open, chooses the gallery and hands back that many new picture files. */
    public static void pick(Activity screen, int count) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_pick_picture).performClick();
        Intent pick = started(screen, ISListActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) picked.add(picture(screen));
        Activity gallery = Robolectric.buildActivity(ISListActivity.class, new Intent(pick).putStringArrayListExtra(ISListActivity.EXTRA_PICKED, picked)).setup().get();
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    private static String picture(Activity screen) throws IOException {
        File file = File.createTempFile("photo", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the link of a clause text that covers these words. */
    public static void link(TextView text, String words) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(words);
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.getSpanStart(span) <= at + 1 && spanned.getSpanEnd(span) >= at + words.length()) {
                span.onClick(text);
                return;
            }
        }
        throw new AssertionError("no link on " + words);
    }

    /** Loads a page as the web view would (the stand-in's pay pages complete the payment when shown). */
    public static void load(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            while (in.read(new byte[4096]) > 0) {
            }
        }
    }
}
