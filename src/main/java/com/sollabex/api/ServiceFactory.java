/*
 * Lazily builds one shared Retrofit service each for ApiService and DicService, both using Gson
 * with nulls serialized and RxJava2 call adapters. A static OkHttpClient.Builder is set up once
 * with 30-second timeouts and an in-memory cookie jar keyed by host. createApiService adds a
 * header interceptor to that builder before building, while createDicService uses its own new
 * builder without those headers. Both factory methods are synchronized, so concurrent first calls
 * still create a single instance of each.
 */
package com.sollabex.api;

import com.google.gson.GsonBuilder;
import com.sollabex.common.ConstantParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();

    private static ApiService sApiService;
    private static DicService sDicService;

    static {
        initOkHttpClient(BUILDER);
    }

    private static void initOkHttpClient(OkHttpClient.Builder okHttpBuilder) {
        //设置超时
        okHttpBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        okHttpBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);

        okHttpBuilder.cookieJar(new CookieJar() {

            // Cookies are stored per host and then per cookie name, so a later cookie with the
            // same name replaces the earlier one; the store is held in memory only.
            private final Map<String, HashMap<String, Cookie>> mCookieStore = new HashMap<>();

            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                String host = url.host();
                // An empty response leaves that host's stored cookies as they were.
                if (cookies == null || cookies.isEmpty()) {
                    return;
                }
                HashMap<String, Cookie> cookieMap = mCookieStore.get(host);
                if (cookieMap == null) {
                    cookieMap = new HashMap<>();
                    mCookieStore.put(host, cookieMap);
                }
                for (Cookie cookie : cookies) {
                    cookieMap.put(cookie.name(), cookie);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                String host = url.host();
                HashMap<String, Cookie> cookiesMap =
                        mCookieStore.get(host);
                // Returns a new list holding the host's cookies, or an empty list for an unknown
                // host, so OkHttp never receives null.
                Collection<Cookie> cookies = cookiesMap != null ? cookiesMap.values() : null;
                List<Cookie> cookieList = null;
                if (cookies != null) {
                    cookieList = new ArrayList<>();
                    cookieList.addAll(cookies);
                }
                if (cookieList == null) {
                    cookieList = new ArrayList<>();
                }
                return cookieList;
            }
        });
    }

    public synchronized static ApiService createApiService() {
        // The interceptor is added only on this first call; adding it on every call would stack
        // duplicate interceptors on the shared builder.
        if (sApiService == null) {
            final GsonBuilder gson = new GsonBuilder();
            gson.serializeNulls();
            final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(gson.create());
            BUILDER.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    //拦截器中添加固定的请求头，比如token等信息
                    Request.Builder builder = request.newBuilder();
                    // The token is read on each request, so a token later changed in
                    // ConstantParser is sent without rebuilding the client.
                    builder.header("Authorization", ConstantParser.getTokent());
                    builder.header("User-Type", "Gov_User");
                    return chain.proceed(builder.build());
                }
            });
            // Relative paths resolve under this base, e.g. gis/basicGrids/getBasicGrids becomes
            // HTTP_URI_LINE + "/grid/gis/basicGrids/getBasicGrids".
            sApiService = new Retrofit.Builder()
                    .client(BUILDER.build())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ConstantParser.HTTP_URI_LINE + "/grid/")
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    public synchronized static DicService createDicService() {
        if (sDicService == null) {
            // This new builder gets the same timeouts but a separate cookie jar and no
            // Authorization or User-Type headers, so dictionary calls share no cookies with
            // ApiService.
            OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
            initOkHttpClient(BUILDER);
            final GsonBuilder gson = new GsonBuilder();
            gson.serializeNulls();
            final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(gson.create());
            // With a root base, the loadByType path resolves to HTTP_URI_LINE +
            // "/grid/dictionary/loadByType".
            sDicService = new Retrofit.Builder()
                    .client(BUILDER.build())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ConstantParser.HTTP_URI_LINE + "/")
                    .build()
                    .create(DicService.class);
        }
        return sDicService;
    }
}
