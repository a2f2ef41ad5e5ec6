/*
 * Fetches one building's detail by id and hands the outcome to observers through two events, the
 * bean on success and the throwable on failure. A caller observes both getters first, then calls
 * getBuildingDetail; each call starts its own request, and the reply is delivered later through
 * postValue.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.BuildingBean;
import com.sollabex.util.SingleLiveEvent;

public class BuildingDetailVM extends AndroidViewModel {
    //地图楼栋详情
    private SingleLiveEvent<BuildingBean> buildingDetailEvent = new SingleLiveEvent<>();
    /**
     * Kept apart from the success event, so posting a failure never touches a bean already
     * delivered on buildingDetailEvent.
     */
    private SingleLiveEvent<Throwable> buildingDetailErrorEvent = new SingleLiveEvent<>();

    public BuildingDetailVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<BuildingBean> getBuildingDetailEvent() {
        return buildingDetailEvent;
    }

    public SingleLiveEvent<Throwable> getBuildingDetailErrorEvent() {
        return buildingDetailErrorEvent;
    }

    public void getBuildingDetail(String buildingId) {
        ServiceFactory.createApiService()
                .getBuildingDetail(buildingId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<BuildingBean>() {
                    @Override
                    public void onSuccess(BuildingBean bean) {
                        super.onSuccess(bean);
                        // postValue lets this callback run on any thread and delivers on the main
                        // thread; if two replies land before delivery, observers see only the
                        // later one.
                        buildingDetailEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        buildingDetailErrorEvent.postValue(e);
                    }
                });
    }
}
