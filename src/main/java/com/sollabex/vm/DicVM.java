/*
 * Requests named dictionaries from the dictionary service, stores each reply in DicCacheUtil and
 * then publishes it. requestAllDic fires one request per name in DEFAULT_DIC_LIST; all replies
 * share dicEvent and dicErrorEvent, and the key set on DicWrapperBean tells an observer which name
 * a list belongs to. Replies come back in whatever order the requests finish.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.DicWrapperBean;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DicVM extends AndroidViewModel {

    /**
     * Public, static and mutable: a name added here before requestAllDic runs is requested too,
     * and the list is shared by every DicVM instance.
     */
    public static final List<String> DEFAULT_DIC_LIST = new ArrayList<>();

    static {
        DEFAULT_DIC_LIST.add("relationShipData");
        DEFAULT_DIC_LIST.add("relationData");
        DEFAULT_DIC_LIST.add("nationData");
        DEFAULT_DIC_LIST.add("communityPriorityData");
        DEFAULT_DIC_LIST.add("houseFormData");
        DEFAULT_DIC_LIST.add("housePropertyData");
        DEFAULT_DIC_LIST.add("politicalData");
        DEFAULT_DIC_LIST.add("accTypeData");
    }


    //字典数据
    private SingleLiveEvent<DicWrapperBean> dicEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> dicErrorEvent = new SingleLiveEvent<>();

    public DicVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<DicWrapperBean> getDicEvent() {
        return dicEvent;
    }

    public SingleLiveEvent<Throwable> getDicErrorEvent() {
        return dicErrorEvent;
    }


    /**
     * One separate request per list entry, eight with the defaults, rather than one batched call;
     * a failure for one name arrives later on dicErrorEvent and does not stop the others.
     */
    public void requestAllDic(){
        for (String type : DEFAULT_DIC_LIST){
            requestDic(type);
        }
    }


    public void requestDic(String type){
        requestDic(type, dicEvent, dicErrorEvent);
    }

    /**
     * The type goes to the service as the fieldName entry of a map and is captured by the
     * observer, so the reply is labeled and cached under the same key. A null event or errorEvent
     * skips delivery only; on success the cache is still updated.
     */
    private void requestDic(final String type, final SingleLiveEvent<DicWrapperBean> event, final SingleLiveEvent<Throwable> errorEvent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldName", type);
        ServiceFactory
                .createDicService()
                .getDictionaryByType(params)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<DicBean>>() {
                    @Override
                    public void onSuccess(List<DicBean> list) {
                        super.onSuccess(list);
                        DicWrapperBean bean = new DicWrapperBean();
                        bean.setKey(type);
                        bean.setList(list);
                        // The cache is updated before the event is set, so observers reading
                        // DicCacheUtil see the new list. Replies come on the main thread, and
                        // setValue hands each one on, where postValue keeps only the last pending.
                        DicCacheUtil.updateCache(type, list);
                        if (event != null) {
                            event.setValue(bean);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // DicCacheUtil is not called on failure, so this type's cache entry is not
                        // changed here.
                        super.onFailed(e);
                        if (errorEvent != null) {
                            errorEvent.setValue(e);
                        }
                    }
                });
    }

}
