package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Base of ASMRequest/ASMResponse. dataType names the class of the request's args or the response's
 * responseData (null: left as parsed); gson reads that member as that class.
 */
public abstract class ASMObject implements UAFAPI {

    protected final transient Gson gson;

    protected ASMObject(String dataType) {
        GsonBuilder builder = new GsonBuilder();
        if (dataType != null) {
            final Class<?> dataClass;
            try {
                dataClass = Class.forName(dataType);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(dataType, e);
            }
            builder.registerTypeAdapterFactory(new DataFactory(dataClass));
        }
        gson = builder.create();
    }

    private static final class DataFactory implements TypeAdapterFactory {
        private final Class<?> dataClass;

        DataFactory(Class<?> dataClass) {
            this.dataClass = dataClass;
        }

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            final Class<? super T> raw = type.getRawType();
            if (raw != ASMRequest.class && raw != ASMResponse.class) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final String member = raw == ASMRequest.class ? "args" : "responseData";
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = gson.getAdapter(JsonElement.class).read(in);
                    if (tree == null || !tree.isJsonObject()) {
                        return delegate.fromJsonTree(tree);
                    }
                    JsonObject object = tree.getAsJsonObject();
                    JsonElement data = object.remove(member);
                    T result = delegate.fromJsonTree(object);
                    if (data != null && !data.isJsonNull()) {
                        Object value = gson.fromJson(data, dataClass);
                        if (result instanceof ASMRequest) {
                            ((ASMRequest) result).setArgs(value);
                        } else {
                            ((ASMResponse) result).setResponseData(value);
                        }
                    }
                    return result;
                }
            };
        }
    }
}
