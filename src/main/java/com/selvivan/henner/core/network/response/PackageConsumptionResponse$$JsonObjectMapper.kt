/*
 * Converts PackageConsumptionResponse to and from JSON through LoganSquare on Jackson's streaming
 * API. parse walks one JSON object token by token and hands each key to parseField, which sends
 * any of five known keys to one shared PackageConsumption mapper. serialize writes the same keys
 * back, but only for fields that are not null. The companion mapper is looked up once and used by
 * both directions.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PackageConsumptionResponse$$JsonObjectMapper` : JsonMapper<PackageConsumptionResponse>()
{
	override fun parse(jsonParser: JsonParser): PackageConsumptionResponse?
	{
		val instance = PackageConsumptionResponse()
		// A parser that has not been advanced yet has no current token, so it is stepped once
		// before the START_OBJECT check.
		if (jsonParser.getCurrentToken() == null)
		{
			jsonParser.nextToken()
		}
		// For a value that is not an object, such as an array, skipChildren passes over its nested
		// content and parse returns null rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
		{
			jsonParser.skipChildren()
			return null
		}
		// On each pass the loop reads the key, steps to its value and lets parseField consume it.
		// skipChildren then skips an object or array value that no branch read, which keeps the
		// loop on key boundaries.
		while (jsonParser.nextToken() !== JsonToken.END_OBJECT)
		{
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: PackageConsumptionResponse, fieldName: String?, jsonParser: JsonParser)
	{
		// Keys match case-sensitively, and an unknown key leaves the instance unchanged.
		when (fieldName)
		{
			"CURES" -> instance.cures = packageConsumptionMapper.parse(jsonParser)
			"DENRP" -> instance.denrp = packageConsumptionMapper.parse(jsonParser)
			"OPTIQ" -> instance.optiq = packageConsumptionMapper.parse(jsonParser)
			"PREV" -> instance.prev = packageConsumptionMapper.parse(jsonParser)
			"PROTH" -> instance.proth = packageConsumptionMapper.parse(jsonParser)
		}
	}

	override fun serialize(instance: PackageConsumptionResponse, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean)
	{
		// Passing false lets a caller write these fields inside an object it opened itself.
		if (writeStartAndEndObject)
		{
			jsonGenerator.writeStartObject()
		}
		// A null field is left out entirely rather than written as JSON null.
		if (instance.cures != null)
		{
			jsonGenerator.writeFieldName("CURES")
			packageConsumptionMapper.serialize(instance.cures, jsonGenerator, true)
		}
		if (instance.denrp != null)
		{
			jsonGenerator.writeFieldName("DENRP")
			packageConsumptionMapper.serialize(instance.denrp, jsonGenerator, true)
		}
		if (instance.optiq != null)
		{
			jsonGenerator.writeFieldName("OPTIQ")
			packageConsumptionMapper.serialize(instance.optiq, jsonGenerator, true)
		}
		if (instance.prev != null)
		{
			jsonGenerator.writeFieldName("PREV")
			packageConsumptionMapper.serialize(instance.prev, jsonGenerator, true)
		}
		if (instance.proth != null)
		{
			jsonGenerator.writeFieldName("PROTH")
			packageConsumptionMapper.serialize(instance.proth, jsonGenerator, true)
		}
		if (writeStartAndEndObject)
		{
			jsonGenerator.writeEndObject()
		}
	}

	private companion object
	{
		private val packageConsumptionMapper = LoganSquare.mapperFor(PackageConsumption::class.java)
	}
}
