/*
 * A section list. At construction, items, conditions and list all refer to the same ArrayList, so
 * adding through any name shows in all of them. Assigning a new list to one field does not update
 * the others. count has no protocol id.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.entry.Condition;
import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.List;

/**
 * A section list. SectionRequest fills items by hand (apps as DownloadInfo, topics as TopicItem); callers read the
 * same list as conditions (HomeFragment2) and list (CategoryDetailFragment, which imports it as
 * net.response.ListResult). total is the number of entries the server holds for the section.
 */
public class ListResult {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List items = new ArrayList();
    @SuppressWarnings("unchecked")
    public List<Condition> conditions = items;
    public List list = items;
    public int count;
    @ProtocolField(id = 1513)
    public int total;

    /** The topic entries of the list, in order. */
    public List<TopicItem> getTopics() {
        List<TopicItem> topics = new ArrayList<TopicItem>();
        for (Object o : items) {
            if (o instanceof TopicItem) {
                topics.add((TopicItem) o);
            }
        }
        return topics;
    }
}
