/*
 * Keeps the current user's base info in one static field shared by all callers for the whole
 * process. Callers must save it before reading it.
 */
package com.galtano.partybuild.repository;

import com.galtano.partybuild.bean.PartyUserBaseInfoBean;

public class PartyUserInfoManager {

    private static PartyUserBaseInfoBean sBaseInfoBean = null;

    public static void saveUserInfo(PartyUserBaseInfoBean baseInfo) {
        sBaseInfoBean = baseInfo;
    }

    public static PartyUserBaseInfoBean getUserInfo() {
        return sBaseInfoBean;
    }

    /**
     * Returns -1 when nothing has been saved yet, so callers can tell "no user info" apart from a
     * real status.
     */
    public static int getRecordStatus() {
        if (sBaseInfoBean != null) {
            return sBaseInfoBean.status;
        }
        return -1;
    }

    /**
     * Does nothing when no info has been saved, so a status set before saveUserInfo is lost.
     */
    public static void updateRecordStatus(int status) {
        if (sBaseInfoBean != null) {
            sBaseInfoBean.status = status;
        }
    }

}
