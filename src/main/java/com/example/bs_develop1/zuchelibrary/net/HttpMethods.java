/*
 * Sends requests to the rental API through Retrofit over a shared OkHttp client, and routes each
 * reply to a caller's listener or to a common error handler. initCookieHandler must run first: it
 * sets up the static client builder with a token header interceptor, a cookie jar and a connect
 * timeout, and the private constructor behind getInstance builds the client from it. Each post
 * method checks the network, finds the CloudAPIService method with the given name by reflection
 * and builds a JSON or multipart body. It then enqueues the call with a MyCallback, which parses
 * the reply into Result, stores or clears the token on login and logout, and picks onSuccess,
 * onFailed or ApiErrorHelper. The token in SharePreferenceUtil, Const.is_login_state and the last
 * enqueued call are shared across all requests.
 */
package com.example.bs_develop1.zuchelibrary.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.example.bs_develop1.zuchelibrary.bean.Result;
import com.example.bs_develop1.zuchelibrary.common.Const;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class HttpMethods {
    /**
     * Null until initCookieHandler runs; the constructor calls build() on it, so calling
     * getInstance before initCookieHandler throws a NullPointerException.
     */
    private static OkHttpClient.Builder httpClientBuilder;
    /**
     * The same instance is both the client's cookie jar and what logout clears, so clearing it
     * affects every later request.
     */
    private static CookiesManager cookiesManager;

    /**
     * onSuccess receives the "d" field of the parsed Result as a string, not the whole reply body.
     */
    public interface IResponseListener {
        void onSuccess(String methodName, String resultJsonObject);

        void onFailed(String methodName, Exception e);
    }

    public interface CallbackListenre {
        void onSuccessCallback(String methodName, String resultJsonObject);

        void onFailedCallback(String methodName, Exception e);
    }

    /**
     * Set by postNormalRequest for the method names "login" and "logout", and cleared by
     * resetMemberVar at the start of each request and at the end of each MyCallback.
     */
    private boolean islogout;
    private boolean islogin;

    private CloudAPIService apiService;
    /**
     * Holds only the most recently enqueued call, so cancel() can stop just that one; each new
     * request overwrites it.
     */
    private Call<ResponseBody> asyncRequest;
    private Context context;

    private static MyLog myLog = new MyLog(HttpMethods.class);

    public static void initCookieHandler(Context context) {
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain)
                            throws IOException {
                        // The token is read from preferences on every request rather than once, so
                        // a token saved after login applies to later calls without rebuilding the
                        // client.
                        Request originalRequest = chain.request();
                        String token = (String) SharePreferenceUtil.get(context, "token", "");
                        myLog.i("intercept1: " + (token.isEmpty() ? "no token" : "token present"));
                        // OkHttp rejects header values that contain line breaks, so newlines in
                        // the stored token are stripped before the header is added.
                        token = token.replace("\n", "");
                        myLog.i("intercept2: " + (token.isEmpty() ? "no token" : "token present"));

                        Request request = null;

                        // If building the header still fails, the request goes out without a Token
                        // header instead of failing; when no token is stored, an empty Token
                        // header is sent.
                        try {
                            request = originalRequest.newBuilder()
                                    .addHeader("Token", token)
                                    .build();
                        } catch (Exception e) {
                            e.printStackTrace();
                            request = originalRequest.newBuilder()
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                });

        cookiesManager = new CookiesManager(context);
        httpClientBuilder.cookieJar(cookiesManager);
        // Only the connect timeout is set, to 15 seconds; read and write timeouts keep OkHttp's
        // defaults.
        httpClientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);

    }

    /**
     * Clears the session on the client side only: cookies, the stored token and the global login
     * flag. It sends no request to the server.
     */
    public void logout() {
        if (cookiesManager != null) {
            cookiesManager.removeAllCookies();
        }
        SharePreferenceUtil.put(context, "token", "");
        Const.is_login_state = false;
    }

    private HttpMethods(Context context) {

        Retrofit r = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                // The system property "zuche.base_url" points the app at another server.
                .baseUrl(System.getProperty("zuche.base_url", "https://api.rental.example:8009/"))
                // Listeners touch views, so replies are handed to them on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // Builds the proxy whose methods the post methods look up by name with getDeclaredMethod.
        apiService = r.create(CloudAPIService.class);

        this.context = context;
    }

    private static HttpMethods instance;

    /**
     * Lazy singleton without synchronization; the Context from the first call is kept for the
     * instance's lifetime and later contexts are ignored.
     */
    public static HttpMethods getInstance(Context context) {
        if (instance == null)
            instance = new HttpMethods(context);
        return instance;
    }

    private void resetMemberVar() {
        //重置
        islogin = false;
        islogout = false;
    }


    /**
     * Looks up a service method taking (Map, MultipartBody), so params are passed both as the Map
     * argument and as form parts inside the body.
     */
    private void postMutilRequest(String methodName, HashMap<String, String> params, List<File> imgs,
                                  IResponseListener listener, boolean handError, FileType fileType) {
        resetMemberVar();
        // With no network no request is made: the listener gets the failure only when handError is
        // true, otherwise the common handler shows it.
        if (!CommonUtil.hasNetWork(context)) {
            //没有网络
            if (listener != null && handError) {
                listener.onFailed(methodName, new ApiException(ApiErrorCode.ERROR_NO_INTERNET, "无网络"));
            } else {
                ApiErrorHelper.handCommonError(context, new ApiException(ApiErrorCode
                        .ERROR_NO_INTERNET, "无网络"));
            }
            return;
        }


        Class serviceClazz = apiService.getClass();
        try {
            // getDeclaredMethod needs an exact match of name and parameter types. On a missing or
            // failing method the error is only printed and no callback runs.
            Method method = serviceClazz.getDeclaredMethod(methodName, Map.class, MultipartBody.class);
            Call<ResponseBody> asyncRequest = (Call<ResponseBody>) method.invoke(apiService, params, filesToMultipartBody(imgs, params, "file", fileType));

            asyncRequest.enqueue(new MyCallback(methodName, listener, handError));
            this.asyncRequest = asyncRequest;

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            resetMemberVar();
        }
    }

    /**
     * Same flow as postMutilRequest, but the service method takes only a MultipartBody, so params
     * reach the server only as form parts.
     */
    private void postMutilRequestJustForBody(String methodName, HashMap<String, String> params, List<File> imgs,
                                             IResponseListener listener, boolean handError, FileType fileType) {
        resetMemberVar();
        if (!CommonUtil.hasNetWork(context)) {
            //没有网络
            if (listener != null && handError) {
                listener.onFailed(methodName, new ApiException(ApiErrorCode.ERROR_NO_INTERNET, "无网络"));
            } else {
                ApiErrorHelper.handCommonError(context, new ApiException(ApiErrorCode
                        .ERROR_NO_INTERNET, "无网络"));
            }
            return;
        }

        Class serviceClazz = apiService.getClass();
        try {
            Method method = serviceClazz.getDeclaredMethod(methodName, MultipartBody.class);
            Call<ResponseBody> asyncRequest = (Call<ResponseBody>) method.invoke(apiService, filesToMultipartBody(imgs, params, "file", fileType));

            asyncRequest.enqueue(new MyCallback(methodName, listener, handError));
            this.asyncRequest = asyncRequest;

        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            resetMemberVar();
        }
    }

    /**
     * Wraps one file in a list. A null img reaches file.getName() while the body is built and
     * throws.
     */
    public void postMutilIMGRequest(String methodName, HashMap<String, String> params, File img, IResponseListener
            listener, boolean handError) {
        List<File> files = new ArrayList<>();
        files.add(img);
        postMutilRequest(methodName, params, files, listener, handError, FileType.image);
    }

    /**
     * Defaults handError to true, so failures go to the listener.
     */
    public void postMutilIMGRequest(String methodName, HashMap<String, String> params, File img, IResponseListener
            listener) {
        postMutilIMGRequest(methodName, params, img, listener, true);
    }


    public void postMutilRequestJustForBody(String methodName, HashMap<String, String> params, File img,
                                            IResponseListener listener, boolean handError) {

        List<File> files = new ArrayList<>();
        files.add(img);
        postMutilRequestJustForBody(methodName, params, files, listener, handError, FileType.image);
    }

    public void postMutilRequestJustForBody(String methodName, HashMap<String, String> params, File img,
                                            IResponseListener listener) {
        postMutilRequestJustForBody(methodName, params, img, listener, true);
    }

    public void postMutilIMGsRequest(String methodName, HashMap<String, String> params, List<File> imgs, IResponseListener listener, boolean handError) {
        postMutilRequest(methodName, params, imgs, listener, handError, FileType.image);
    }

    public void postMutilIMGsRequest(String methodName, HashMap<String, String> params, List<File> imgs, IResponseListener listener) {
        postMutilIMGsRequest(methodName, params, imgs, listener, true);
    }

    /**
     * The extra Bundle is handed to MyCallback, and handError chooses between the listener and
     * ApiErrorHelper for failures.
     */
    public void postNormalRequest(String methodName, JSONObject params, IResponseListener listener, Bundle extra, boolean handError) {
        resetMemberVar();
        if (!CommonUtil.hasNetWork(context)) {
            //没有网络
            if (listener != null && handError) {
                listener.onFailed(methodName, new ApiException(ApiErrorCode.ERROR_NO_INTERNET, "无网络"));
            } else {
                ApiErrorHelper.handCommonError(context, new ApiException(ApiErrorCode
                        .ERROR_NO_INTERNET, "无网络"));
            }
            return;
        }

        // Switching on a null String throws, so the name is checked first; only "login" and
        // "logout" set a flag.
        if (!TextUtils.isEmpty(methodName)) {
            switch (methodName) {
                case "login":
                    islogin = true;
                    break;
                case "logout":
                    islogout = true;
                    break;
            }
        }

        Class serviceClazz = apiService.getClass();
        try {
            // The service method must take a single RequestBody; the JSON params become its body
            // through fillToRequestBody.
            Method method = serviceClazz.getDeclaredMethod(methodName, RequestBody.class);
            Call<ResponseBody> asyncRequest = (Call<ResponseBody>) method.invoke(apiService, fillToRequestBody(params));

            asyncRequest.enqueue(new MyCallback(methodName, listener, handError, extra));
            this.asyncRequest = asyncRequest;

        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            resetMemberVar();
        }
    }

    /**
     * Skips the network check and MyCallback, so the caller's Callback gets the raw response: no
     * Loading.hide, no Result parsing and no token handling.
     */
    public void postNormalRequestJson(String methodName, JSONObject params, Callback<ResponseBody> callbackListenre) {
        resetMemberVar();

        Class serviceClazz = apiService.getClass();
        try {
            Method method = serviceClazz.getDeclaredMethod(methodName, RequestBody.class);
            Call<ResponseBody> asyncRequest = (Call<ResponseBody>) method.invoke(apiService, fillToRequestBody(params));

            asyncRequest.enqueue(callbackListenre);
            this.asyncRequest = asyncRequest;

        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            resetMemberVar();
        }
    }


    public void cancel() {
        if (asyncRequest != null) {
            asyncRequest.cancel();
        }
    }


    /**
     * Logs only the field count, not the values, and then defaults to no extra and handError true.
     */
    public void postNormalRequest(String methodName, JSONObject params, IResponseListener listener) {
        if (params != null) {
            myLog.e("postNormalRequest: =========" + methodName + "========" + params.length() + " fields");
        }
        postNormalRequest(methodName, params, listener, null, true);
    }


    /**
     * 将多个文件转换为一个MultipartBody
     *
     * @param files      文件列表
     * @param hashParams 参数列表
     * @param attaName   attachment名
     * @param fileType   文件类型
     * @return 一个MultipartBody
     */
    private MultipartBody filesToMultipartBody(List<File> files, HashMap<String, String> hashParams, String attaName, FileType fileType) {

        // Builds one multipart form: each param becomes a text part, then each file becomes a part
        // under attaName.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //添加其它参数
        if (hashParams != null && hashParams.size() != 0) {
            Set<String> iteratorJson = hashParams.keySet();
            for (String key : iteratorJson) {
                String value = hashParams.get(key);
                if (value == null) {
                    // addFormDataPart needs a non-null value, so null params are sent as empty
                    // strings.
                    value = "";
                }
                builder.addFormDataPart(key, value);
            }
        }

        String typeName = fileType.getType();

        if (files != null && files.size() != 0) {
            //遍历所有文件添加到builder，以attaName作为后台接收文件的key
            for (File file : files) {
                //根据文件的后缀名，获得文件类型
                String datatype = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                // The content type is the type name plus everything after the last dot of the file
                // name. For "a.b.png" that is "png"; for a name with no dot, lastIndexOf gives -1
                // and +1 gives 0, so the whole name is used.
                RequestBody requestBody = RequestBody.create(MediaType.parse(typeName + "/" + datatype), file);
                builder.addFormDataPart(attaName, file.getName(), requestBody);
            }
        }

        // Sets multipart/form-data; the type applies at build(), so setting it after the parts is
        // fine.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        return multipartBody;
    }

    /**
     * 将图片文件转换为一个MultipartBody
     *
     * @param files      文件列表
     * @param hashParams 参数列表
     * @return 一个MultipartBody
     */
    private MultipartBody filesToIMGMultipartBody(List<File> files, HashMap<String, String> hashParams) {
        return filesToMultipartBody(files, hashParams, "file", FileType.image);
    }


    private RequestBody fillToRequestBody(@NonNull JSONObject params) {

        RequestBody requestBody;

        if (params != null) {
            System.out.println("content: " + params.length() + " fields");
            requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        } else {
            requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        }

        return requestBody;
    }

    /**
     * One instance per request, holding that request's name, listener and error mode, so
     * concurrent requests do not share callback state.
     */
    private class MyCallback implements Callback<ResponseBody> {
        private IResponseListener listener;
        private boolean handError;
        private String methodName;
        private Bundle extra;

        MyCallback(String methodName, IResponseListener listener, boolean handError, Bundle extra) {
            this.listener = listener;
            this.handError = handError;
            this.methodName = methodName;
            this.extra = extra;
        }

        /**
         * Used by the multipart paths; extra stays null.
         */
        MyCallback(String methodName, IResponseListener listener, boolean handError) {
            this.listener = listener;
            this.handError = handError;
            this.methodName = methodName;
        }

        /**
         * Runs on the main thread through the callback executor set in the constructor. It hides
         * the loading indicator first, so every outcome below dismisses it.
         */
        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

            Loading.hide();
            try {
                myLog.i("onResponse: " + methodName);
                //服务器返回的字符串
                if (response.body() == null) {
                    // Retrofit gives a null body for non-2xx responses; these are reported as
                    // failures.
                    onFailure(call, new ApiException(ApiErrorCode.ERROR_RESPONSE_PARAMS, "服务器错误"));
                    return;
                }
                // string() reads the body to the end and can be called only once, so the text is
                // kept in s for logging and parsing.
                String s = response.body().string();
                myLog.i("response data: " + s);
                myLog.e("方法名=====" + methodName + "===结果值======" + s);
                // Malformed JSON throws and is caught below; a reply that yields no object gives
                // null and is reported as a server error.
                Result resultData = JSON.parseObject(s, Result.class);
                if (resultData == null) {
                    //返回的数据格式与约定的格式不匹配
                    onFailure(call, new ApiException(ApiErrorCode.ERROR_RESPONSE_PARAMS, "服务器错误"));
                    return;
                } else {
                    if (resultData.isOk()) {
                        // On a successful login the token comes from the reply's "Token" header,
                        // not the body, and the interceptor adds it to later requests.
                        if ("login".equals(methodName)) {
                            if (!s.isEmpty()) {
                                myLog.i("onResponse token received: " + (response.headers().get("Token") != null));
                                SharePreferenceUtil.put(context, "token", response.headers().get("Token"));
                                Const.is_login_state = true;
                            } else {
                                CommonUtil.ToastUtil("登录失败，请稍后再试！", context);
                                return;
                            }
                        }

                        // A successful server logout also clears the stored token and the login
                        // flag, as logout() does locally.
                        if ("logout".equals(methodName)) {
                            SharePreferenceUtil.put(context, "token", "");
                            Const.is_login_state = false;
                        }

                        // An ok reply with a null "d" is a failure; the guard on the next check
                        // stops onSuccess from running as well.
                        if (resultData.getD() == null) {
                            onFailure(call, new ApiException(ApiErrorCode.ERROR_RESPONSE_DATA_NULL, "数据为空"));
                        }

                        if (listener != null && resultData.getD() != null) {
                            listener.onSuccess(methodName, resultData.getD().toString());
                        }
                    } else {
                        // The server's error code c and message t become an ApiException, so
                        // listeners see the server's own message.
                        onFailure(call, new ApiException(resultData.getC(), resultData.getT()));
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                onFailure(call, new ApiException(ApiErrorCode
                        .ERROR_RESPONSE_PARAMS, "返回参数错误"));
            }

            // Also runs after the early returns' onFailure calls have already reset the flags;
            // resetting twice has no effect.
            resetMemberVar();

        }

        /**
         * Receives both Retrofit's transport failures and the ApiExceptions raised in onResponse.
         * handError chooses between the listener and the common handler, the same rule as the
         * no-network case.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Loading.hide();

            if (listener != null && handError) {
                listener.onFailed(methodName, (Exception) t);
            } else {
                ApiErrorHelper.handCommonError(context, t);
            }

            resetMemberVar();
        }
    }
}
