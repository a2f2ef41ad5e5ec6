/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only its log
 * tag, the one member this project uses.
 */
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
