/*
 * Walks address management end to end against BackendRule's in-memory store. Each screen is built
 * from the intent the previous screen started, results are handed back with receiveResult, and
 * each step is checked both on screen and in the store's addresses collection. A local content
 * provider answers the contact lookup, and the latest alert dialog is confirmed for the region
 * picker and for deletes. The other tests cover the field checks in save order, the reload after
 * setting a default on page 2, and a region with no district.
 */
package com.renvilia.logistics.agent.module.address;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.address.view.EditAddressActivity;
import com.renvilia.logistics.agent.module.address.view.SetAddressActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's address row → the address list: add (phone from a contact, region from the picker), edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        backend.login();
        // Registers the Contacts provider below under the contacts authority so the contact pick
        // reads its rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_address).performClick();
        // Built from the intent the address row started, the way the app would open it.
        SetAddressActivity list = Robolectric.buildActivity(SetAddressActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        // The store starts with a single address, so one row means the first load is done.
        BackendRule.waitFor("the list", () -> rows.getChildCount() == 1);
        assertEquals("李明", ((TextView) row(rows, 0).findViewById(R.id.views_tv_recipients)).getText().toString());

        list.findViewById(R.id.tv_add_address).performClick();
        // Kept so the add result can be sent back to this exact request later.
        Intent openAdd = shadowOf(list).getNextStartedActivity();
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class, openAdd).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
        add.findViewById(R.id.iv_add_phone).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact URI ends in 5, and the provider answers +86 139 0013 9000 for it; the
        // field shows 13900139000, so the screen drops the +86 prefix and the spaces.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("13900139000", ((EditText) add.findViewById(R.id.edit_phone)).getText().toString());
        add.findViewById(R.id.ll_region).performClick();
        // Accepts whatever the region picker has selected; the store keeps the province as 湖北,
        // while the label adds the 省 and 市 suffixes.
        confirm();
        assertEquals("湖北省武汉市江岸", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_address)).setText("解放大道200号");
        save(add);
        JsonObject added = address("张三");
        assertEquals("湖北", added.get("province").getAsString());
        assertEquals("13900139000", added.get("mobile").getAsString());
        // A new address from the add screen is stored as not primary.
        assertFalse(added.get("is_primary").getAsBoolean());
        // RESULT_OK on the add request makes the list reload, which brings the second row.
        shadowOf(list).receiveResult(openAdd, Activity.RESULT_OK, null);
        BackendRule.waitFor("the new row", () -> rows.getChildCount() == 2);

        // Row 1 is the address just added, after the seeded one.
        row(rows, 1).findViewById(R.id.views_tv_edit).performClick();
        Intent openEdit = shadowOf(list).getNextStartedActivity();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, openEdit).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_address)).setText("解放大道300号");
        ((ToggleButton) edit.findViewById(R.id.tb_set_default)).setChecked(true);
        save(edit);
        assertEquals("解放大道300号", address("张三").get("street").getAsString());
        // Making one address primary clears the flag on the other one in the store, so only one
        // stays primary.
        assertTrue(address("张三").get("is_primary").getAsBoolean());
        assertFalse(address("李明").get("is_primary").getAsBoolean());

        shadowOf(list).receiveResult(openEdit, Activity.RESULT_OK, null);
        // The reload shows once row 0, the seeded address, has its default box unchecked.
        BackendRule.waitFor("the reload", () -> !((CheckBox) row(rows, 0).findViewById(R.id.views_cb_default)).isChecked());
        // Tapping a row's default box sets the default straight through the backend, with no edit
        // screen.
        row(rows, 0).findViewById(R.id.views_cb_default).performClick();
        BackendRule.waitFor("the default", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(address("李明").get("is_primary").getAsBoolean());

        row(rows, 1).findViewById(R.id.views_tv_delete).performClick();
        // Delete asks first, and nothing is removed until the alert is confirmed.
        confirm();
        BackendRule.waitFor("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store().collection("addresses").size());
        ((RefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadmore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingOrBadFieldIsNamed() {
        backend.login();
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // An add screen built without intent extras hides the set-default row.
        assertEquals(View.GONE, add.findViewById(R.id.ll_set_default).getVisibility());
        String[] messages = {"请输入姓名", "手机号有误", "请选择所在地区", "请输入详细地址"};
        for (int step = 0; step < messages.length; step++) {
            if (step == 1) ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
            if (step == 2) ((EditText) add.findViewById(R.id.edit_phone)).setText("13900139000");
            if (step == 3) {
                add.findViewById(R.id.ll_region).performClick();
                confirm();
                ((EditText) add.findViewById(R.id.edit_address)).setText("解放大道");
            }
            add.findViewById(R.id.toolbar_right_tv).performClick();
            assertEquals(messages[step], ShadowToast.getTextOfLatestToast());
        }
        // No add request reaches the backend while any check fails.
        assertFalse(backend.backend().calls.contains("POST /v1/cmn/useraddress/add"));
    }

    @Test
    public void settingADefaultAfterLoadMoreReloadsThePageInsteadOfAddingIt() {
        // Ten copies of the seeded address, with ids 701 to 710 and none primary, make 11
        // addresses in all.
        for (int i = 1; i <= 10; i++) {
            JsonObject address = backend.store().collection("addresses").get(0).getAsJsonObject().deepCopy();
            address.addProperty("id", 700 + i);
            address.addProperty("recipients", "收件人" + i);
            address.addProperty("is_primary", false);
            backend.store().collection("addresses").add(address);
        }
        backend.login();
        SetAddressActivity list = Robolectric.buildActivity(SetAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        // Page 1 holds 10 of the 11, so load more brings the 11th.
        BackendRule.waitFor("page 1", () -> rows.getAdapter().getItemCount() == 10);
        ((RefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadmore();
        BackendRule.waitFor("page 2", () -> rows.getAdapter().getItemCount() == 11);
        row(rows, 1).findViewById(R.id.views_cb_default).performClick();
        // Setting a default after load more reloads from page 1, so the count drops back to 10
        // instead of growing.
        BackendRule.waitFor("the reload", () -> rows.getAdapter().getItemCount() != 11);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Row 1 shows as the default after the reload.
        assertTrue(((CheckBox) row(rows, 1).findViewById(R.id.views_cb_default)).isChecked());
    }

    @Test
    public void anAddressWithoutADistrictEditsWithoutNullInTheRegion() {
        // The seeded address is changed in place, with its district key removed, before the list
        // loads it.
        JsonObject address = backend.store().collection("addresses").get(0).getAsJsonObject();
        address.addProperty("province", "湖北");
        address.addProperty("city", "武汉");
        address.remove("district");
        backend.login();
        SetAddressActivity list = Robolectric.buildActivity(SetAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        BackendRule.waitFor("the list", () -> rows.getChildCount() == 1);
        row(rows, 0).findViewById(R.id.views_tv_edit).performClick();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Province and city with their suffixes and nothing after them; the missing district must
        // not show up as text.
        assertEquals("湖北省武汉市", ((TextView) edit.findViewById(R.id.tv_region)).getText().toString());
    }

    /**
     * A save counts only if the screen finishes, shows the saved toast and returns RESULT_OK to
     * the list.
     */
    private static void save(Activity screen) {
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // Finishing waits on the backend reply, so the test polls for it.
        BackendRule.waitFor("the save", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The latest alert's positive button (the dialog handles it through the main looper). */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rows, int position) {
        // Only rows that are laid out have a holder; an off-screen position gives null, and this
        // line then throws.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks the address up in the store by recipient name so the checks read what the backend
     * saved; fails the test if no address matches.
     */
    private JsonObject address(String recipients) {
        for (JsonElement e : backend.store().collection("addresses")) {
            if (e.getAsJsonObject().get("recipients").getAsString().equals(recipients)) return e.getAsJsonObject();
        }
        throw new AssertionError("no address of " + recipients);
    }

    /** The contacts app as the picker's host: contact 5 with one number, written the international way. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone queries are told apart by the Phone content URI prefix; any other query is a
            // contact lookup.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // args[0] is the contact id from the selection; only contact 5 gets a number, in
            // international form, so the screen's number clean-up is exercised.
            if (phones && "5".equals(args[0])) cursor.addRow(new Object[]{"+86 139 0013 9000"});
            // A contact lookup returns one row whose id is the URI's last segment.
            if (!phones) cursor.addRow(new Object[]{uri.getLastPathSegment(), "张三"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
