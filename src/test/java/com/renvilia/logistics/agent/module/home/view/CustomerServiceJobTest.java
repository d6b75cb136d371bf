/*
 * Checks that the home tab's service button starts a dial intent for the service number, whether
 * CALL_PHONE is granted or denied. Each test logs in, sets the permission on the shadow
 * application, launches through HomeJobTest.launch and reads the intent the tap started through
 * HomeJobTest.started.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.Manifest;
import android.content.Intent;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.launch;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's service button dials the service number, with or without the phone permission. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void serviceButtonDialsTheServiceNumber() {
        backend.login();
        // The permission is set before launch, so the activity sees it from its first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = launch();
        Intent dial = started(main, main.findViewById(R.id.iv_customer_service));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, and Android needs no
        // permission for that.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void withoutThePhonePermissionItStillDials() {
        backend.login();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = launch();
        // started returns null when the tap starts nothing, so a button that did nothing here
        // fails with a NullPointerException.
        assertEquals(Intent.ACTION_DIAL, started(main, main.findViewById(R.id.iv_customer_service)).getAction());
    }
}
