/*
 * Immutable page of results with paging metadata: page number, page size, total count, page count
 * and whether a next page exists.
 */
package com.pelrarix.edoctor_major.business.http;

import java.util.List;

/**
 * 分页的响应
 */
public class PageResult<T>{

    /**
     * Stored boxed but always set from primitive constructor arguments, so the int getters never
     * unbox null.
     */
    private final Integer page;
    private final Integer size;
    private final Boolean hasNext;
    private final Integer count;
    private final List<T> data;
    private final Integer pageCount;

    public PageResult(int page, int size, boolean hasNext, int count, int pageCount, List<T> data) {
        this.page = page;
        this.size = size;
        this.hasNext = hasNext;
        this.count = count;
        // The list is stored as passed, without a copy, so changes the caller makes show through
        // getData.
        this.data = data;
        this.pageCount = pageCount;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns Integer, unlike the other getters; it is never null because the constructor takes an
     * int.
     */
    public Integer getPageCount() {
        return pageCount;
    }


    public int getCount() {
        return count;
    }

    public List<T> getData() {
        return data;
    }

    public String toString() {
        return "PageResult{" +
                "page=" + page +
                ", pageCount=" + pageCount +
                ", size=" + size +
                ", hasNext=" + hasNext +
                ", count=" + count +
                ", data=" + data +
                '}';
    }
}
