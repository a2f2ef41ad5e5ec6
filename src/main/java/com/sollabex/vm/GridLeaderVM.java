/*
 * Fetches grid information for a region and posts it on girdEvent; a caller observes getGirdEvent
 * and then calls getGridInfo. No error event exists.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.GridInfoBean;
import com.sollabex.util.SingleLiveEvent;

public class GridLeaderVM extends AndroidViewModel {
    //网格信息
    private SingleLiveEvent<GridInfoBean> girdEvent = new SingleLiveEvent<>();

    public GridLeaderVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<GridInfoBean> getGirdEvent() {
        return girdEvent;
    }

    public void getGridInfo(String regionId) {
        ServiceFactory.createApiService()
                .getGridInfo(regionId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<GridInfoBean>() {
                    @Override
                    public void onSuccess(GridInfoBean bean) {
                        super.onSuccess(bean);
                        // postValue lets this callback run on any thread and delivers the bean on
                        // the main thread.
                        girdEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Only ApiObserver's own onFailed runs on failure; nothing is posted, so
                        // an observer of girdEvent gets no signal that the request failed.
                        super.onFailed(e);

                    }
                });
    }
}
