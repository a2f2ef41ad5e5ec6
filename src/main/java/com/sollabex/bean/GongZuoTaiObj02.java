package com.sollabex.bean;

/**
 * Menu tree shape used only as a type (object.menuNodes[].menuChildList[].menuChildList[]).
 */
public class GongZuoTaiObj02 {
    /**
     * The menu tree.
     */
    public static class ObjectBean {
        /**
         * A top menu.
         */
        public static class MenuNodesBean {
            /**
             * A second-level menu.
             */
            public static class MenuChildListBeanX {
                /**
                 * A third-level menu.
                 */
                public static class MenuChildListBean {
                }
            }
        }
    }
}
