package com.jalvelia.say.model.usercenter;

/**
 * A splash ad: its image and the page it opens.
 */
public class AdBean {

    private String imgUrl;
    private String webUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
