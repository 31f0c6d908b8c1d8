package com.jalvelia.say.model.payentity;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * An Alipay order: status 200 and the order string to hand to PayTask.
 */
public class AliPayEntity extends ResponseBase {

    private int status;
    private String payString;

    public int getStatus() {
        return status;
    }

    public String getPayString() {
        return payString;
    }
}
