/*
 * Retrofit POST endpoint that sends a string map as the request body to grid/dictionary/loadByType
 * and returns the matching dictionary entries wrapped in BaseBean.
 */
package com.sollabex.api;

import com.sollabex.bean.BaseBean;
import com.sollabex.bean.DicBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DicService {

    //获取对应字典数据
    @POST("grid/dictionary/loadByType")
    Observable<BaseBean<List<DicBean>>> getDictionaryByType(
            @Body HashMap<String, String> params);
}
