/*
 * Holds the catalogs of one commodity read from shop/getCatalogByCommodityId.json: a data list of
 * DataBean entries, each with an integer id and a name.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The catalogs (目录) of one commodity; code 200 when found.
 */
public class MuluResponse extends ResponseBase {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
