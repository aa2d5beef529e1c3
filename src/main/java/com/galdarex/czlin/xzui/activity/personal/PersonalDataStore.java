/*
 * Stores lists of EventRecord as JSON text under preference keys: getList parses the text saved
 * under a key, and saveList writes a whole list back, replacing the previous one.
 */
package com.galdarex.czlin.xzui.activity.personal;

import com.galdarex.czlin.core.EventRecord;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of EventRecord kept in SPUtils as JSON.
 */
public class PersonalDataStore {
    public static final String DEVICE_RECORDS_KEY = "device_records";
    private static final PersonalDataStore INSTANCE = new PersonalDataStore();

    public static PersonalDataStore getInstance() {
        return INSTANCE;
    }

    public List<EventRecord> getList(String key) {
        // A key never written falls back to "[]", and a null parse result is replaced by an empty
        // ArrayList, so the result is never null.
        List<EventRecord> list = GsonUtils.jsonToList((String) SPUtils.get(key, "[]"), EventRecord.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void saveList(String key, List<EventRecord> list) {
        SPUtils.put(key, GsonUtils.beanToJson(list));
    }
}
