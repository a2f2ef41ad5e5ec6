/*
 * Keeps one process-wide list of open activities in creation order, so the last element is the
 * newest screen. The base activities add themselves in onCreate and remove themselves in
 * onDestroy. The close methods both finish an activity and drop it from the list, so the list does
 * not depend on onDestroy running first.
 */
package com.sollabex.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈：BaseActivity 在创建时加入、销毁时移除，登录、退出登录和修改密码时全部关闭
 */
public class ActivityTaskManeger {

    private static final ActivityTaskManeger INSTANCE = new ActivityTaskManeger();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTaskManeger() {
    }

    public static ActivityTaskManeger getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice if it registers again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭当前（最后打开的）Activity */
    public void closeActivity() {
        if (!activities.isEmpty()) {
            closeActivity(activities.get(activities.size() - 1));
        }
    }

    public void closeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /** 关闭这个类的所有 Activity */
    public void closeActivity(Class<?> cls) {
        // Walks a copy because closeActivity removes entries from the live list, and removing
        // while iterating it would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match is closed, so instances of subclasses of cls stay open.
            if (activity.getClass() == cls) {
                closeActivity(activity);
            }
        }
    }

    public void closeAllActivity() {
        // A copy is walked so that a removal made while finishing cannot disturb the loop. The
        // list is then cleared outright.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
