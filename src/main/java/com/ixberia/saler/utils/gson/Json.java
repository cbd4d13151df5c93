/*
 * Abstract JSON codec: turns objects into text, text or bytes into an instance of a class, and
 * text into a typed list.
 */
package com.ixberia.saler.utils.gson;

import java.util.ArrayList;

public abstract class Json {

    public abstract String toJson(Object object);

    public abstract <T> T toObject(String json, Class<T> clazz);

    public abstract <T> T toObject(byte[] bytes, Class<T> clazz);

    public abstract <T> ArrayList<T> toList(String json, Class<T> clazz);
}
