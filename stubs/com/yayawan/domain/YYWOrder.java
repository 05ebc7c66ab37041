/* Stand-in for the yayawan channel SDK's YYWOrder (not the real SDK): only the constructor this project calls. */
package com.yayawan.domain;

public class YYWOrder {
    private final String orderId;
    private final String goods;
    private final long money;
    private final String ext;

    public YYWOrder(String orderId, String goods, long money, String ext) {
        this.orderId = orderId;
        this.goods = goods;
        this.money = money;
        this.ext = ext;
    }
}
