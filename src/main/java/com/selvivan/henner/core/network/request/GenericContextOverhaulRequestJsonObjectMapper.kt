/*
 * Maps GenericContextOverhaulRequest<T> by handling only its own contexteMetropoleInternational
 * key. Every other key, and the rest of serialization, goes to the mapper for
 * GenericOverhaulRequest<T>, which in turn defers to the GenericAuthenticatedRequest<T> mapper.
 * LoganSquare constructs it with the full parameterized type, the type of T and a map of mappers
 * already being built.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GenericContextOverhaulRequest$$JsonObjectMapper`<T>(type : ParameterizedType<*>, type1: ParameterizedType<*>, typeMap: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<GenericContextOverhaulRequest<T>>() {

    private val classJsonMapper: JsonMapper<T>
    private val parentObjectMapper : JsonMapper<GenericOverhaulRequest<T>>

    init {
        // Registers itself in typeMap before resolving other mappers. Any lookup of this same type
        // made through that map while building T's mapper then finds this instance.
        typeMap.put(type, this)

        @Suppress("UNCHECKED_CAST")
        classJsonMapper = LoganSquare.mapperFor(type1, typeMap) as JsonMapper<T>
        // The anonymous ParameterizedType subclass keeps GenericOverhaulRequest<T> available at
        // runtime for the lookup.
        parentObjectMapper = LoganSquare.mapperFor<GenericOverhaulRequest<T>>(object : ParameterizedType<GenericOverhaulRequest<T>>(){})
    }

    override fun parse(jp: JsonParser): GenericContextOverhaulRequest<T>? {
        val instance = GenericContextOverhaulRequest<T>()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GenericContextOverhaulRequest<T>, fieldName: String?, jp: JsonParser) {
        if ("contexteMetropoleInternational" == fieldName) {
            // A null or non-scalar value keeps the empty-string default, since the property cannot
            // hold null.
            jp.getValueAsString(null)?.let { instance.contexteMetropoleInternational = it }
        } else {
            // Every other key goes to the parent mapper's parseField, including the parent's own
            // keys and unknown ones.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: GenericContextOverhaulRequest<T>, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.contexteMetropoleInternational != null) {
            jgen.writeStringField("contexteMetropoleInternational", instance.contexteMetropoleInternational)
        }
        // Passing false stops the parent from opening a second object, so its fields land in the
        // same JSON object right after contexteMetropoleInternational.
        parentObjectMapper.serialize(instance, jgen, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
