/*
 * Turns request failures into ApiException. handleResult_mvc converts a BaseResponse whose code is
 * not 200 into an error and rewraps any upstream error through toApiException, which observers
 * also call directly.
 */
package com.zh.common.exception;

import com.zh.common.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/** Turns answers whose code is not 200, and every other failure, into ApiException. */
public class ResponseTransformer {

    public static <T> ObservableTransformer<T, T> handleResult_mvc() {
        return upstream -> upstream
                .flatMap((Function<T, ObservableSource<T>>) t -> {
                    // Values that are not a BaseResponse, such as a ResponseBody, pass through
                    // unchecked. A code of 401 becomes ApiException(401, resultCode, msg).
                    if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 200) {
                        BaseResponse response = (BaseResponse) t;
                        return Observable.error(new ApiException(response.getCode(), response.getResultCode(), response.getMsg()));
                    }
                    return Observable.just(t);
                })
                .onErrorResumeNext((Function<Throwable, ObservableSource<T>>) e -> Observable.error(toApiException(e)));
    }

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // HTTP errors carry no business code, so the status, for example 404, fills both
            // fields.
            return new ApiException(code, code, e.getMessage());
        }
        // Any other failure gets -1 for both codes and the throwable's message, which may be null.
        return new ApiException(-1, -1, e.getMessage());
    }
}
