/*
 * Queries paged volunteer lists and single volunteer records from the API service, and delivers
 * them through one-shot events. Each request method creates a service call, applies the shared
 * ApiTransformer and subscribes an observer. That observer posts the result to the success event
 * or the throwable to the matching error event. List and detail requests each own one pair of
 * events, which the getters expose.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.VolunteerBean;
import com.sollabex.util.SingleLiveEvent;

public class VolunteerVM extends AndroidViewModel {

    /**
     * Carries volunteer list pages; list and detail keep separate success and error events, so
     * observers can tell which request an outcome belongs to.
     */
    private SingleLiveEvent<PaginationBean<VolunteerBean>> volunteerListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> volunteerListErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<VolunteerBean> volunteerDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> volunteerDetailErrorEvent = new SingleLiveEvent<>();

    public VolunteerVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<VolunteerBean>> getVolunteerListEvent() {
        return volunteerListEvent;
    }

    public SingleLiveEvent<Throwable> getVolunteerListErrorEvent() {
        return volunteerListErrorEvent;
    }

    public SingleLiveEvent<VolunteerBean> getVolunteerDetailEvent() {
        return volunteerDetailEvent;
    }

    public SingleLiveEvent<Throwable> getVolunteerDetailErrorEvent() {
        return volunteerDetailErrorEvent;
    }

    /**
     * 志愿者查询
     */
    public void getVolunteerList(String key, int index) {
        // Passes key unchanged, with no empty-to-null conversion, so "" and null are sent as
        // different values. The page size is fixed at 20 items per index.
        ServiceFactory.createApiService().getVolunteerList(key, index, 20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<VolunteerBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<VolunteerBean> bean) {
                        super.onSuccess(bean);
                        // The base observer handling runs first, then the page is posted to
                        // observers of getVolunteerListEvent.
                        volunteerListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        volunteerListErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * 志愿者详情
     */
    public void getVolunteerDetail(String id) {
        // The id goes to the service unchanged; its outcome reaches only the detail events.
        ServiceFactory.createApiService().getVolunteerDetail(id)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<VolunteerBean>() {
                    @Override
                    public void onSuccess(VolunteerBean bean) {
                        super.onSuccess(bean);
                        volunteerDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // The throwable is posted after base handling, for observers of
                        // getVolunteerDetailErrorEvent.
                        volunteerDetailErrorEvent.postValue(e);
                    }
                });
    }

}
