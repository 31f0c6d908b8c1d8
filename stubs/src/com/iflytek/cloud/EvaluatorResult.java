package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's evaluation result: the result XML. */
public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
