package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.model.payentity.AliPayEntity;
import com.jalvelia.say.net.basenet.BaseRequest;

/**
 * Places an Alipay order for a commodity at one price tier ("1", "2", "3"). The buyer is the
 * logged-in user, whose id the base adds (callers pass userId "0").
 */
public class GetAliPayRequest extends BaseRequest {
    public GetAliPayRequest(Context context, double price, String commodityId, String userId, String timeType) {
        super(context, "pay/aliPay.json", AliPayEntity.class);
        param("price", price);
        param("commodityId", commodityId);
        param("timeType", timeType);
    }
}
