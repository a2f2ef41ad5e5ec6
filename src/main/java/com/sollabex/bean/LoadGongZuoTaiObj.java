/*
 * Gson unpacks a three-level tree: the data object holds the top menus, and each top menu has a
 * code and a list of sub-menus that carry their own code and an int permission.
 */
package com.sollabex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The menus and permissions of the current user (payload key "data").
 */
public class LoadGongZuoTaiObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The menu tree.
     */
    public static class DataBean {
        private List<MenuNodesBean> menuNodes;

        public List<MenuNodesBean> getMenuNodes() {
            return menuNodes;
        }

        /**
         * One top menu the user may open.
         */
        public static class MenuNodesBean {
            private String code;
            /**
             * Gson builds this list as an ArrayList, which together with the Serializable
             * ChildListBean lets the list go into a bundle as it is.
             */
            private List<ChildListBean> childList;

            public String getCode() {
                return code;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            /**
             * One sub-menu: its code and the permission level the user has on it. Serializable: lists of it
             * go into bundles.
             */
            public static class ChildListBean implements Serializable {
                private String code;
                /**
                 * An int, so a permission absent from the JSON reads as 0.
                 */
                private int permission;

                public String getCode() {
                    return code;
                }

                public int getPermission() {
                    return permission;
                }
            }
        }
    }
}
