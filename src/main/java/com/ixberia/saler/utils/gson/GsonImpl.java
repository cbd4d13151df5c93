/*
 * Implements Json with one Gson that routes String values through NullStringToEmptyAdapterFactory.
 * Parsing from a String goes through a lenient MyJsonReader, while the byte and list paths hand
 * text straight to Gson.
 */
package com.ixberia.saler.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonImpl extends Json {
    private Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T toObject(String json, Class<T> clazz) {
        // Only this overload is lenient; the byte and list overloads use Gson's default reader.
        JsonReader  jsonreader=new MyJsonReader(new StringReader(json));
        jsonreader.setLenient(true);//宽松解析，后台返回数据不规范时也能解析
        return gson.fromJson(jsonreader, clazz);
    }

    @Override
    public <T> T toObject(byte[] bytes, Class<T> clazz) {
        // new String(bytes) decodes with the platform default charset.
        return gson.fromJson(new String(bytes), clazz);
    }

    @Override
    public <T> ArrayList<T> toList(String json, Class<T> clazz) {
        // Builds ArrayList<clazz> at runtime, so elements become clazz objects instead of generic
        // maps.
        Type type = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        return gson.fromJson(json, type);
    }
}
