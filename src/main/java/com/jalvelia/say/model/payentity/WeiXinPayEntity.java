/*
 * Answer to a WeChat Pay order: an int status next to the inherited code and message, and a nested
 * block with the six values that build the client's payment request.
 */
package com.jalvelia.say.model.payentity;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * A WeChat Pay order: status 200 and the fields of the PayReq.
 */
public class WeiXinPayEntity extends ResponseBase {

    private int status;
    /**
     * Null if the JSON has no appPayResponse object. The nested fields are all strings, timeStamp
     * included, so each is passed on exactly as the server sent it.
     */
    private WXPAYEntity appPayResponse;

    public int getStatus() {
        return status;
    }

    public WXPAYEntity getAppPayResponse() {
        return appPayResponse;
    }

    public static class WXPAYEntity {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
