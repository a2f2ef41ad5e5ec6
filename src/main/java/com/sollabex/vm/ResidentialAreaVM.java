/*
 * Fetches paged residential area results for a search key and delivers them through a success
 * event and an error event. The single request method subscribes an observer to the transformed
 * service call. That observer posts either the page or the throwable.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.ResidentialAreaBean;
import com.sollabex.util.SingleLiveEvent;

public class ResidentialAreaVM extends AndroidViewModel {

    /**
     * Carries each page of residential areas; failures go to the paired error event instead.
     */
    private SingleLiveEvent<PaginationBean<ResidentialAreaBean>> residentialAreaEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> residentialAreaErrorEvent = new SingleLiveEvent<>();

    public ResidentialAreaVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<ResidentialAreaBean>> getResidentialAreaEvent() {
        return residentialAreaEvent;
    }

    public SingleLiveEvent<Throwable> getResidentialAreaErrorEvent() {
        return residentialAreaErrorEvent;
    }

    /**
     * 小区查询
     */
    public void getResidentialAreaList(String key, int index) {
        // Takes no type or city arguments and passes key unchanged, so an empty string is sent as
        // is rather than turned into null. The page size is fixed at 20.
        ServiceFactory.createApiService().getResidentialAreaList(key, index, 20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<ResidentialAreaBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<ResidentialAreaBean> bean) {
                        super.onSuccess(bean);
                        residentialAreaEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // The error is posted after the base observer handling.
                        residentialAreaErrorEvent.postValue(e);
                    }
                });
    }

}
