/*
 * Loads pages of estates for a region and publishes each page or error on its own event; callers
 * observe both getters, then call getEstatesList once per page. Each call is an independent
 * request delivered later through postValue.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.EstatesBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.util.SingleLiveEvent;

public class EstatesVM extends AndroidViewModel {

    private SingleLiveEvent<PaginationBean<EstatesBean>> estatesEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> estatesErrorEvent = new SingleLiveEvent<>();

    public EstatesVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<EstatesBean>> getEstatesEvent() {
        return estatesEvent;
    }

    public SingleLiveEvent<Throwable> getEstatesErrorEvent() {
        return estatesErrorEvent;
    }

    /**
     * No keyword or area filter here, unlike the building, house and merchant lists; 20 is fixed
     * and pageNum passes through unchanged.
     */
    public void getEstatesList(String regionId, int pageNum) {
        ServiceFactory.createApiService()
                .getEstatesList(regionId, pageNum,20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<EstatesBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<EstatesBean> bean) {
                        super.onSuccess(bean);
                        // If two pages arrive before the main thread delivers them, postValue
                        // keeps only the latest.
                        estatesEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        estatesErrorEvent.postValue(e);
                    }
                });
    }
}
