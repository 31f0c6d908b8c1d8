package com.jalvelia.say.net.response;

import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The commodities of one shop category, each with the user's purchase.
 */
public class ShopListResponse extends ResponseBase {

    private List<ShopListBean> data;

    public List<ShopListBean> getData() {
        return data;
    }
}
