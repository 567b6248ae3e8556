package com.zh.common.http;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Requests shared by every app. */
public interface INetService {

    /** Streams the file at the full URL. */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);
}
