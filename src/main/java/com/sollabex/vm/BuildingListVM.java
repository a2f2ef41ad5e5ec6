/*
 * Loads one page of buildings for a region, filtered by an optional keyword and a city area, and
 * publishes the page or the error on two separate events. Callers observe both getters first, then
 * call getBuildingList once per page; each call is an independent request whose result arrives
 * through postValue.
 */
package com.sollabex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.BuildingBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.util.SingleLiveEvent;

public class BuildingListVM extends AndroidViewModel {
    //获取楼栋列表
    private SingleLiveEvent<PaginationBean<BuildingBean>> buildingListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> buildingListErrorEvent = new SingleLiveEvent<>();

    public BuildingListVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<BuildingBean>> getBuildingListEvent() {
        return buildingListEvent;
    }

    public SingleLiveEvent<Throwable> getBuildingListErrorEvent() {
        return buildingListErrorEvent;
    }

    /**
     * Empty and null keywords both reach the service as null, so a cleared search and no search
     * look the same to it; 20 is fixed and cannot be set by the caller.
     */
    public void getBuildingList(String regionId, String keyword, String cityAreaId, int pageNum) {
        ServiceFactory.createApiService()
                .getBuildingList(regionId,
                        TextUtils.isEmpty(keyword) ? null : keyword,
                        cityAreaId,
                        pageNum,
                        20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<BuildingBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<BuildingBean> bean) {
                        super.onSuccess(bean);
                        // The posted page carries no record of the pageNum that asked for it, and
                        // postValue keeps only the latest pending value, so two quick page
                        // requests can leave observers seeing one page.
                        buildingListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        buildingListErrorEvent.postValue(e);
                    }
                });
    }
}
