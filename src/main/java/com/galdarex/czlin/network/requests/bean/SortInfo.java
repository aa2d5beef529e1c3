/*
 * Item with public fields that can hold child items in sorts. Membership in a type is tested
 * against a comma-separated type string.
 */
package com.galdarex.czlin.network.requests.bean;

import com.galdarex.czlin.utils.StringUtil;

import java.util.List;
import java.util.Objects;

/**
 * 文字详情
 */
public class SortInfo {

    public List<SortInfo> sorts;

    public int index;
    public String promptId;
    public String imgIdKey;

    public String type;

    public String url;


    public String classpath;

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String content;
    public List<CreaterInfo> creaters;


    /**
     * When StringUtil.isEmpty reports ntype empty, every item matches. Otherwise type is split on
     * commas and each part is compared exactly, so type "a,b" matches "b" but not " b", and not
     * "a,b" as a whole.
     */
    public boolean isType(String ntype) {
        if (StringUtil.isEmpty(ntype)) {
            return true;
        }
        if (StringUtil.isEmpty(type)) {
            return false;
        }
        String[] split = type.split(",");
        for (String s : split) {
            if (ntype.equals(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        SortInfo sortInfo = (SortInfo) o;
        // Only type, sorts, title and content count. index, ids, url, classpath and creaters are
        // ignored, and the child lists are compared element by element through this same method.
        return Objects.equals(type, sortInfo.type) &&
                Objects.equals(sorts, sortInfo.sorts) &&
                Objects.equals(title, sortInfo.title) &&
                Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }
}
