/*
 * Gson JsonReader subclass that only passes its reader on to the base constructor.
 */
package com.ixberia.saler.utils.gson;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class MyJsonReader extends JsonReader {

    public MyJsonReader(Reader in) {
        super(in);
    }
}
