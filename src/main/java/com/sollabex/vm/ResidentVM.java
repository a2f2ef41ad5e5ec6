/*
 * Fetches paged lists and single records of residents from the API service, and delivers them to
 * the UI through one-shot events. Each request method creates its call, applies the shared
 * ApiTransformer and subscribes an observer. That observer posts the result to a success event or
 * the throwable to the error event of the same request. Screens observe through the four getters,
 * and the events are the only state kept.
 */
package com.sollabex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.ResidentBean;
import com.sollabex.util.SingleLiveEvent;

public class ResidentVM extends AndroidViewModel {

    /**
     * Carries list pages; list and detail each have their own success and error events, so results
     * of one request never reach observers of the other.
     */
    private SingleLiveEvent<PaginationBean<ResidentBean>> residentListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> residentListErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ResidentBean> residentDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> residentDetailErrorEvent = new SingleLiveEvent<>();

    public ResidentVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<ResidentBean>> getResidentListEvent() {
        return residentListEvent;
    }

    public SingleLiveEvent<Throwable> getResidentListErrorEvent() {
        return residentListErrorEvent;
    }

    public SingleLiveEvent<ResidentBean> getResidentDetailEvent() {
        return residentDetailEvent;
    }

    public SingleLiveEvent<Throwable> getResidentDetailErrorEvent() {
        return residentDetailErrorEvent;
    }

    /**
     * 获取居住人员列表
     */
    public void getResidentList(String gisTypeKey, String key, String cityID, int index) {
        // Requests page index with a fixed size of 20, so a returned page with fewer than 20 items
        // is shorter than a full page. An empty key is sent as null, which makes "" and null the
        // same request.
        ServiceFactory.createApiService().getResidentList(gisTypeKey, TextUtils.isEmpty(key) ? null : key, cityID, index, 20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<ResidentBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<ResidentBean> bean) {
                        super.onSuccess(bean);
                        // The base observer runs first; then the page is posted for observers of
                        // getResidentListEvent.
                        residentListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        residentListErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * 居住人员详情查询
     */
    public void getResidentDetail(String id) {
        // The id is passed through unchanged, and the outcome lands only on the detail events.
        ServiceFactory.createApiService().getResidentDetail(id)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<ResidentBean>() {
                    @Override
                    public void onSuccess(ResidentBean bean) {
                        super.onSuccess(bean);
                        residentDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // The throwable is posted after the base observer has handled it, so
                        // observers of getResidentDetailErrorEvent see the same error object.
                        residentDetailErrorEvent.postValue(e);
                    }
                });
    }
}
