package com.renvilia.logistics.agent.module.orderpay.entity;

/**
 * Each code is a different power of two, from 1 to 256, and is sent as product_type. They are not
 * declared in numeric order.
 */
public class WxProductType {
    //    付款单id	product_type	1 from    zcb_recharge     加油宝充值钱包
    public static final int ZCB_RECHARGE = 1;
    //    加油宝id	product_type	2
    public static final int YGB_ADD = 2;
    //    加油宝订单id	product_type	4
    public static final int YGB_ORDER = 4;
    //    异常申告单id	product_type	16             巨报
    public static final int JUBAO_DECLARE = 16;
    //    收票宝id	product_type	8        速票宝
    public static final int SPB = 8;
    //    代采货运保id	product_type	64       代采货运宝
    public static final int DCHYB = 64;
    //    运营货运网保id	product_type	32       运营货运网宝
    public static final int YYHYWNB = 32;
    //    货运保id	product_type	128       货运保
    public static final int HYNB = 128;

    //    支出宝
    public static final int ZCB_ORDER = 256;
}
