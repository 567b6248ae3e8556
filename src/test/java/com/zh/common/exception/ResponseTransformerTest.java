/*
 * Checks how ResponseTransformer.handleResult_mvc maps answers. A code 200 bean passes through
 * unchanged. Non-200 beans, HTTP errors and I/O errors each end the stream with an ApiException
 * carrying a code, a result code and a message. failure runs a stream through the transformer and
 * returns its first error, and check compares those three fields.
 */
package com.zh.common.exception;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zh.common.base.CustomBean;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseTransformerTest {

    private static CustomBean bean(String json) {
        return new Gson().fromJson(json, CustomBean.class);
    }

    private static ApiException failure(Observable<CustomBean> answer) {
        // The cast fails the test if the error is not an ApiException; assertNoValues makes sure
        // the bean was not emitted as well.
        return (ApiException) answer.compose(ResponseTransformer.handleResult_mvc()).test()
                .assertNoValues().errors().get(0);
    }

    private static void check(ApiException e, int code, int resultCode, String msg) {
        assertEquals(code, e.getCode());
        assertEquals(resultCode, e.getResultCode());
        assertEquals(msg, e.getMessage());
    }

    @Test
    public void answersAndFailuresMapToApiException() {
        // bussData false and an errMsg inside data do not make a 200 answer fail.
        CustomBean ok = bean("{\"code\":200,\"msg\":\"ok\",\"data\":{\"bussData\":false,\"errMsg\":\"soft no\"}}");
        Observable.just(ok).compose(ResponseTransformer.handleResult_mvc()).test().assertResult(ok);
        check(failure(Observable.just(bean("{\"code\":401,\"msg\":\"Please log in again\",\"resultCode\":401}"))),
                401, 401, "Please log in again");
        // code and resultCode are kept apart: 500 and 10005 here.
        check(failure(Observable.just(bean("{\"code\":500,\"msg\":\"Account disabled\",\"resultCode\":10005}"))),
                500, 10005, "Account disabled");
        HttpException http = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        // An HTTP 404 gives 404 for both codes and keeps HttpException's own message.
        check(failure(Observable.error(http)), 404, 404, http.getMessage());
        // A network failure with no HTTP status gives -1 for both codes, with the exception's
        // message.
        check(failure(Observable.error(new IOException("connection refused"))), -1, -1, "connection refused");
    }
}
