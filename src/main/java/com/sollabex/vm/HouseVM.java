/*
 * Serves house screens with four queries: a paged, filtered house list, one house's detail, the
 * houses tied to a pid and the people in a house. Each query writes only its own success and error
 * event pair; a caller observes the pair, then calls the method. getHouseDetail and
 * getPopulationListByHouseId take the same houseId but run as separate requests, so detail and
 * residents may arrive in either order.
 */
package com.sollabex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.HouseBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.PopulationBean;
import com.sollabex.util.SingleLiveEvent;

import java.util.List;

public class HouseVM extends AndroidViewModel {
    //获取房屋列表
    private SingleLiveEvent<PaginationBean<HouseBean>> houseListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> houseListErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HouseBean> houseDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> houseDetailErrorEvent = new SingleLiveEvent<>();
    /**
     * Holds a list, so a pid lookup can yield zero, one or several houses, all posted together.
     */
    private SingleLiveEvent<List<HouseBean>> personHouseListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> personHouseListErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<List<PopulationBean>> housePopulationListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> housePopulationListErrorEvent = new SingleLiveEvent<>();

    public HouseVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<HouseBean>> getHouseListEvent() {
        return houseListEvent;
    }

    public SingleLiveEvent<Throwable> getHouseListErrorEvent() {
        return houseListErrorEvent;
    }

    public SingleLiveEvent<HouseBean> getHouseDetailEvent() {
        return houseDetailEvent;
    }

    public SingleLiveEvent<Throwable> getHouseDetailErrorEvent() {
        return houseDetailErrorEvent;
    }

    public SingleLiveEvent<List<HouseBean>> getPersonHouseListEvent() {
        return personHouseListEvent;
    }

    public SingleLiveEvent<Throwable> getPersonHouseListErrorEvent() {
        return personHouseListErrorEvent;
    }

    public SingleLiveEvent<List<PopulationBean>> getHousePopulationListEvent() {
        return housePopulationListEvent;
    }

    public SingleLiveEvent<Throwable> getHousePopulationListErrorEvent() {
        return housePopulationListErrorEvent;
    }

    /**
     * Empty and null keywords both go to the service as null; 20 is fixed and pageNum is passed
     * unchanged, so paging is left to the caller.
     */
    public void getHouseList(String regionId, String keyword, String cityAreaId, int pageNum) {
        ServiceFactory.createApiService()
                .getHouseList(
                        regionId,
                        TextUtils.isEmpty(keyword) ? null : keyword,
                        cityAreaId,
                        pageNum,
                        20
                )
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<HouseBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<HouseBean> bean) {
                        super.onSuccess(bean);
                        // The page is not tagged with the pageNum that asked for it, and with
                        // postValue two pages landing before delivery leave only the later one
                        // visible, so a caller needing every page must wait for each before asking
                        // for the next.
                        houseListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        houseListErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * Unlike getHouseDetailByPid, this posts a single bean, and the two detail paths use separate
     * events, so an observer of one never sees the other's reply.
     */
    public void getHouseDetail(String houseId) {
        ServiceFactory.createApiService()
                .getHouseDetail(houseId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<HouseBean>() {
                    @Override
                    public void onSuccess(HouseBean bean) {
                        super.onSuccess(bean);
                        houseDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        houseDetailErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * Success is posted on personHouseListEvent with the whole list, failure on
     * personHouseListErrorEvent.
     */
    public void getHouseDetailByPid(String pid) {
        // An empty list is a success here and is posted as is; no filtering takes place.
        ServiceFactory.createApiService()
                .getHouseDetailByPid(pid)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<HouseBean>>() {
                    @Override
                    public void onSuccess(List<HouseBean> list) {
                        super.onSuccess(list);
                        personHouseListEvent.postValue(list);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        personHouseListErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * The residents of one house are posted as the full list, empty included, on an event separate
     * from houseDetailEvent, so detail and residents can be observed on their own.
     */
    public void getPopulationListByHouseId(String houseId) {
        ServiceFactory.createApiService()
                .getPopulationListByHouseId(houseId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<PopulationBean>>() {
                    @Override
                    public void onSuccess(List<PopulationBean> list) {
                        super.onSuccess(list);
                        housePopulationListEvent.postValue(list);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // The error event gets the throwable only after ApiObserver's onFailed has
                        // run.
                        housePopulationListErrorEvent.postValue(e);
                    }
                });
    }
}
