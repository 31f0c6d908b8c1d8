/*
 * The answer of app/ads.json: the shared code and message plus a data list of AdBean entries.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.usercenter.AdBean;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

public class AdResponse extends ResponseBase {

    private List<AdBean> data;

    public List<AdBean> getData() {
        return data;
    }
}
