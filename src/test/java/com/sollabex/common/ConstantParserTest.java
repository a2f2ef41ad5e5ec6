/*
 * Saves one UserLocalObj through LitePal, reads and updates it through ConstantParser, and checks
 * that both the stored fields and the token follow that single row until the table is emptied.
 */
package com.sollabex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollabex.bean.UserLocalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The login session row: saved through LitePal, read by ConstantParser, cleared at relogin. */
@RunWith(RobolectricTestRunner.class)
public class ConstantParserTest {

    @Test
    public void savedUserIsTheSessionUntilDeleteAll() {
        UserLocalObj user = new UserLocalObj();
        user.setToken("bearer abc");
        user.setUserId(7);
        user.setJust_look(false);
        user.save();

        // A later login step reads the row back, fills more fields and saves it again (one row).
        UserLocalObj stored = ConstantParser.getUserLocalObj();
        assertEquals(7, stored.getUserId());
        stored.setGridId("g-12");
        stored.setIncidentas_reportings(true);
        // Saving the object that was read back updates its row rather than adding another, so the
        // next read still finds one row holding both the old and the new fields.
        stored.save();

        stored = ConstantParser.getUserLocalObj();
        assertEquals("g-12", stored.getGridId());
        assertEquals(true, stored.isIncidentas_reportings());
        assertEquals("bearer abc", ConstantParser.getTokent());

        LitePal.deleteAll(UserLocalObj.class);
        assertNull(ConstantParser.getUserLocalObj());
        // With no row left, the object getter gives null but the token getter gives an empty
        // string.
        assertEquals("", ConstantParser.getTokent());
    }
}
