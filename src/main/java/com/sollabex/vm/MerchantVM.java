/*
 * Loads one page of merchants for a region, filtered by an optional keyword and a city area, and
 * posts the page or the error on two separate events. Callers observe both getters and then call
 * getMerchantList once per page.
 */
package com.sollabex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.MerchantBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.util.SingleLiveEvent;

public class MerchantVM extends AndroidViewModel {
    //获取商户列表
    private SingleLiveEvent<PaginationBean<MerchantBean>> merchantListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> merchantListErrorEvent = new SingleLiveEvent<>();

    public MerchantVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<PaginationBean<MerchantBean>> getMerchantListEvent() {
        return merchantListEvent;
    }

    public SingleLiveEvent<Throwable> getMerchantListErrorEvent() {
        return merchantListErrorEvent;
    }

    /**
     * Empty and null keywords both reach the service as null; 20 is fixed, and regionId,
     * cityAreaId and pageNum pass through unchanged.
     */
    public void getMerchantList(String regionId, String keyword, String cityAreaId, int pageNum) {
        ServiceFactory.createApiService()
                .getMerchantList(regionId,
                        TextUtils.isEmpty(keyword) ? null : keyword,
                        cityAreaId,
                        pageNum,
                        20)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<PaginationBean<MerchantBean>>() {
                    @Override
                    public void onSuccess(PaginationBean<MerchantBean> bean) {
                        super.onSuccess(bean);
                        // postValue keeps only the latest pending value and the page carries no
                        // record of the pageNum requested, so quick successive calls can leave
                        // observers with only the last page to arrive.
                        merchantListEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        merchantListErrorEvent.postValue(e);
                    }
                });
    }
}
