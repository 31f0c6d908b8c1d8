package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Adding a free package: code 200 added, 406 already there.
 */
public class AddResResponse extends ResponseBase {
}
