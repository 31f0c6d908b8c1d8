package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ValidateTicketResponse;

/**
 * Validates a ticket of the school platform that a deep link brought.
 */
public class ValidateTicketRequest extends BaseRequest {

    public ValidateTicketRequest(Context context, String ticket) {
        super(context, "user/validateTicket.json", ValidateTicketResponse.class);
        param("ticket", ticket);
    }
}
