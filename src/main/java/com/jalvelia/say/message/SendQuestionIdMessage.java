/*
 * Immutable event with code 4230 holding a module id and two positions, each set once in the
 * constructor and only read back through getters.
 */
package com.jalvelia.say.message;

import com.jalvelia.say.eventbus.EventCenter;

/**
 * 4230: a question was picked on the answer card; the paper turns to it.
 */
public class SendQuestionIdMessage extends EventCenter {

    private final String examModuleId;
    private final int tiganPosition;
    private final int timuPosition;

    public SendQuestionIdMessage(String examModuleId, int tiganPosition, int timuPosition) {
        // MessageBus hands every message to every subscriber, so this code is what tells this
        // message apart from the rest.
        super(4230);
        this.examModuleId = examModuleId;
        this.tiganPosition = tiganPosition;
        this.timuPosition = timuPosition;
    }

    public String getExamModuleId() {
        return examModuleId;
    }

    public int getTiganPosition() {
        return tiganPosition;
    }

    public int getTimuPosition() {
        return timuPosition;
    }
}
