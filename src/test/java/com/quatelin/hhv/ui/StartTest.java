/*
 * Robolectric tests of what the app shows first: after start() the LANDING screen carries its
 * icon, the device model in its header, the connection prompts and the QR scan button. The second
 * test stores a value that cannot be decrypted under the Realm key's preference name, drops the
 * app component and starts again, expecting LANDING and a new stored value.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.HhvApp;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.local.PreferencesHelper;
import com.quatelin.hhv.injection.module.ApplicationModule;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startShowsLandingAvailable() {
        start();
        assertEquals("LANDING", screen());
        assertTrue(shown(R.id.image_landing_icon));
        assertEquals(app().getString(R.string.available_as, Build.MODEL), text(R.id.text_header_landing));
        assertEquals(app().getString(R.string.msg_connection_required), text(R.id.text_sub_landing));
        assertEquals(app().getString(R.string.msg_connection_required_2), text(R.id.text_body_landing));
        assertEquals(app().getString(R.string.action_scan_qr_code), text(R.id.button_landing_action));
        assertTrue(shown(R.id.button_landing_action));
    }

    @Test
    public void aStoredKeyThatCannotBeDecryptedIsMadeAnew() {
        start();
        PreferencesHelper preferences = data().getPreferencesHelper();
        preferences.setSharedPreferenceString(ApplicationModule.getRealmPrefName(), "bm90IGEga2V5");
        // Clearing the component keeps the second start() from reusing the first one's; the last
        // assertion then checks that the bad value was overwritten rather than left in place.
        HhvApp.getInstance().setComponent(null);
        start();
        assertEquals("LANDING", screen());
        assertNotEquals("bm90IGEga2V5", preferences.getSharedPreferenceString(ApplicationModule.getRealmPrefName(), null));
    }
}
