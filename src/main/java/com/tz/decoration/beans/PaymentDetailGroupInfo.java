/*
 * Holds one group position index, which starts at zero.
 */
package com.tz.decoration.beans;

public class PaymentDetailGroupInfo {
    /**
     * 对应的父列表Group位置
     */
    private int position = 0;
}
