// Stand-in for the payment SDK's order bean (com.xvx.sdk.payment, not served).
package com.xvx.sdk.payment.vo;

/**
 * hasPay() is the pay switch (AppConfigVO.isPaySwitch): the app sells VIP. It is not a purchase.
 */
public class OrderBeanV2 {

    public static boolean hasPay() {
        return true;
    }
}
