/*
 * Checks that both generated view bindings inflate their layouts through an activity's
 * LayoutInflater and bind the login, pay-web, commit and title views as non-null fields.
 */
package com.alvinex.hzzm.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each binding inflates its layout and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void bothBindingsBindTheirLayouts() {
        // The activity is built and set up so that its inflater carries the activity's context and
        // theme.
        LayoutInflater inflater = Robolectric.buildActivity(Activity.class).setup().get().getLayoutInflater();
        KyzhActivityMainBinding main = KyzhActivityMainBinding.inflate(inflater);
        assertNotNull(main.ivLogin);
        assertNotNull(main.tvPayWeb);
        KyzhActivityPostUserInfoBinding form = KyzhActivityPostUserInfoBinding.inflate(inflater);
        assertNotNull(form.btCommit);
        assertNotNull(form.titleView);
    }
}
