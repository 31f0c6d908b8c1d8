package com.jalvelia.say.message;

import com.jalvelia.say.eventbus.EventCenter;

/**
 * 4231: a new playing speed, as progress 0..120 (speed = progress / 100 + 0.8).
 */
public class ChangeProgressMessage extends EventCenter {

    private final int progress;

    public ChangeProgressMessage(int progress) {
        super(4231);
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
