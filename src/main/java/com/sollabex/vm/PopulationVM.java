/*
 * Loads paged lists and single records of population entries from the API service, and passes them
 * to the UI through one-shot events. Each request builds its own call, applies the shared
 * ApiTransformer and subscribes an observer. The observer posts either the result or the throwable
 * to the event that matches that request.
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
import com.sollabex.bean.PopulationBean;
import com.sollabex.util.SingleLiveEvent;

public class PopulationVM extends AndroidViewModel {

    /**
     * Carries list pages; list and detail requests report through separate event pairs, so a
     * screen can tell which request succeeded or failed.
     */
    private SingleLiveEvent<PaginationBean<PopulationBean>> populationEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> populationErrorEvent = new SingleLiveEvent<>();
    /**
     * The detail events have no getters in this class, so anything posted to them is reachable
     * only from inside it.
     */
    private SingleLiveEvent<PopulationBean> populationDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> populationDetailErrorEvent = new SingleLiveEvent<>();

    public PopulationVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<PopulationBean>> getPopulationEvent() {
        return populationEvent;
    }

    public SingleLiveEvent<Throwable> getPopulationErrorEvent() {
        return populationErrorEvent;
    }

    /**
     * 查询实有人员列表
     */
    public void requestPopulationList(String gisTypeKey, String key, String cityID, int index) {
        // Uses a fixed page size of 20. An empty key is turned into null, so "" and null give the
        // same request.
        ServiceFactory.createApiService().getPopulationList(gisTypeKey, TextUtils.isEmpty(key) ? null : key, cityID, index, 20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<PopulationBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<PopulationBean> bean) {
                        super.onSuccess(bean);
                        populationEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // List failures go to populationErrorEvent, not the detail error event.
                        populationErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * 实有人员详情查询
     */
    public void requestPopulationDetail(String id) {
        // The id goes to the service unchanged; success posts to populationDetailEvent and failure
        // to populationDetailErrorEvent.
        ServiceFactory.createApiService().getPopulationDetail(id)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PopulationBean>() {
                    @Override
                    public void onSuccess(PopulationBean bean) {
                        super.onSuccess(bean);
                        populationDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        populationDetailErrorEvent.postValue(e);
                    }
                });
    }

}
