/*
 * Generic page of records with the total, page size, current page and page count.
 */
package com.galtano.partybuild.bean;

import java.util.List;

public class PartyPageBean<T> {

    public int total; // 当前一共几条数据
    public int size; // 分页的大小
    public int current; // 当前是第几页数据
    public int pages; // 当前一共几页

    public List<T> records;


}
