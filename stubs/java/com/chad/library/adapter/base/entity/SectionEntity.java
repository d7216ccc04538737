// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity, written for this app; not the library itself.
package com.chad.library.adapter.base.entity;

/**
 * Item of a sectioned list: either a header with its title text, or a content item holding {@code t}.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
