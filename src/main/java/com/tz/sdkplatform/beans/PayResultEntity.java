/*
 * Data holder wrapping one PayResultProperties, which starts as a default instance rather than
 * null.
 */
package com.tz.sdkplatform.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class PayResultEntity extends BaseEntity<PayResultEntity> {
    private PayResultProperties pay = new PayResultProperties();

    public PayResultProperties getPay() {
        return pay;
    }

    public void setPay(PayResultProperties pay) {
        this.pay = pay;
    }
}
