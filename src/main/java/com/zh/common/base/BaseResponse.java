package com.zh.common.base;

/**
 * Common part of every server answer. The JSON envelope (every answer except file downloads,
 * always HTTP 200):
 * <pre>
 * {"code":200,"msg":"ok","resultCode":0,
 *  "data":{"resultCode":0,"errMsg":"","bussData":&lt;payload&gt;,"count":&lt;rows&gt;,"pageCount":&lt;pages&gt;}}
 * </pre>
 * code 200 = success, 401 = session unknown or ended, anything else (500) = business failure
 * named by resultCode (10001 e-mail registered, 10004 wrong e-mail/password or serial already
 * bound, 10005 account disabled, 10007 wrong e-mail code) with msg as its text; data.resultCode
 * repeats resultCode. A soft "no" is code 200 with data.bussData false and data.errMsg the text.
 * count/pageCount only on paged answers. Each bean declares its own {@code data} field.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private int resultCode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }
}
