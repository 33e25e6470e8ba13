/*
 * A plain holder for a code and a message, both fixed at construction. Tests compare the code
 * against server codes, HTTP statuses and the library's own numbers.
 */
package com.elvitro.adslib;

/**
 * An error code with its message, as ElviTroTool and the config request report them.
 */
public class MosError {
    /**
     * Either an HTTP status such as 404, a code from the config server, or one of the library's
     * own numbers.
     */
    private int errorCode;
    private String errorMsg;

    public MosError(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
