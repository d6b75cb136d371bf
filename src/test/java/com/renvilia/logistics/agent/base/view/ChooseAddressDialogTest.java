/*
 * Opens ChooseAddressDialog on a bare activity with three AddModel entries, taps the second row,
 * and checks the reported name, the check flags on the models and that the dialog closed.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plain Application replaces any application class the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseAddressDialogTest {

    @Test
    public void tappingAPlaceReportsItsNameChecksItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AddModel> provinces = new ArrayList<>();
        for (String name : new String[]{"广东省", "湖北省", "四川省"}) {
            AddModel model = new AddModel();
            model.setAdd(name);
            provinces.add(model);
        }
        final List<String> chosen = new ArrayList<>();
        // The dialog works on this same list, so the check flags can be read from provinces
        // afterwards.
        ChooseAddressDialog dialog = new ChooseAddressDialog(activity, provinces);
        dialog.show();
        // Set after show but before the tap, which is all the click needs.
        dialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String address) {
                chosen.add(address);
            }
        });
        // Lets the list lay out so row 1 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.views_rv_address);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, chosen.size());
        assertEquals("湖北省", chosen.get(0));
        // Only the tapped entry is flagged.
        assertTrue(provinces.get(1).isCheck());
        assertFalse(provinces.get(0).isCheck());
        // Choosing a place closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
