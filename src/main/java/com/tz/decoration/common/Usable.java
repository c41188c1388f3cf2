/*
 * Static helpers that judge a server response and check that a list has items.
 */
package com.tz.decoration.common;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.List;

public class Usable {

    /**
     * True for a response with code 200; otherwise its message, if any, is shown.
     */
    public static boolean ServiceCallSuccess(Context context, BaseEntity<?> result) {
        // A null result counts as a failure and shows nothing; any code other than 200 shows the
        // message only when that message is non-empty.
        if (result != null && result.getCode() == 200) {
            return true;
        }
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.showShort(context, result.getMessage());
        }
        return false;
    }

    public static boolean Valid(List<?> list) {
        return !ObjectJudge.isNullOrEmpty(list);
    }
}
