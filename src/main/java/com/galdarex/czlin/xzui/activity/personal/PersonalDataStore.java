package com.galdarex.czlin.xzui.activity.personal;

import com.galdarex.czlin.core.EventRecord;
import com.galdarex.czlin.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
        List<EventRecord> list = new Gson().fromJson((String) SPUtils.get(key, "[]"), new TypeToken<List<EventRecord>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void saveList(String key, List<EventRecord> list) {
        SPUtils.put(key, new Gson().toJson(list));
    }
}
