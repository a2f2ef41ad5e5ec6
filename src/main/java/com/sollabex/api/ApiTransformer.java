/*
 * Runs a BaseBean stream's subscription and network work on RxJava's io scheduler and delivers its
 * items on the Android main thread, so observers can update views; apply it with compose before
 * subscribing.
 */
package com.sollabex.api;

import com.sollabex.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiTransformer<E> implements ObservableTransformer<BaseBean<E>,BaseBean<E>> {
    @Override
    public ObservableSource<BaseBean<E>> apply(Observable<BaseBean<E>> upstream) {
        //subscribeOn 决定上游线程, observeOn 决定下游线程
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
