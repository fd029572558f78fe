// Stand-in for the payment SDK's order bean (com.xvx.sdk.payment, not served).
package com.xvx.sdk.payment.vo;

/**
 * hasPay() is the pay switch AppConfigVO.isPaySwitch() reads: whether the app sells VIP, so that
 * VIP-only functions show their badges and go through the VIP prompt and PayUtils. It says
 * nothing about a purchase: none can complete here, so no user holds VIP.
 */
public class OrderBeanV2 {

    public static boolean hasPay() {
        return true;
    }
}
