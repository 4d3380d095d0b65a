// Stand-in for com.github.aurae.retrofit2:converter-logansquare (not served): a Retrofit
// Converter.Factory that converts JSON bodies with LoganSquare. Types LoganSquare has no mapper
// for get null, so Retrofit asks the next factory.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private LoganSquareConverterFactory() {
    }

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            final Class cls = (Class) type;
            if (!LoganSquare.supports(cls)) return null;
            return body -> { try (ResponseBody b = body) { return LoganSquare.parse(b.byteStream(), cls); } };
        }
        final Class element = listElement(type);
        if (element != null) {
            return body -> { try (ResponseBody b = body) { return LoganSquare.parseList(b.byteStream(), element); } };
        }
        final JsonMapper mapper = mapperFor(type);
        if (mapper == null) return null;
        return body -> { try (ResponseBody b = body) { return mapper.parse(b.byteStream()); } };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            if (!LoganSquare.supports((Class) type)) return null;
            return value -> RequestBody.create(LoganSquare.serialize(value), JSON);
        }
        final Class element = listElement(type);
        if (element != null) {
            return value -> RequestBody.create(LoganSquare.serialize((List) value, element), JSON);
        }
        final JsonMapper mapper = mapperFor(type);
        if (mapper == null) return null;
        return value -> RequestBody.create(mapper.serialize(value), JSON);
    }

    /** The element class of List<X> when LoganSquare can map X, else null. */
    private static Class listElement(Type type) {
        if (!(type instanceof ParameterizedType)) return null;
        ParameterizedType p = (ParameterizedType) type;
        Type arg = p.getActualTypeArguments()[0];
        if (p.getRawType() == List.class && arg instanceof Class && LoganSquare.supports((Class) arg)) {
            return (Class) arg;
        }
        return null;
    }

    /** LoganSquare's mapper for a generic type such as Response<Item>, or null when it has none. */
    private static JsonMapper mapperFor(Type type) {
        if (!(type instanceof ParameterizedType)) return null;
        try {
            // LoganSquare builds its ParameterizedType from a java.lang.reflect.Type only through
            // this nested class, whose constructor is not public.
            Constructor<?> c = Class.forName("com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            c.setAccessible(true);
            com.bluelinelabs.logansquare.ParameterizedType lsType =
                    (com.bluelinelabs.logansquare.ParameterizedType) c.newInstance(type);
            return LoganSquare.supports(lsType) ? LoganSquare.mapperFor(lsType) : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
