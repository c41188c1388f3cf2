/*
 * Maps order states to the integer codes 0 to 7 and back. getOrderStateEnum scans values() in
 * declaration order and returns the first constant whose code matches.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单状态枚举类型
 */
public enum OrderStateEnum {

    // 未知
    None(0),

    // 待付款
    NonPayment(1),

    // 待付款取消
    NonPaymentCancel(2),

    // 已付款
    Paymented(3),

    // 已付款取消
    PaymentedCancel(4),

    // 待发货
    ToSend(5),

    // 交易成功
    SuccessfulTrade(6),

    // 交易关闭
    Closed(7);

    private OrderStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The initializer runs before the constructor body, so the 0 is always overwritten and each
     * constant keeps its declared code.
     */
    private int value = 0;

    /**
     * 根据int值获取枚举类型，找不到时返回null
     */
    public static final OrderStateEnum getOrderStateEnum(int value) {

        for (OrderStateEnum item : OrderStateEnum.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // An unknown code, such as 9, yields null rather than None, so callers must handle null.
        return null;
    }
}
