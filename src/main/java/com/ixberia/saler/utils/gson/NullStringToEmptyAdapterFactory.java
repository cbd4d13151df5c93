/*
 * Registered by GsonImpl; returning null from create tells Gson to fall through to its other
 * factories for every non-String type.
 */
package com.ixberia.saler.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

//String 类型交给 StringNullAdapter 处理，其它类型使用默认适配器
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // String is final, so an identity check on the raw type catches every String field.
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
