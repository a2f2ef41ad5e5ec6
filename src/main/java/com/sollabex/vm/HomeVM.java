/*
 * Backs a screen with four independent grid queries: the grids a staff member manages, counts for
 * one grid, that grid's leader and its manager list. Each query has a success event and an error
 * event; a caller observes the pairs it needs and then calls the matching method. Replies are
 * posted independently, so the four results may arrive in any order.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollabex.api.ApiObserver;
import com.sollabex.api.ApiTransformer;
import com.sollabex.api.ServiceFactory;
import com.sollabex.bean.GridCountInfoBean;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.bean.ManagedGridBean;
import com.sollabex.util.SingleLiveEvent;

import java.util.List;

public class HomeVM extends AndroidViewModel {
    /**
     * Events come in success and error pairs, one pair per request method below, and each pair is
     * written only by its own method.
     */
    private SingleLiveEvent<List<ManagedGridBean>> manageGridEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> manageGridErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GridCountInfoBean> gridCountEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> gridCountErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GridManagerBean> managerLeaderEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> managerLeaderErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<List<GridManagerBean>> managerListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Throwable> managerListErrorEvent = new SingleLiveEvent<>();

    public HomeVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<List<ManagedGridBean>> getManageGridEvent() {
        return manageGridEvent;
    }

    public SingleLiveEvent<Throwable> getManageGridErrorEvent() {
        return manageGridErrorEvent;
    }

    public SingleLiveEvent<GridCountInfoBean> getGridCountEvent() {
        return gridCountEvent;
    }

    public SingleLiveEvent<Throwable> getGridCountErrorEvent() {
        return gridCountErrorEvent;
    }

    public SingleLiveEvent<GridManagerBean> getManagerLeaderEvent() {
        return managerLeaderEvent;
    }

    public SingleLiveEvent<Throwable> getManagerLeaderErrorEvent() {
        return managerLeaderErrorEvent;
    }

    public SingleLiveEvent<List<GridManagerBean>> getManagerListEvent() {
        return managerListEvent;
    }

    public SingleLiveEvent<Throwable> getManagerListErrorEvent() {
        return managerListErrorEvent;
    }

    /**
     * The staffId passes through unchanged, and the whole list is posted, an empty one included.
     */
    public void getManageGridList(String staffId) {
        ServiceFactory.createApiService()
                .getManagedGridList(staffId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<ManagedGridBean>>() {
                    @Override
                    public void onSuccess(List<ManagedGridBean> list) {
                        // super.onSuccess and super.onFailed run before posting in every callback
                        // here, so ApiObserver's shared handling happens ahead of the event.
                        super.onSuccess(list);
                        manageGridEvent.postValue(list);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        manageGridErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * Counts for a single grid; calling again before the last result is delivered can leave only
     * one visible, since postValue keeps just the latest pending value.
     */
    public void getGridCountInfo(String gridId) {
        ServiceFactory.createApiService()
                .getGridCountInfo(gridId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<GridCountInfoBean>() {
                    @Override
                    public void onSuccess(GridCountInfoBean bean) {
                        super.onSuccess(bean);
                        gridCountEvent.postValue(bean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        gridCountErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * The service returns a list, but only its first element is treated as the leader; for example
     * a reply of three managers posts the first and drops the other two.
     */
    public void getGridManagerLeader(String gridId) {
        ServiceFactory.createApiService()
                .getGridManagerLeader(gridId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<GridManagerBean>>() {
                    @Override
                    public void onSuccess(List<GridManagerBean> list) {
                        super.onSuccess(list);
                        // A null or empty list posts nothing on either event, so observers hear
                        // nothing at all when no leader comes back.
                        if (list != null && !list.isEmpty()) {
                            managerLeaderEvent.postValue(list.get(0));
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        managerLeaderErrorEvent.postValue(e);
                    }
                });
    }

    /**
     * Unlike the leader query, the whole list is posted unfiltered on managerListEvent, null and
     * empty included.
     */
    public void getGridManagerManagers(String gridId) {
        ServiceFactory.createApiService()
                .getGridManagers(gridId)
                .compose(new ApiTransformer<>())
                .subscribe(new ApiObserver<List<GridManagerBean>>() {
                    @Override
                    public void onSuccess(List<GridManagerBean> list) {
                        super.onSuccess(list);
                        managerListEvent.postValue(list);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        managerListErrorEvent.postValue(e);
                    }
                });
    }
}
