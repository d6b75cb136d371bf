/*
 * Shows InsuranceDialog, taps rows of its list and checks that the listener's onItemClick gets a
 * product id for the row rather than the row position.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.renvilia.logistics.agent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceDialogTest {

    @Test
    public void aTappedProductGivesItsProductIdAndAllGivesZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> ids = new ArrayList<>();
        InsuranceDialog dialog = new InsuranceDialog(activity);
        dialog.setOnDialogListener(new InsuranceDialog.OnDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClick(int position) {
                // Records every value in tap order for the single check at the end.
                ids.add(position);
            }
        });
        dialog.show();
        // Lets the shown dialog lay out its list before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.findViewById(R.id.views_lv_insurance);
        String person = activity.getString(R.string.person_insurance);
        // Finds the row whose item equals the person_insurance string instead of using a fixed
        // index; if no row matches, nothing is tapped and the check below fails with [0].
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (person.equals(list.getAdapter().getItem(i))) shadowOf(list).performItemClick(i);
        }
        shadowOf(list).performItemClick(0);
        // 14 comes from the matched row and 0 from row 0, in the order they were tapped.
        assertEquals("[14, 0]", ids.toString());
    }
}
