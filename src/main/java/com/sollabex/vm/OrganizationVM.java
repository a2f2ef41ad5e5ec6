/*
 * Loads paged organization lists, single organization details and grid member records from the API
 * service, and hands each result to the screen through one-shot events. Each request method builds
 * a fresh service call, runs it through the shared ApiTransformer and subscribes an ApiObserver.
 * That observer posts the result to a success event or the throwable to a matching error event.
 * Screens reach the events through the getters, and the events are the only state the class holds.
 */
package com.sollabex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.bean.OrganizationBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.util.SingleLiveEvent;

public class OrganizationVM extends AndroidViewModel {

    /**
     * Carries each loaded page of organizations; list and detail results use separate event pairs,
     * so a detail failure is never delivered to a list observer.
     */
    private SingleLiveEvent<PaginationBean<OrganizationBean>> organizationListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> organizationListErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<OrganizationBean> organizationDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> organizationDetailErrorEvent = new SingleLiveEvent<>();
    /**
     * Carries the looked-up grid member; no error event is paired with it.
     */
    private SingleLiveEvent<GridManagerBean> gridMemberEvent = new SingleLiveEvent<>();

    public OrganizationVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<OrganizationBean>> getOrganizationListEvent() {
        return organizationListEvent;
    }

    public SingleLiveEvent<Throwable> getOrganizationListErrorEvent() {
        return organizationListErrorEvent;
    }

    public SingleLiveEvent<OrganizationBean> getOrganizationDetailEvent() {
        return organizationDetailEvent;
    }

    public SingleLiveEvent<Throwable> getOrganizationDetailErrorEvent() {
        return organizationDetailErrorEvent;
    }

    public SingleLiveEvent<GridManagerBean> getGridMemberEvent() {
        return gridMemberEvent;
    }

    /**
     * 查询组织列表
     */
    public void getOrganizationList(String gisTypeKey, String key, String cityID, int index) {
        // Asks for page index with a fixed size of 20 items per page. An empty or null key is sent
        // as null, so a blank search box and no search box produce the same request.
        ServiceFactory.createApiService().getOrganizationList(gisTypeKey, TextUtils.isEmpty(key) ? null : key, cityID, index, 20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<OrganizationBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<OrganizationBean> bean) {
                        // The base observer handling runs first, and only then is the page posted
                        // to observers of getOrganizationListEvent.
                        super.onSuccess(bean);
                        organizationListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        organizationListErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * 查询组织详情
     */
    public void getOrganizationDetail(String id) {
        // The id is passed to the service unchanged; its result or error reaches only the detail
        // events, never the list events.
        ServiceFactory.createApiService().getOrganizationDetail(id)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<OrganizationBean>() {
                    @Override
                    public void onSuccess(OrganizationBean bean) {
                        super.onSuccess(bean);
                        organizationDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        organizationDetailErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * 查询网格员
     */
    public void getGridMember(String id) {
        ServiceFactory.createApiService().getGridMemberById(id)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<GridManagerBean>() {
                    @Override
                    public void onSuccess(GridManagerBean bean) {
                        super.onSuccess(bean);
                        gridMemberEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failure is handled only by the base observer, so observers of
                        // getGridMemberEvent receive nothing when the lookup fails.
                        super.onFailed(e);
                    }
                });
    }
}
