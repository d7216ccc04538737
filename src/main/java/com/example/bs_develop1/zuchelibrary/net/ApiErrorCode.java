package com.example.bs_develop1.zuchelibrary.net;

/**
 * Local error codes; they stay clear of the codes the server sends (201, 403, 502, ...).
 */
public class ApiErrorCode {
    //无网络
    public static final int ERROR_NO_INTERNET = 1001;
    //返回的数据格式不对
    public static final int ERROR_RESPONSE_PARAMS = 1002;
    //返回的数据为空
    public static final int ERROR_RESPONSE_DATA_NULL = 1003;
}
