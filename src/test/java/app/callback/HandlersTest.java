/*
 * Checks that a BaseContextAction can be used as both a ContextAction and a LegacyHandler. An
 * anonymous subclass overrides only dispatch, which records its context and event. The inherited
 * handle must add nothing to the record, and isEnabled must return true.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.ContextEvent;
import model.LegacyRequest;
import model.LegacyResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    @Test
    public void actionOverridesDispatchAndKeepsTheEmptyLegacyHandle() {
        Context context = RuntimeEnvironment.getApplication();
        ContextEvent event = new ContextEvent();
        List<Object> seen = new ArrayList<>();
        BaseContextAction action = new BaseContextAction() {
            @Override
            public void dispatch(Context ctx, ContextEvent e) {
                seen.add(ctx);
                seen.add(e);
            }
        };

        ContextAction asAction = action;
        LegacyHandler asHandler = action;
        asAction.dispatch(context, event);
        // The seen list still holds only dispatch's two entries afterwards, which shows the
        // inherited handle does not route into dispatch.
        asHandler.handle(context, new LegacyRequest(), new LegacyResult());

        assertEquals(List.of(context, event), seen);
        assertTrue(action.isEnabled());
    }
}
