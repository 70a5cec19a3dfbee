// Stand-in for the ad SDK (not rebuilt here): why an init or a load failed.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public static final int NOT_INIT = 402;
    public static final int NO_POSITION = 403;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
