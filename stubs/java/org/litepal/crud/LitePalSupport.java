/*
 * Replacement for LitePal's model base class (not served by the registry): save() stores the
 * object's fields as one row through org.litepal.LitePal (see there). Only what this project calls.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    private transient long baseObjId;

    /** First call inserts a row; later calls, or calls on an object LitePal found, update it. */
    public boolean save() {
        // A failed insert throws here, where the library's save() returns false instead.
        baseObjId = LitePal.save(this, baseObjId);
        return baseObjId > 0;
    }

    /** Set by LitePal when it reads the object back from its row. */
    public void assignId(long id) {
        baseObjId = id;
    }
}
