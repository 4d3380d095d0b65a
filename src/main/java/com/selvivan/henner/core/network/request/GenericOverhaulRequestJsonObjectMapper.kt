/*
 * Maps GenericOverhaulRequest<T> to JSON by handling refonteAffilie itself and passing every other
 * key to the GenericAuthenticatedRequest<T> mapper, so one object carries the fields of both
 * levels. The context subclass's mapper stacks on top of this one in the same way.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GenericOverhaulRequest$$JsonObjectMapper`<T>(type : ParameterizedType<*>, type1: ParameterizedType<*>, typeMap: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<GenericOverhaulRequest<T>>() {

    private val classJsonMapper: JsonMapper<T>
    private val parentObjectMapper : JsonMapper<GenericAuthenticatedRequest<T>>

    init {
        // Stored in typeMap first, so resolving T's mapper through the same map can reach this
        // instance.
        typeMap.put(type, this)

        @Suppress("UNCHECKED_CAST")
        classJsonMapper = LoganSquare.mapperFor(type1, typeMap) as JsonMapper<T>
        parentObjectMapper = LoganSquare.mapperFor<GenericAuthenticatedRequest<T>>(object : ParameterizedType<GenericAuthenticatedRequest<T>>(){})
    }

    override fun parse(jp: JsonParser): GenericOverhaulRequest<T>? {
        // refonteAffilie starts as true, so JSON without that key keeps it true.
        val instance = GenericOverhaulRequest<T>()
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

    override fun parseField(instance: GenericOverhaulRequest<T>, fieldName: String?, jp: JsonParser) {
        if ("refonteAffilie" == fieldName) {
            // getValueAsBoolean returns false for values it cannot convert to a boolean.
            instance.refonteAffilie = jp.getValueAsBoolean()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: GenericOverhaulRequest<T>, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always written, since a Boolean property here cannot be null.
        jgen.writeBooleanField("refonteAffilie", instance.refonteAffilie)
        // The parent's fields follow in the same object because the parent is told not to write
        // braces.
        parentObjectMapper.serialize(instance, jgen, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
