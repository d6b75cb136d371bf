package com.renvilia.logistics.agent.module.quickprice;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ActivityPreparePriceBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen's data binding: its view model reaches the included title bar and its button. */
@RunWith(RobolectricTestRunner.class)
public class PreparePriceActivityTest {
    @Test
    public void titleFollowsTheViewModelAndTrialOpensTheCompensatePicker() {
        PreparePriceActivity activity = Robolectric.buildActivity(PreparePriceActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ActivityPreparePriceBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));

        binding.getViewModel().getTitleViewModel().getTitle().set("保费试算");
        binding.getViewModel().getTitleViewModel().getTitleVisible().set(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.toolbar_title_tv);
        assertEquals("保费试算", title.getText().toString());
        assertEquals(TextView.VISIBLE, title.getVisibility());

        ((ViewGroup) binding.getRoot()).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PricePickerSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PricePickerSelectActivity.COMPENSATE_LIMIT_TYPE, next.getStringExtra(PricePickerSelectActivity.SHOW_TYPE));

        activity.findViewById(R.id.toolbar_left_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
