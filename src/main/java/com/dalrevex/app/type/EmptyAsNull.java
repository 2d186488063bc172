package com.dalrevex.app.type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * For a field the server leaves empty with "" or [] when it has nothing, whatever the field's
 * type: such a value reads as null, any other value as usual.
 */
public class EmptyAsNull implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        final TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement json = tree.read(in);
                if (json.isJsonPrimitive() && json.getAsString().isEmpty()
                        || json.isJsonArray() && json.getAsJsonArray().size() == 0) {
                    return null;
                }
                return delegate.fromJsonTree(json);
            }
        };
    }
}
