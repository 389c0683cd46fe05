package com.dalleria.common.history;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-in history database takes no record with a missing field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OPHistoryDBHelperTest {

    @Test
    public void recordWithEmptyFieldIsRefused() {
        OPHistoryDBHelper helper = new OPHistoryDBHelper(RuntimeEnvironment.getApplication());
        assertEquals(OPHistoryDBHelper.ERR_INVALID_PARAM, helper.insert("info", "", "name", "message", "hash"));
    }
}
